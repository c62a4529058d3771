/*
 * Returns, chosen by kind, the current channel's name, whether the device runs in television UI
 * mode, or a new SpeechLauncher for any other kind.
 */
package app.ui.handlers

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.playlist.SpeechLauncher
import com.beltaro.tv.ui.main.LiveTvFragment

class LiveTvProvider(
    private val fragment: LiveTvFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // No current channel gives an empty name.
        0 -> fragment.currentChannel?.name.orEmpty()
        1 -> (fragment.requireActivity()
            .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        else -> SpeechLauncher(fragment)
    }
}
