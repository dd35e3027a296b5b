package d.c.a.v.k;

import java.util.List;

/** Resetter of the list pool: a released list is cleared before it is handed out again. */
final class c_2<T> implements a_2.e_2<List<T>> {
    @Override
    public void a(List<T> object) {
        object.clear();
    }
}
