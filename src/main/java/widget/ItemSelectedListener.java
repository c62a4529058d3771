package widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltaro.tv.ui.settings.SettingsFragment;
import com.beltaro.tv.ui.splash.SplashActivity;

/**
 * The settings spinners whose choice restarts the app; kind 1 is the layout spinner (index 0 the
 * standard layout, 1 the advanced TV layout).
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final SettingsFragment fragment;

    public ItemSelectedListener(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        boolean advanced = position == 1;
        // Android calls this when the spinner is first laid out: an unchanged choice does nothing.
        if (fragment.getPrefsManager().isAlternateLayout() == advanced) {
            return;
        }
        fragment.getPrefsManager().getPrefs().edit().putBoolean("advanced_mode", advanced).commit();
        // The splash screen opens the main screen of the chosen layout.
        Intent intent = new Intent(fragment.requireContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
