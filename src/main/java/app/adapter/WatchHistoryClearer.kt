/*
 * Clears history through the repository, and the toast needs the fragment still attached when that
 * suspend call returns.
 */
package app.adapter

import android.widget.Toast
import com.beltaro.tv.R
import com.beltaro.tv.ui.library.WatchLibraryFragment

/**
 * 清空观看历史后提示。
 */
internal suspend fun WatchLibraryFragment.clearAll() {
    historyRepository.clearAll()
    Toast.makeText(requireContext(), R.string.history_cleared, Toast.LENGTH_SHORT).show()
}
