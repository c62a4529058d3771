// Stand-in under the shrunk name locks.LockPool: com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker.WriteLockPool.
package locks;

import java.util.ArrayDeque;
import java.util.Queue;

public class LockPool {
    public final Queue<LockEntry> entries = new ArrayDeque<>();

    public LockPool(int variant) {
    }
}
