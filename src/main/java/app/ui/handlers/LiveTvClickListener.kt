/*
 * Handles clicks on the live TV screen using an integer action code fixed at construction, so one
 * listener class serves many controls. Each branch reads or changes state on the LiveTvFragment
 * and its viewModel: rail filters, favourites, preview playback, search, resize mode, audio track
 * choice, picture-in-picture and a channel list overlay. Any code without a branch falls through
 * to the activity's back dispatcher.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.Toast
import androidx.media3.common.Tracks
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.ActionCallback
import app.playlist.AppUtils
import app.player.tasks.ChannelAdapter
import com.beltaro.tv.ui.main.LiveTvFragment
import java.util.Locale

/**
 * action picks the branch in onClick. Codes 0 through 18 have branches, and any other value acts
 * as a back press.
 */
class LiveTvClickListener(
    private val action: Int,
    private val fragment: LiveTvFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.viewModel.setRail(ChannelFilter.ALL)
            1 -> fragment.viewModel.setRail(ChannelFilter.FAV)
            2 -> fragment.viewModel.setRail(ChannelFilter.RECENT)
            3 -> {
                // Navigation happens only once a channel is selected. Otherwise the click just
                // shows a toast.
                if (fragment.currentChannel == null) {
                    Toast.makeText(fragment.requireContext(), "Pick a channel first", Toast.LENGTH_SHORT).show()
                } else {
                    fragment.findNavController().navigate(2131427808, null, null)
                }
            }
            4 -> {
                val channel = fragment.currentChannel
                if (channel != null) {
                    // The copy stored in currentChannel carries the flipped flag, so the next
                    // click flips it back. For example, false becomes true, and the following
                    // click computes false.
                    val nowFav = !channel.isFavorite
                    fragment.viewModel.playChannel(channel)
                    fragment.currentChannel = channel.copy(isFavorite = nowFav)
                    fragment.updateFavoriteButton(nowFav)
                    Toast.makeText(
                        fragment.requireContext(),
                        if (nowFav) "Added to favourites" else "Removed from favourites",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            5 -> {
                // A pending failed channel takes priority: it is retried instead of previewing the
                // current channel.
                if (fragment.failedChannel != null) {
                    fragment.retryPendingChannel()
                } else {
                    val channel = fragment.currentChannel
                    if (channel != null) fragment.startPreview(channel)
                }
            }
            6 -> {
                val popup = PopupMenu(fragment.requireContext(), view)
                popup.menu.add(0, 1, 0, "Default — Server order")
                popup.menu.add(0, 2, 0, "Name (A–Z)")
                // Both menu items, ids 1 and 2, are handled by SortMenuItemClickListener with code
                // 0.
                popup.setOnMenuItemClickListener(SortMenuItemClickListener(0, fragment))
                popup.show()
            }
            7 -> {
                val vm = fragment.viewModel
                val toggle = vm.toggleState
                // The toggle is flipped first, so refreshList runs after the new value is in
                // place.
                toggle.value = !toggle.value
                vm.refreshList()
            }
            8 -> fragment.retryPendingChannel()
            9 -> {
                val b = fragment.binding
                // The search field acts as its own toggle. When visible it is cleared, unfocused,
                // hidden and the keyboard dismissed; otherwise it is shown, focused and the
                // keyboard requested.
                if (b.searchInput.visibility == View.VISIBLE) {
                    b.searchInput.setText("")
                    b.searchInput.clearFocus()
                    b.searchInput.visibility = View.GONE
                    val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(b.searchInput.windowToken, 0)
                } else {
                    b.searchInput.visibility = View.VISIBLE
                    b.searchInput.requestFocus()
                    val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(b.searchInput, android.view.inputmethod.InputMethod.SHOW_EXPLICIT)
                }
            }
            10 -> fragment.stopPreview()
            11 -> fragment.stepChannel(-1)
            12 -> fragment.stepChannel(1)
            13 -> {
                val pv = fragment.previewPlayerView
                if (pv != null) {
                    // Cycles 0 Fit, 1 Fill, 2 Zoom, then wraps; for example, from 2, (2 + 1) % 3 =
                    // 0 selects Fit. The counter only advances while a preview view exists.
                    fragment.resizeMode = (fragment.resizeMode + 1) % 3
                    val (mode, label) = when (fragment.resizeMode) {
                        1 -> androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL to "Fill"
                        2 -> androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM to "Zoom"
                        else -> androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT to "Fit"
                    }
                    pv.setResizeMode(mode)
                    Toast.makeText(fragment.requireContext(), label, Toast.LENGTH_SHORT).show()
                }
                // showPreviewPanel and scheduleHideControls run even when there is no preview
                // view.
                fragment.showPreviewPanel()
                fragment.scheduleHideControls()
            }
            14 -> {
                val exo = fragment.player
                if (exo != null) {
                    val tracks = exo.getCurrentTracks()
                    // Each entry holds a display label, its group and the track index within that
                    // group, so a picked list position maps back to one track.
                    val audioTracks = mutableListOf<Triple<String, Tracks.Group, Int>>()
                    for (group in tracks.getGroups()) {
                        // Only groups of type 1 are collected; unsupported tracks inside them are
                        // skipped too.
                        if (group.getType() != 1) continue
                        val trackGroup = group
                        for (i in 0 until trackGroup.length) {
                            if (!trackGroup.isTrackSupported(i)) continue
                            val format = trackGroup.getTrackFormat(i)
                            val lang = format.language
                            val label = format.label
                            // The format label comes first. Next is the language's display name
                            // with its first letter upper-cased. Last is a one-based "Track n";
                            // for example, index 0 with neither label nor language shows "Track
                            // 1".
                            val displayLabel = when {
                                label != null && !label.isBlank() -> label
                                lang != null && !lang.isBlank() -> {
                                    Locale(lang).displayLanguage.let {
                                        if (it.isNotEmpty()) it[0].toString().uppercase(Locale.ROOT) + it.substring(1) else it
                                    }
                                }
                                else -> "Track ${i + 1}"
                            }
                            audioTracks.add(Triple(displayLabel, trackGroup, i))
                        }
                    }
                    // The picker opens even for a single supported track. The toast appears only
                    // when none are found.
                    if (audioTracks.isEmpty()) {
                        Toast.makeText(fragment.requireContext(), "No other audio tracks", Toast.LENGTH_SHORT).show()
                    } else {
                        val labels = audioTracks.map { it.first }.toTypedArray<CharSequence>()
                        // checkedIndex is always 0, the first listed entry, whichever track is
                        // selected. The pick goes to ActionCallback with code 13.
                        AppUtils.showPickerDialog(
                            context = fragment.requireContext(),
                            title = fragment.getString(2132083318),
                            items = labels,
                            checkedIndex = 0,
                            onPicked = ActionCallback(audioTracks, exo, 13))
                    }
                }
                fragment.showPreviewPanel()
                fragment.scheduleHideControls()
            }
            // If the host activity is not a MainActivity2, the as? cast yields null and the click
            // does nothing.
            15 -> (fragment.activity as? MainActivity2)?.enterLivePip(fragment.previewPlayerView)
            16 -> {
                val channel = fragment.currentChannel
                // This is the same toggle as action 4, but it refreshes the icon and then the
                // preview panel and hide timer, only when a channel is set.
                if (channel != null) {
                    val nowFav = !channel.isFavorite
                    fragment.viewModel.playChannel(channel)
                    fragment.currentChannel = channel.copy(isFavorite = nowFav)
                    fragment.updateFavoriteIcon()
                    Toast.makeText(
                        fragment.requireContext(),
                        if (nowFav) "Added to favourites" else "Removed from favourites",
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.showPreviewPanel()
                    fragment.scheduleHideControls()
                }
            }
            17 -> {
                // A visible loadingOverlay makes this click call hideErrorOverlay. Otherwise the
                // channel list is built and the overlay shown.
                if (fragment.loadingOverlay?.visibility == View.VISIBLE) {
                    fragment.hideErrorOverlay()
                } else {
                    val rv = fragment.view?.findViewById<RecyclerView>(2131428406)
                    val fullList = fragment.viewModel.getChannels()
                    // indexOf matches by equality against the full list. A missing or absent
                    // channel gives -1, and then no scroll happens.
                    val currentIdx = fragment.currentChannel?.let { fullList.indexOf(it) } ?: -1
                    val adapter = ChannelAdapter(fullList, currentIdx, LiveTvCategoryCallback(fragment, 9))
                    // The adapter is kept on the fragment as historyAdapter as well as attached to
                    // the RecyclerView.
                    fragment.historyAdapter = adapter
                    rv?.adapter = adapter
                    // An offset of 0 puts the current channel at the top of the visible list.
                    if (currentIdx >= 0) {
                        (rv?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(currentIdx, 0)
                    }
                    fragment.loadingOverlay?.visibility = View.VISIBLE
                }
            }
            18 -> fragment.hideErrorOverlay()
            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
