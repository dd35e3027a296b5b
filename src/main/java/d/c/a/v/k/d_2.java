package d.c.a.v.k;

/** Verifies the state of a pooled object; the pool keeps its released flag here. */
public abstract class d_2 {

    public static final class b_2 extends d_2 {
        // True while the object sits released in the pool.
        public volatile boolean a;
    }
}
