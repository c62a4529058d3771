/*
 * Click listener that passes a possibly null URL, together with the fragment's context, to a
 * helper call; both kinds behave the same.
 */
package app.advanced;

import android.content.Context;
import android.view.View;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final int kind;
    public final String url;
    public final AdvancedHomeFragment fragment;

    public OpenUrlClickListener(String url, AdvancedHomeFragment fragment, int id) {
        this.kind = id;
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) { switch (kind) {
        case 0: { String url = this.url;
        // A null URL makes the click do nothing; requireContext throws if the fragment has no
        // context.
        if (url != null) {
            Context context = this.fragment.requireContext();
            com.bumptech.glide.d_2.A(context, url);
        }
        break; }
        default: { String url = this.url;
        if (url != null) {
            Context context = this.fragment.requireContext();
            com.bumptech.glide.d_2.A(context, url);
        }
        break; }
    } }
}
