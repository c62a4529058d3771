// Stand-in under the shrunk name androidx.recyclerview.widget.H0_2: ViewInfoStore.InfoRecord (a = flags, b = preInfo, c = postInfo, a() = obtain, d = its pool with b = release).
package androidx.recyclerview.widget;

import androidx.core.util.Pools;

import animation.HolderInfo;

public class H0_2 {
    public static final class Pool {
        private final Pools.SimplePool<H0_2> pool = new Pools.SimplePool<>(20);

        public void b(H0_2 record) {
            pool.release(record);
        }

        H0_2 acquire() {
            return pool.acquire();
        }
    }

    public static final Pool d = new Pool();

    public int a;
    public HolderInfo b;
    public HolderInfo c;

    public static H0_2 a() {
        H0_2 record = d.acquire();
        return record == null ? new H0_2() : record;
    }
}
