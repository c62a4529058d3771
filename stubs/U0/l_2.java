// Stand-in under the shrunk name U0.l_2: hands on to com.bumptech.glide.load.engine.DiskCacheStrategy (b = ALL).
package U0;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class l_2 {

    public static final DiskCacheStrategy b = DiskCacheStrategy.ALL;

    private l_2() {
    }
}
