// Stand-in under the shrunk name com.bumptech.glide.e_2, an R8-merged class: hands on to androidx.appcompat.widget.TooltipCompat and com.google.common.collect.ImmutableList.
package com.bumptech.glide;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

import com.google.common.collect.ImmutableList;

public final class e_2 {

    private e_2() {
    }

    public static void k0(View view, CharSequence tooltipText) {
        TooltipCompat.setTooltipText(view, tooltipText);
    }

    public static <E> ImmutableList<E> b0(E element) {
        return ImmutableList.of(element);
    }
}
