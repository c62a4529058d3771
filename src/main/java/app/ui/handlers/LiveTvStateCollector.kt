/*
 * Binds the live TV screen to its view model. While the view is at least STARTED, it runs one
 * child coroutine per flow and pushes each emission into adapters, views or fragment fields.
 * repeatOnLifecycle cancels all of them when the view drops below STARTED and starts them again on
 * return, so every collector resubscribes. Both channels and search results feed channelAdapter,
 * so whichever emits last decides the list shown.
 */
package app.ui.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.beltaro.tv.R
import com.beltaro.tv.ui.main.LiveTvFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

suspend fun LiveTvFragment.collectLiveTvState() {
    // This call suspends until the view lifecycle is destroyed, so callers should launch it rather
    // than await it.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { viewModel.categories.collect { categoryAdapter.submitList(it) } }
        launch {
            viewModel.channels.collect { channels ->
                channelAdapter.submitList(channels) {
                    // Focus only on explicit category selection
                    if (shouldFocusFirstChannel && channels.isNotEmpty()) {
                        // This runs in submitList's commit callback, so the new rows are already
                        // in the adapter before the scroll. The view holder is looked up inside
                        // post because row 0 is laid out only after scrolling.
                        binding.channelList.scrollToPosition(0)
                        binding.channelList.post {
                            val vh = binding.channelList.findViewHolderForAdapterPosition(0)
                            vh?.itemView?.requestFocus()
                        }
                    }
                    // The flag is reset on every commit, focused or not, so only the first list
                    // after a selection moves focus.
                    shouldFocusFirstChannel = false
                }
                // This runs as soon as submitList is called, not after the diff commits, and is
                // skipped for an empty list.
                if (channels.isNotEmpty()) fetchCurrentEpgForVisibleChannels()
            }
        }
        // React to EPG state changes (current program) and extended scheme changes
        launch {
            viewModel.epgState.collect { state ->
                val isExtended = state.scheme == "extended"
                epgShows.alpha = if (isExtended) 0f else 1f
                epgDetails.alpha = if (isExtended) 0f else 1f
                epgProgressLine.alpha = if (isExtended) 0f else 1f
                gridHeader.alpha = if (isExtended) 0f else 1f

                if (isExtended) {
                    gradeLabel.text = getString(R.string.epg_scheme_extended)
                    // Extended programs load only when a current channel id is known. With a null
                    // id the grid is left as it was.
                    val channelId = state.currentChannelId
                    if (channelId != null) {
                        viewModel.loadExtendedProgramsForChannel(channelId)
                    }
                } else {
                    // The label is reset only while it still shows the extended caption, so text
                    // set elsewhere is kept.
                    if (gradeLabel.text == getString(R.string.epg_scheme_extended)) {
                        gradeLabel.text = getString(R.string.epg_scheme_default)
                    }
                    updateEpgUI()
                    // Deferred with post so positioning runs after this collector's view updates
                    // instead of in the middle of them.
                    epgRunLabel.post { positionProgressLine() }
                }
            }
        }
        // React to extended EPG data changes and re-render the grid
        launch {
            viewModel.extendedEpg.collect { programs ->
                if (programs.isNotEmpty()) {
                    epgShows.text = ""
                    epgDetails.text = ""
                    epgRunLabel.text = ""
                    gridHeader.removeAllViews()
                    epgGridContainer.removeAllViews()
                    renderExtendedProgramsInGrid(programs)
                    extendedGridLoaded = true
                } else {
                    // An empty list clears the grids but leaves the default EPG text untouched.
                    extendedGridLoaded = false
                    epgGridContainer.removeAllViews()
                    gridHeader.removeAllViews()
                }
            }
        }
        launch {
            viewModel.watchedIds.collect { ids ->
                episodeAdapter.watchedIds = ids
                episodeAdapter.hideResume = false
            }
        }
        launch {
            // Both adapters get the same flag, so categories and channels switch safe mode
            // together.
            viewModel.safeModeEnabled.collect { enabled ->
                channelAdapter.safeMode = enabled
                categoryAdapter.safeMode = enabled
            }
        }
        launch {
            // Unlike the channels collector, search results replace the list without first-channel
            // focus or an EPG fetch.
            viewModel.searchResults.collect {
                channelAdapter.submitList(it)
            }
        }
        // React to recordings changes
        launch {
            // The emitted recordings are not read. Any change only redraws the selected channel's
            // details, and nothing happens when no channel is selected.
            viewModel.recordings.collect {
                val channel = selectedChannel
                if (channel != null) {
                    showChannelDetails(channel)
                }
            }
        }
        // React to recording-in-progress state
        launch {
            viewModel.recordingState.collect { state ->
                if (state is app.data.epg.RecordingState.Recording) {
                    startRecordTickerIfNeeded(state)
                } else {
                    // Any state other than Recording stops the ticker, and nulling the field drops
                    // the reference to the cancelled job.
                    recordTicker?.cancel()
                    recordTicker = null
                }
            }
        }
    }
}
