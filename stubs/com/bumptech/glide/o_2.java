// Stand-in under the shrunk name com.bumptech.glide.o_2: com.bumptech.glide.RequestManager (j = onStart).
package com.bumptech.glide;

public interface o_2 {
    void j();
}
