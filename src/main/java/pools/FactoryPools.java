/*
 * Wraps an androidx pool so that acquire never returns null: it reuses a released object or
 * creates one through the Factory. Release runs the Resetter and marks the tracker of Poolable
 * objects as pooled, and acquire clears that mark.
 */
package pools;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> emptyResetter = new Resetter<Object>() {
        @Override
        public final void reset(Object obj) {
        }
    };

    public static interface Factory<T> {
        T create();
    }

    public static interface Poolable {
        PoolableBase.Tracker getTracker();
    }

    public static interface Resetter<T> {
        void reset(T item);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.SynchronizedPool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            // An empty pool yields null, so the factory supplies a new object, logged at verbose
            // level under the FactoryPools tag.
            Object instance = pool.acquire();
            if (instance == null) {
                instance = factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            if (instance instanceof Poolable) {
                ((Poolable) instance).getTracker().inPool = false;
            }
            return (T) instance;
        }

        @Override
        public final boolean release(T item) {
            if (item instanceof Poolable) {
                ((Poolable) item).getTracker().inPool = true;
            }
            // The reset runs even when the pool is full and release returns false, so a dropped
            // item is still reset and still marked as pooled.
            resetter.reset(item);
            return pool.release(item);
        }
    }

    public static FactoryPool createPool(int poolSize, Factory factory) {
        // SynchronizedPool lets acquire and release be called from several threads. The empty
        // resetter leaves released objects unchanged.
        return new FactoryPool<>(new Pools.SynchronizedPool<>(poolSize), factory, FactoryPools.emptyResetter);
    }
}
