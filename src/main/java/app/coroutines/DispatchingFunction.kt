/*
 * Implements one bound callable reference whose behaviour is picked by kind. Each branch casts the
 * bound receiver and the single argument to the types it expects. It then either returns a
 * computed value (a label string or a formatted byte count) or performs a UI or notification
 * action and returns Unit. A kind paired with the wrong receiver or argument type fails with
 * ClassCastException at the casts.
 */
package app.coroutines

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.download.DownloadManager
import app.favorites.onFavoriteClick
import app.favorites.MoveItemClickListener
import app.advanced.MediaKind
import app.playlist.AppUtils
import app.recordings.QueueMoveAction
import app.recordings.RecordingItemAction
import app.search.SearchResultItem
import app.ui.handlers.RecordingsActionInvoker
import app.coroutines.b0_2
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import com.beltaro.tv.ui.advanced.AdvancedMainActivity
import com.beltaro.tv.ui.favorites.FavoritesFragment
import com.beltaro.tv.ui.recordings.RecordingsFragment
import com.beltaro.tv.ui.search.SearchActivity
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch

class DispatchingFunction(
    arity: Int, receiver: Any?, owner: Class<*>,
    name: String, signature: String, flags: Int,
    val kind: Int
) : kotlin.jvm.internal.FunctionReference(arity, receiver, owner, name, signature, flags),
    kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (receiver as b0_2).a(p1 as Throwable?)
                return Unit
            }
            1 -> {
                val frag = receiver as AdvancedCatalogueFragment
                // The when covers MediaKind with no else, so adding a MediaKind value stops
                // compilation until both this branch and kind 2 map it to a string.
                return when (p1 as MediaKind) {
                    MediaKind.RESUME -> frag.getString(R.string.section_search)
                    MediaKind.MOVIE -> frag.getString(R.string.menu_movies)
                    MediaKind.SERIES -> frag.getString(R.string.menu_series)
                    MediaKind.LIVE -> frag.getString(R.string.menu_tv)
                }
            }
            2 -> {
                val frag = receiver as AdvancedHomeFragment
                return when (p1 as MediaKind) {
                    MediaKind.RESUME -> frag.getString(R.string.section_search)
                    MediaKind.MOVIE -> frag.getString(R.string.menu_movies)
                    MediaKind.SERIES -> frag.getString(R.string.menu_series)
                    MediaKind.LIVE -> frag.getString(R.string.menu_tv)
                }
            }
            3 -> {
                val activity = receiver as AdvancedMainActivity
                // Ids other than the three rail ids do nothing and just return Unit.
                when (p1 as Int) {
                    R.id.railSwitch -> {
                        Toast.makeText(activity, R.string.cw_cleared, Toast.LENGTH_LONG).show()
                        android.support.v4.media.session.b_2.N(activity, false)
                    }
                    R.id.railSearch -> {
                        // A null status value opens the search screen as a separate activity; any
                        // other value navigates inside this activity's own navigation graph.
                        if (activity.playlistHealth.statusCopy.value == null) {
                            activity.startActivity(Intent(activity, SearchActivity::class.java))
                        } else {
                            // runCatching discards any exception thrown by navigate, so a failed
                            // navigation leaves the screen unchanged instead of ending the click
                            // with an exception.
                            runCatching {
                                activity.navController.navigate(R.id.searchFragment, null, null)
                            }
                        }
                    }
                    R.id.railDownloads -> {
                        runCatching {
                            val args = Bundle().apply {
                                putString("tab", "downloads")
                            }
                            activity.navController.navigate(R.id.recordingsFragment, args, null)
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val frag = receiver as FavoritesFragment
                val favorite = p1 as Favorite
                // The click work runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                frag.viewLifecycleOwner.lifecycleScope.launch { frag.onFavoriteClick(favorite) }
                return Unit
            }
            5 -> {
                val frag = receiver as FavoritesFragment
                val fav = p1 as Favorite
                // Copies the adapter's current list so the index and list handed to the listener
                // stay fixed even if the adapter later gets a new list.
                val items = ArrayList(frag.adapter.currentList)
                // Matches on type and refId together rather than object equality; with no match
                // idx is -1 and no dialog appears.
                val idx = items.indexOfFirst { it.type == fav.type && it.refId == fav.refId }
                if (idx >= 0) {
                    val actions = arrayOf<CharSequence>("Move to top", "Move up", "Move down", "Remove")
                    h.h_2(frag.requireContext(), 2132148932)
                        .setTitle(fav.displayName)
                        .b(actions, MoveItemClickListener(idx, items, frag, fav))
                        .k()
                }
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val changedIds = p1 as Set<Int>
                val action = receiver as u0.j
                // Copies d's values while holding lock e, so the loop below and its remote calls
                // run without the lock held.
                val entries = action.e.withLock { action.d.values.toList() }
                for (reg in entries) {
                    val reqIds = reg.b
                    // For each registration, collects the names to report: none for an empty id
                    // array, the prepared set d when its single id changed, otherwise c's entry at
                    // each changed position. Example: b = [3, 7] with changed {7} gives {c[1]}.
                    val missing: Set<String> = when (reqIds.size) {
                        0 -> emptySet()
                        1 -> if (reqIds[0] !in changedIds) emptySet()
                             else reg.d
                        else -> buildSet {
                            for ((i, id) in reqIds.withIndex()) {
                                if (id in changedIds) add(reg.c[i])
                            }
                        }
                    }
                    if (missing.isNotEmpty()) {
                        val obs = reg.a.c as u0.o_2
                        // A set e flag skips the registration without calling g.
                        if (obs.e.get()) continue
                        try {
                            // A null g sends nothing; a RemoteException from i is logged and the
                            // loop goes on to the next registration.
                            obs.g?.i(obs.f, missing.toTypedArray())
                        } catch (ex: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", ex)
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val frag = receiver as RecordingsFragment
                val item = p1 as DownloadItem
                frag.onItemClick(item)
                return Unit
            }
            8 -> {
                val frag = receiver as RecordingsFragment
                val item = p1 as DownloadItem
                // The first label follows the item state in this priority: done gives Play, then
                // failed gives Retry, paused gives Resume, and anything else gives Pause.
                val firstAction = if (item.isDone) "Play"
                    else if (item.status == "failed") "Retry"
                    else if (item.status == "paused") "Resume"
                    else "Pause"
                val items = arrayListOf<Pair<String, () -> Unit>>()
                items.add(firstAction to RecordingItemAction(frag, item, 0))
                if (!item.isDone) {
                    // Moves are offered only among unfinished items that are not running, so a
                    // running item gets idx -1 and no move entries.
                    val movable = frag.downloadItems.filter { !it.isDone && it.status != "running" }
                    val idx = movable.indexOfFirst { it.downloadId == item.downloadId }
                    // Example with three movable items: index 0 gets only Move down, index 1 gets
                    // all three moves, index 2 gets move to top and Move up.
                    if (idx > 0) {
                        items.add("Download next (move to top)" to QueueMoveAction(item, 0))
                        items.add("Move up" to QueueMoveAction(item, 1))
                    }
                    if (idx in 0 until movable.size - 1) {
                        items.add("Move down" to QueueMoveAction(item, 2))
                    }
                }
                // The last entry reads Delete for a finished download and Cancel otherwise; both
                // go through RecordingItemAction with code 1.
                items.add((if (item.isDone) "Delete download\u2026" else "Cancel download\u2026") to RecordingItemAction(frag, item, 1))
                val title = item.subtitle ?: item.title
                AppUtils.showListDialog(frag.T(), title, items.map { it.first }.toTypedArray<CharSequence>(), 0, null, null,
                    RecordingsActionInvoker(items, 1), 112)
                return Unit
            }
            9 -> {
                return (receiver as DownloadManager).formatBytes(p1 as Long)
            }
            10 -> {
                val activity = receiver as SearchActivity
                val item = p1 as SearchResultItem
                SearchActivity.openItem(activity, item)
                return Unit
            }
            else -> {
                val activity = receiver as SearchActivity
                val item = p1 as SearchResultItem
                SearchActivity.openItem(activity, item)
                return Unit
            }
        }
    }
}
