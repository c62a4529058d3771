// Stand-in under the shrunk name com.bumptech.glide.c_2 (R8-merged): com.bumptech.glide.Glide as the request-manager branch of ItemSlotHolder passes it on.
package com.bumptech.glide;

public class c_2 {
    public final Glide glide;

    public c_2(Glide glide) {
        this.glide = glide;
    }
}
