/*
 * Mirrors the view model's loading flow onto the progress indicator. True shows it, and false
 * removes it from layout with GONE.
 */
package app.ui.handlers

import android.view.View
import com.beltaro.tv.ui.main.LiveTvFragment
import kotlinx.coroutines.flow.collect

suspend fun LiveTvFragment.collectLoadingState() {
    viewModel.loadingFlow.collect {
        binding.loadingProgress.visibility = if (it) View.VISIBLE else View.GONE
    }
}
