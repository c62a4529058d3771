package app.ui.handlers

import com.google.android.material.button.MaterialButton
import com.beltaro.tv.ui.main.LiveTvFragment

// Renders every filter state update onto the three buttons; the shared flow never completes.
internal suspend fun LiveTvFragment.LiveTvButtonsCollector(
    firstButton: MaterialButton,
    secondButton: MaterialButton,
    thirdButton: MaterialButton
): Nothing {
    // Only cancellation ends this collect, so each render runs on the caller's coroutine until it
    // stops.
    viewModel.railFilterFlow.collect { state ->
        renderButtons(state, firstButton, secondButton, thirdButton)
    }
}
