/*
 * Draws the filter state onto the three buttons only while the fragment's view is started,
 * cancelling collection on stop and restarting it on the next start.
 */
package app.ui.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.beltaro.tv.ui.main.LiveTvFragment

internal suspend fun LiveTvFragment.LiveTvButtonsLauncher(
    firstButton: MaterialButton,
    secondButton: MaterialButton,
    thirdButton: MaterialButton
) {
    // This call stays suspended until the view lifecycle is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        LiveTvButtonsCollector(firstButton, secondButton, thirdButton)
    }
}
