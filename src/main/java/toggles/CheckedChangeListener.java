package toggles;

import android.widget.CompoundButton;

import com.beltaro.tv.ui.settings.PrivacyFragment;

/**
 * Switch listener of the privacy screen (kind 1, the analytics switch): stores analytics_consent
 * and shows the matching status text.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final PrivacyFragment fragment;

    public CheckedChangeListener(int kind, PrivacyFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.prefsManager.getPreferences().edit().putBoolean("analytics_consent", checked).apply();
        if (fragment.binding != null) {
            fragment.binding.statusText.setText(fragment.getString(checked ? 2132083420 : 2132083419));
        }
    }
}
