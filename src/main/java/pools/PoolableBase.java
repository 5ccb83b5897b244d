/*
 * Tracker keeps a volatile inPool flag that pool release sets and acquire clears; checkNotInPool
 * throws once an object has been released.
 */
package pools;

public abstract class PoolableBase {
    public static final class Tracker extends PoolableBase {
        public volatile boolean inPool;

        public final void checkNotInPool() {
            if(inPool) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
