package app.theme

import android.content.Context
import app.playlist.AppearancePrefs

/**
 * The appearance a list row is drawn with: the user's accent colour and card corner radius
 * (AppearancePrefs, loaded at start-up), and the screen density to turn dp into pixels.
 */
class ThemeAttributes(
    val accentColor: Int,
    val cornerRadiusDp: Int,
    val density: Float
) {
    companion object {
        @JvmStatic
        fun fromContext(context: Context): ThemeAttributes = ThemeAttributes(
            AppearancePrefs.accentColor.value as Int,
            AppearancePrefs.cardCornerRadius.value as Int,
            context.resources.displayMetrics.density
        )
    }
}
