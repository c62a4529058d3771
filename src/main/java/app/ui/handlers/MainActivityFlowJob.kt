/*
 * Collects the card corner radius setting, handing each emitted value to
 * MainActivityLayoutCollector created with kind 1.
 */
package app.ui.handlers

import app.playlist.AppearancePrefs
import com.beltaro.tv.ui.main.MainActivity

class MainActivityFlowJob(
    private val activity: MainActivity
) {
    operator suspend fun invoke() {
        val obj = AppearancePrefs.cardCornerRadiusAlias;
        obj.collect(MainActivityLayoutCollector(this.activity, 1));
    }
}
