/*
 * Routes each value a flow emits to one target, chosen by the integer kind set at construction:
 * forwarding converted favorites, posting a download notification, capturing a first value and
 * aborting, navigating, drawing playlist load state, toggling a refresh spinner, publishing
 * categories, refreshing a playlist list, summarising recordings, or updating per-episode download
 * rows. The kind fixes both how the value is read and how target is cast, so a target that does
 * not match its kind makes emit throw ClassCastException. The category path prepares data on the
 * IO dispatcher and then writes state back on the caller's dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.repository

import android.app.NotificationManager
import android.os.Environment
import android.os.StatFs
import android.support.v4.media.session.b_2
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.download.ByteFormatter
import app.download.LiveProgress as DownloadProgress
import app.download.DownloadStates
import app.ui.handlers.LiveTvViewModel as CategoryViewModel
import app.main.PlaylistHost
import app.playlist.ProblemState as LoadFailure
import app.playlist.RunningState as LoadProgress
import app.playlist.LoadState
import app.playlist.DoneProgress as LoadSuccess
import app.playlist.ChannelFilter as ParentalLock
import app.playlist.PlaylistSync
import app.recordings.DownloadRow
import app.util.Numbers
import com.google.android.material.button.MaterialButton
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Category
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.download.DownloadService
import com.beltaro.tv.ui.advanced.AdvancedMainActivity
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment as DashboardFragment
import com.beltaro.tv.ui.main.PlaylistFragment
import com.beltaro.tv.ui.recordings.RecordingsFragment
import com.beltaro.tv.ui.series.SeriesDetailActivity
import java.text.NumberFormat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryUpdater(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : FlowCollector<Any?> {

    /**
     * Kind 3 makes non-null emissions trigger navigation on the given activity; the scope argument
     * is not kept.
     */
    constructor(activity: AdvancedMainActivity, scope: CoroutineScope) : this(3, activity)

    /**
     * Categories are registered with ParentalLock before they are prepared, and isLoading is
     * cleared only after the selection is settled, so onCategoriesChanged runs last and sees the
     * final list and selection.
     */
    suspend fun onCategoriesLoaded(list: List<Category>) {
        val viewModel = target as CategoryViewModel
        ParentalLock.registerCategories(list)
        // Preparation runs off the calling thread; the state writes that follow run back on the
        // caller's dispatcher.
        val categories = withContext(Dispatchers.IO) { viewModel.prepareCategories(list) }
        viewModel.categoryListState.value = categories
        val selected = viewModel.selectedCategory.value
        // Keep the current selection while it still exists, otherwise fall back to "all" or the first one
        if (selected == null || categories.none { it.id == selected.id }) {
            // For example, if the old selection was "news" and the new list is [all, sport], the
            // selection becomes "all"; with no "all" entry it is the first category, or null when
            // the list is empty.
            val all = categories.firstOrNull { it.id == "all" }
            viewModel.selectedCategory.value = all ?: categories.firstOrNull()
        }
        viewModel.isLoading.value = false
        viewModel.onCategoriesChanged()
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Each Favorite is converted, and the whole converted list is forwarded as one
                // emission to the collector held in target.
                val list = (value as List<Favorite>).map { favorite -> b_2.O(favorite) }
                (target as FlowCollector<Any?>).emit(list)
            }
            1 -> {
                val (progress, message, queued) = value as Triple<DownloadProgress?, String?, Int>
                // The suffix counts the other queued items: queued = 3 gives " · 2 more", while 0
                // or 1 adds nothing.
                val suffix = if (queued > 1) " \u00b7 ${queued - 1} more" else ""
                // -1 reaches buildNotification whenever no percentage is known, for example when
                // the total size is zero.
                var percent = -1
                val service = target as DownloadService
                val statusText = progress?.statusText
                val text: String
                val title: String
                // There are three cases: a ready status text from the progress wins; with no
                // progress at all, the message or "Waiting…" is shown under a generic title;
                // otherwise a line is built from the byte counts.
                if (progress != null && statusText != null) {
                    text = statusText + suffix
                    // A percentage is taken only when totalBytes is positive, so a zero total
                    // leaves percent at -1.
                    val current = progress.percent().takeIf { progress.totalBytes > 0L }
                    if (current != null) {
                        percent = current
                    }
                    title = progress.title
                } else if (progress == null) {
                    text = (message ?: "Waiting\u2026") + suffix
                    title = "Downloads"
                } else {
                    val builder = StringBuilder()
                    val totalBytes = progress.totalBytes
                    val downloadedBytes = progress.downloadedBytes
                    // This gives "<percent>% · <done> of <total>" when the total is known and only
                    // the downloaded amount when it is not; the speed follows only when it is
                    // positive, then the queue suffix.
                    builder.append(
                        if (totalBytes > 0L) {
                            "${progress.percent()}% \u00b7 ${ByteFormatter.format(downloadedBytes)} of ${ByteFormatter.format(totalBytes)}"
                        } else {
                            ByteFormatter.format(downloadedBytes)
                        }
                    )
                    val speed = progress.bytesPerSecond
                    if (speed > 0L) {
                        builder.append(" \u00b7 ${ByteFormatter.format(speed)}/s")
                    }
                    text = builder.append(suffix).toString()
                    if (totalBytes > 0L) {
                        percent = progress.percent()
                    }
                    title = progress.title
                }
                val notification = service.buildNotification(percent, title, text)
                val manager = service.getSystemService("notification") as NotificationManager
                // Reusing the same id replaces the earlier notification instead of adding a new
                // one on each update.
                manager.notify(4731, notification)
            }
            2 -> {
                // Stores the first value and stops the collection
                (target as Ref.ObjectRef<Any?>).element = value
                // Throwing AbortFlowException with this collector as its owner lets the collecting
                // caller recognise its own early stop and end the upstream flow without surfacing
                // an error.
                throw AbortFlowException(this)
            }
            3 -> {
                // Null values are ignored; a non-null value leads to the lists screen only when
                // the current destination is one of the rail items.
                if (value != null) {
                    val railItemIds = AdvancedMainActivity.railItemIds
                    val activity = target as AdvancedMainActivity
                    val destinationId = activity.navController.currentDestination?.id
                    if (destinationId in railItemIds) {
                        // A navigation failure, such as an action that is not valid from the
                        // current destination, is swallowed.
                        runCatching {
                            activity.navController.navigate(R.id.action_global_listsFragment, null, null)
                        }
                    }
                }
            }
            4 -> {
                val state = value as LoadState?
                val fragment = target as DashboardFragment
                val binding = fragment.binding
                // The binding is null once the view is gone, and the state is then dropped.
                if (binding != null) {
                    val reloadButton = binding.reloadButton
                    val statusText = binding.statusText
                    // While loading, reload is disabled and the status shows the message and the
                    // percent, e.g. "Parsing 40%".
                    if (state is LoadProgress) {
                        reloadButton.isEnabled = false
                        statusText.visibility = View.VISIBLE
                        statusText.text = "${state.message} ${state.percent}%"
                    } else {
                        // On success, the three counts are locale-formatted into a string
                        // resource, then the data is reloaded and the rows are rebuilt in the view
                        // lifecycle scope, which cancels with the view.
                        if (state is LoadSuccess) {
                            val numberFormat = NumberFormat.getNumberInstance()
                            statusText.visibility = View.VISIBLE
                            statusText.text = fragment.getString(
                                2132082757,
                                numberFormat.format(state.channelCount),
                                numberFormat.format(state.movieCount),
                                numberFormat.format(state.seriesCount)
                            )
                            fragment.viewModel.reload()
                            fragment.updateCounters()
                            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.loadRows(false) }
                        } else if (state is LoadFailure) {
                            statusText.visibility = View.VISIBLE
                            statusText.text = PlaylistSync.describeError(state.error)?.first
                                ?: "Couldn't load your playlist"
                            (fragment.activity as? PlaylistHost)?.onPlaylistError()
                            fragment.viewModel.reload()
                            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.loadRows(false) }
                        } else if (state != null) {
                            throw NoWhenBranchMatchedException()
                        }
                        reloadButton.isEnabled = true
                    }
                }
            }
            // The value is cast to Boolean, so a null emission throws.
            5 -> {
                (target as SwipeRefreshLayout).isRefreshing = value as Boolean
            }
            6 -> onCategoriesLoaded(value as List<Category>)
            7 -> {
                val fragment = target as PlaylistFragment
                // The items are replaced first, so refreshList draws the new list.
                fragment.items = value as List<*>
                fragment.refreshList()
            }
            8 -> {
                val (items, progress, message) = value as Triple<List<DownloadItem>, DownloadProgress?, String?>
                val fragment = target as RecordingsFragment
                val binding = fragment.binding
                if (binding != null) {
                    val activePlaylistId = fragment.settings.activePlaylistId()
                    // Restricted items are hidden only while the parental lock is active.
                    val visible = items.filter { !(it.isRestricted && ParentalLock.isActive()) }
                    // Sorting by addedAt descending puts the newest items first.
                    val sorted = visible.sortedWith(compareByDescending { it.addedAt })
                    // The previous first id is read before submitList and handed to
                    // onDownloadsCommitted, which runs only after the new rows are applied.
                    val previousFirstId = fragment.adapter?.currentList?.firstOrNull()?.item?.id
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val rows = sorted.map { item ->
                            val itemProgress = if (progress != null && progress.id == item.id) progress else null
                            // Unfinished downloads that belong to another playlist
                            val isStale = !item.isCompleted() && item.playlistId != activePlaylistId
                            DownloadRow(item, itemProgress, message, isStale)
                        }
                        adapter.submitList(rows) { fragment.onDownloadsCommitted(sorted, previousFirstId) }
                    }
                    binding.emptyView.visibility = if (sorted.isEmpty()) View.VISIBLE else View.GONE
                    fragment.downloads = sorted
                    fragment.applyFilter()
                    // Pause all is shown while any item is queued or running, and resume all while
                    // any item is paused.
                    binding.pauseAllButton.visibility =
                        if (sorted.any { it.status == "queued" || it.status == "running" }) View.VISIBLE else View.GONE
                    (binding.resumeAllButton as MaterialButton).visibility =
                        if (sorted.any { it.status == "paused" }) View.VISIBLE else View.GONE
                    val completed = sorted.filter { it.isCompleted() }
                    var completedBytes = 0L
                    for (item in completed) {
                        // Sizes that fail to parse count as 0, so a bad fileSize never breaks the
                        // total.
                        completedBytes += Numbers.parseLong(item.fileSize, 0L)
                    }
                    // A StatFs failure yields -1, and the free-space part is then left out.
                    val freeBytes = runCatching {
                        StatFs(Environment.getExternalStorageDirectory().absolutePath).availableBytes
                    }.getOrDefault(-1L)
                    val builder = StringBuilder()
                    // For example, three completed items give "3 downloaded · <size> · <free> free
                    // · Wi-Fi only".
                    builder.append("${completed.size} downloaded \u00b7 ${ByteFormatter.format(completedBytes)}")
                    if (freeBytes >= 0L) {
                        builder.append(" \u00b7 ${ByteFormatter.format(freeBytes)} free")
                    }
                    builder.append(
                        " \u00b7 ".plus(
                            if (fragment.settings.preferences().getBoolean("downloads_wifi_only", true)) "Wi-Fi only"
                            else "Wi-Fi + mobile data"
                        )
                    )
                    // The message goes on its own line only while some download is unfinished.
                    if (message != null && sorted.any { !it.isCompleted() }) {
                        builder.append("\n".plus(message))
                    }
                    binding.summaryText.text = builder.toString()
                }
            }
            else -> {
                // Every kind outside 0–8 ends up here.
                val (items, progress) = value as Pair<List<DownloadItem>, DownloadProgress?>
                val activity = target as SeriesDetailActivity
                val prefix = "episode:${activity.viewModel.seriesId()}:"
                // Only downloads with the prefix "episode:<seriesId>:" are kept, keyed by
                // streamId; when two items share a streamId, the later one wins.
                val episodeDownloads = items.filter { it.id.startsWith(prefix) }.associateBy { it.streamId }
                activity.episodeDownloads = episodeDownloads
                val adapter = activity.episodeAdapter
                val states = episodeDownloads.mapValues { (_, item) -> DownloadStates.of(item, progress) }
                // Equal maps skip all work; otherwise the union of both key sets catches added,
                // changed and removed episodes.
                if (states != adapter.downloadStates) {
                    val changedKeys = (states.keys + adapter.downloadStates.keys)
                        .filter { states[it] != adapter.downloadStates[it] }
                        .toSet()
                    adapter.downloadStates = states
                    for (position in 0 until adapter.itemCount) {
                        if (adapter.itemAt(position).streamId in changedKeys) {
                            // The "download" payload lets the row rebind only its download part
                            // rather than the whole item.
                            adapter.notifyItemChanged(position, "download")
                        }
                    }
                }
            }
        }
    }
}
