package d.c.a.v.k;

import java.util.ArrayList;
import java.util.List;

/** Factory of the list pool: a new empty list each time the pool is out of lists. */
final class b_2<T> implements a_2.b_2<List<T>> {
    @Override
    public List<T> a() {
        return new ArrayList<>();
    }
}
