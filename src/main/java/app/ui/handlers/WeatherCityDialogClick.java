/*
 * Dialog button handler that saves the trimmed city text as the weather city override. It then
 * launches WeatherFetchCoroutine in the fragment's lifecycle scope with the dialog's context.
 */
package app.ui.handlers;

import kotlin.text.StringsKt;

public final class WeatherCityDialogClick implements android.content.DialogInterface.OnClickListener {
    public final android.widget.EditText cityInput;
    public final com.beltaro.tv.ui.main.HomeFragment homeFragment;
    public final android.content.Context context;

    public WeatherCityDialogClick(android.widget.EditText editText, com.beltaro.tv.ui.main.HomeFragment homeFragment, android.content.Context context) {
        this.cityInput = editText;
        this.homeFragment = homeFragment;
        this.context = context;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        java.lang.String city = StringsKt.trim(this.cityInput.getText().toString()).toString();
        com.beltaro.tv.ui.main.HomeFragment home = this.homeFragment;
        app.playlist.PrefsManager prefsManager = home.getPrefsManager();
        // A blank entry is stored as null, and putString with null removes the key. Clearing the
        // field therefore removes the override.
        java.lang.String cityName = StringsKt.isBlank(city) ? null : city;
        // apply writes to disk in the background, but the in-memory preferences hold the new value
        // at once. Reads through the same preferences already see it.
        prefsManager.getPreferences().edit().putString("weather_city_override", cityName).apply();
        app.coroutines.Coroutines.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(home), null, null, new WeatherFetchCoroutine(home, this.context, null), 3);
    }
}
