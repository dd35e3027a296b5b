package app.util.pool;

/** Verifies the state of a pooled object; the pool keeps its released flag here. */
public abstract class StateVerifier {

    public static final class DefaultStateVerifier extends StateVerifier {
        // True while the object sits released in the pool.
        public volatile boolean isReleased;
    }
}
