package app.adapter

import com.google.android.material.snackbar.Snackbar
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.library.WatchLibraryFragment

/**
 * 按 id 删除历史条目，随后显示带撤销操作的 Snackbar。
 */
internal suspend fun WatchLibraryFragment.removeHistoryItem(item: WatchHistoryItem) {
    watchHistoryDao.remove(item.id)
    // Binding is null once the view is destroyed; the row stays deleted with no undo offered.
    _binding?.root?.let { root ->
        Snackbar.make(root, 2132083447, Snackbar.LENGTH_LONG)
            .setAction(2132083453) { restoreHistoryItem(item) }
            .show()
    }
}
