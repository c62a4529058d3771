/*
 * Shows each message the view model emits as a short toast, one toast per emission, using the
 * fragment's context.
 */
package app.ui.handlers

import android.widget.Toast
import com.beltaro.tv.ui.main.LiveTvFragment
import kotlinx.coroutines.flow.collect

suspend fun LiveTvFragment.collectMessages() {
    viewModel.messageFlow.collect { msg ->
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
