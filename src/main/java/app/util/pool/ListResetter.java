package app.util.pool;

import java.util.List;

/** Resetter of the list pool: a released list is cleared before it is handed out again. */
final class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
    @Override
    public void reset(List<T> object) {
        object.clear();
    }
}
