/*
 * Robolectric tests of FactoryPools: an empty pool creates objects, each object's StateVerifier
 * tracks whether it is released or in use, released objects are handed out again, and pooled lists
 * come back empty.
 */
package app.util.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    static class Pooled implements FactoryPools.Poolable {
        final StateVerifier.DefaultStateVerifier verifier = new StateVerifier.DefaultStateVerifier();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void emptyPoolCreatesAndMarksObjectsInUseOrReleased() {
        Pools.Pool<Pooled> pool = FactoryPools.threadSafe(1, Pooled::new);
        Pooled first = pool.acquire();
        // The pool holds nothing after the first acquire, so the second acquire builds another
        // object.
        assertNotSame(first, pool.acquire());
        assertFalse(first.verifier.isReleased);
        pool.release(first);
        assertTrue(first.verifier.isReleased);
        // The released object is reused, and acquiring it marks it in use again.
        assertSame(first, pool.acquire());
        assertFalse(first.verifier.isReleased);
    }

    @Test
    public void releasedListsComeBackCleared() {
        Pools.Pool<List<String>> pool = FactoryPools.threadSafeList();
        List<String> list = pool.acquire();
        list.add("row");
        pool.release(list);
        // The same list comes back empty although the caller never cleared it.
        assertSame(list, pool.acquire());
        assertTrue(list.isEmpty());
    }
}
