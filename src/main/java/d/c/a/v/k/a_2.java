package d.c.a.v.k;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

/** A collection of factories for creating different types of pools. */
public final class a_2 {

    /** Resetter that leaves released objects unchanged. */
    public static final e_2<Object> a = new e_2<Object>() {
        // Shared by every pool from the first factory below. It ignores its argument, so one
        // instance can serve any element type.
        @Override
        public void a(Object object) {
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
    public static <T extends d_2> Pools.Pool<T> a(int size, b_2<T> factory) {
        // The cast of the shared no-op resetter is sound only because it never reads the object it
        // gets.
        return a(new Pools.SynchronizedPool(size), factory, (e_2<T>) (e_2) a);
    }

    /**
     * Pool of lists that always passes 20 as the size of the wrapped store, instead of a size the
     * caller picks.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Pools.Pool<List<T>> a() {
        b_2<List<T>> factory = new d.c.a.v.k.b_2();
        e_2<List<T>> resetter = new d.c.a.v.k.c_2();
        return a(
                new Pools.SynchronizedPool(20), factory, resetter);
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
    public static <T> Pools.Pool<T> a(Pools.Pool<T> pool,
            b_2<T> factory, e_2<T> resetter) {
        // Every pool built here goes through c_2, so obtain and release always run the factory and
        // resetter rules below.
        return new c_2<>(pool, factory, resetter);
    }

    /**
     * Interface for cached objects that want to manage their own lifecycle more explicitly by
     * tracking when they are in the pool vs in use.
     */
    public interface d_2 {
        /**
         * Returns the {@link d.c.a.v.k.d_2} whose released flag the pool updates.
         */
        d.c.a.v.k.d_2 d();
    }

    /**
     * A factory for creating new cached classes.
     *
     * @param <T> The type of class which will be returned.
     */
    public interface b_2<T> {
        T a();
    }

    /**
     * An interface for classes that want to be reset when an instance is released.
     *
     * @param <T> The type of the class to be poolable.
     */
    public interface e_2<T> {
        /**
         * Resets internal state before the object is reused.
         */
        void a(T object);
    }

    /** Pool that creates objects with a factory when empty and resets them on release. */
    public static final class c_2<T> implements Pools.Pool<T> {

        public final Pools.Pool<T> c;
        public final b_2<T> a;
        public final e_2<T> b;

        public c_2(Pools.Pool<T> pool, b_2<T> factory,
                e_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            // The wrapped pool is asked first. A null result means it had nothing, and only then
            // is the factory called.
            Object result = c.acquire();
            if (result == null) {
                // The factory must return an object. With verbose logging on, a null would already
                // fail at getClass() below.
                result = a.a();
                // The check keeps the string concatenation off the path unless verbose logging is
                // enabled for the "FactoryPools" tag.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Objects handed out get the flag set to false. The cast assumes d() returns a
            // d.c.a.v.k.d_2.b_2, and any other type throws ClassCastException.
            if (result instanceof d_2) {
                ((d.c.a.v.k.d_2.b_2) ((d_2) result).d()).a = false;
            }
            return (T) result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set to true before the reset and before the wrapped pool sees the
            // object. It stays true even if that pool does not keep it.
            if (instance instanceof d_2) {
                ((d.c.a.v.k.d_2.b_2) ((d_2) instance).d()).a = true;
            }
            // The reset runs on every release, whatever the wrapped pool then decides. Its answer
            // is returned unchanged.
            b.a(instance);
            return c.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";
}
