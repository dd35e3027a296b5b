package app.util.pool;

import java.util.ArrayList;
import java.util.List;

/** Factory of the list pool: a new empty list each time the pool is out of lists. */
final class ListFactory<T> implements FactoryPools.Factory<List<T>> {
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
