/*
 * Collects the accent colour setting, handing each emitted value to MainActivityLayoutCollector
 * created with kind 0.
 */
package app.ui.handlers

import app.playlist.AppearancePrefs
import com.beltaro.tv.ui.main.MainActivity

class MainActivityStartJob(
    private val activity: MainActivity
) {
    operator suspend fun invoke() {
        val obj = AppearancePrefs.accentColorAlias;
        obj.collect(MainActivityLayoutCollector(this.activity, 0));
    }
}
