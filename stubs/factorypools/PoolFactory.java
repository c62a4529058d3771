// Stand-in under the shrunk name factorypools.PoolFactory: hands on to com.bumptech.glide.util.pool.FactoryPools.threadSafe.
package factorypools;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

import pools.ObjectPool;

public final class PoolFactory {
    private PoolFactory() {
    }

    public static <T extends FactoryPools.Poolable> ObjectPool<T> create(int size, FactoryPools.Factory<T> factory) {
        final Pools.Pool<T> pool = FactoryPools.threadSafe(size, factory);
        return new ObjectPool<T>() {
            @Override
            public T acquire() {
                return pool.acquire();
            }

            @Override
            public boolean release(T instance) {
                return pool.release(instance);
            }
        };
    }
}
