// Stand-in under the shrunk name locks.LockEntry: com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker.WriteLock.
package locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
