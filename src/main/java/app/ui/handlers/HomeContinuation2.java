/*
 * Keeps the saved fields of a suspended HomeFragment.refreshPlaylist call and, when resumed,
 * re-enters refreshPlaylist with itself as the continuation.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.beltaro.tv.ui.main.HomeFragment;

public final class HomeContinuation2 extends K4.c_2 {

    public final HomeFragment fragment;

    public int label;

    public Object result;

    public T4.l_2 firstRef;

    public MaterialCardView card;

    public TextView textView;

    public T4.l_2 secondRef;

    public int firstInt;

    public int secondInt;

    public HomeContinuation2(HomeFragment homeFragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label tells refreshPlaylist that this continuation is being resumed
        // rather than passed in fresh.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.refreshPlaylist(this);
    }
}
