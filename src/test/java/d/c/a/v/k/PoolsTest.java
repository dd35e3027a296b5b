package d.c.a.v.k;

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

    static class Pooled implements a_2.d_2 {
        final d_2.b_2 verifier = new d_2.b_2();

        @Override
        public d_2 d() {
            return verifier;
        }
    }

    @Test
    public void emptyPoolCreatesAndMarksObjectsInUseOrReleased() {
        Pools.Pool<Pooled> pool = a_2.a(1, Pooled::new);
        Pooled first = pool.acquire();
        assertNotSame(first, pool.acquire());
        assertFalse(first.verifier.a);
        pool.release(first);
        assertTrue(first.verifier.a);
        assertSame(first, pool.acquire());
        assertFalse(first.verifier.a);
    }

    @Test
    public void releasedListsComeBackCleared() {
        Pools.Pool<List<String>> pool = a_2.a();
        List<String> list = pool.acquire();
        list.add("row");
        pool.release(list);
        assertSame(list, pool.acquire());
        assertTrue(list.isEmpty());
    }
}
