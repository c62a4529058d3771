// Stand-in under the name pools.ObjectPool: androidx.core.util.Pools.Pool (acquire, release).
package pools;

import androidx.core.util.Pools;

public interface ObjectPool<T> extends Pools.Pool<T> {
}
