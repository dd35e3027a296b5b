package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

/** A collection of factories for creating different types of pools. */
public final class FactoryPools {

    /** Resetter that leaves released objects unchanged. */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        // Shared by every pool from the first factory below. It ignores its argument, so one
        // instance can serve any element type.
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Returns a pool that will create new instances as necessary up to the given maximum number of
     * objects.
     *
     * @param <T> The type of object the pool will contain.
     * @param size The maximum number of objects to save when they are returned to the pool.
     * @param factory A factory to be called when the pool is out of objects.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
        // The cast of the shared no-op resetter is sound only because it never reads the object it
        // gets.
        return build(new Pools.SynchronizedPool(size), factory, (Resetter<T>) (Resetter) EMPTY_RESETTER);
    }

    /**
     * Pool of lists that always passes 20 as the size of the wrapped store, instead of a size the
     * caller picks.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        return build(new Pools.SynchronizedPool(20), new ListFactory<T>(), new ListResetter<T>());
    }

    /**
     * Returns a pool that will wrap the given pool and use the given factory and resetter when
     * necessary.
     *
     * @param <T> The type of object the pool will contain.
     * @param pool The pool that stores released objects.
     * @param factory A factory to be called when the pool is out of objects.
     * @param resetter A resetter to be called when an object is released.
     */
    public static <T> Pools.Pool<T> build(Pools.Pool<T> pool,
            Factory<T> factory, Resetter<T> resetter) {
        // Every pool built here goes through FactoryPool, so obtain and release always run the
        // factory and resetter rules below.
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * Interface for cached objects that want to manage their own lifecycle more explicitly by
     * tracking when they are in the pool vs in use.
     */
    public interface Poolable {
        /**
         * Returns the {@link StateVerifier} whose released flag the pool updates.
         */
        StateVerifier getVerifier();
    }

    /**
     * A factory for creating new cached classes.
     *
     * @param <T> The type of class which will be returned.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * An interface for classes that want to be reset when an instance is released.
     *
     * @param <T> The type of the class to be poolable.
     */
    public interface Resetter<T> {
        /**
         * Resets internal state before the object is reused.
         */
        void reset(T object);
    }

    /** Pool that creates objects with a factory when empty and resets them on release. */
    public static final class FactoryPool<T> implements Pools.Pool<T> {

        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory,
                Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            // The wrapped pool is asked first. A null result means it had nothing, and only then
            // is the factory called.
            Object result = pool.acquire();
            if (result == null) {
                // The factory must return an object. With verbose logging on, a null would already
                // fail at getClass() below.
                result = factory.create();
                // The check keeps the string concatenation off the path unless verbose logging is
                // enabled for the "FactoryPools" tag.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Objects handed out get the flag set to false. The cast assumes getVerifier() returns a
            // StateVerifier.DefaultStateVerifier, and any other type throws ClassCastException.
            if (result instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getVerifier()).isReleased = false;
            }
            return (T) result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set to true before the reset and before the wrapped pool sees the
            // object. It stays true even if that pool does not keep it.
            if (instance instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getVerifier()).isReleased = true;
            }
            // The reset runs on every release, whatever the wrapped pool then decides. Its answer
            // is returned unchanged.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";
}
