package fragment;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.beltaro.tv.ui.settings.SettingsFragment;

/**
 * Back-press callback of the settings screen (kind 4): back from an open section returns to the
 * section menu; back on the menu goes on to the default handling.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressCallback(int kind, Object target, boolean handled) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        SettingsFragment fragment = (SettingsFragment) this.target;
        if (fragment.binding != null && fragment.binding.sectionPanel.getVisibility() == View.VISIBLE) {
            fragment.binding.sectionPanel.setVisibility(View.GONE);
            fragment.binding.menuList.setVisibility(View.VISIBLE);
            return;
        }
        setEnabled(false);
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
