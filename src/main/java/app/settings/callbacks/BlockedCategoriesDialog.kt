/*
 * Lets the user pick which content categories parental controls block, and saves the choice.
 * show() loads the live, vod and series categories, merges them into one list sorted by name, and
 * opens a multi-choice dialog pre-checked from the stored set of blocked ids. Only OK writes the
 * checked ids back and updates the summary text; Cancel leaves the stored set unchanged.
 */
package app.settings.callbacks

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.beltaro.tv.R
import com.beltaro.tv.ui.settings.ParentalSettingsFragment
import kotlinx.coroutines.flow.first

class BlockedCategoriesDialog(
    private val context: Context,
    private val fragment: ParentalSettingsFragment,
    private val summaryView: TextView,
) {
    suspend fun show() {
        // Pull from every content type so all categories are blockable.
        val live = runCatching { fragment.channelRepo.getCategoryDao().queryByType("live").first() }.getOrElse { Toast.makeText(context, "Couldn't load categories", Toast.LENGTH_SHORT).show(); return }
        // Each query takes only the first emission of its flow. If any load fails, a toast is
        // shown and show() returns before a dialog is built.
        val vod = runCatching { fragment.channelRepo.getCategoryDao().queryByType("vod").first() }.getOrElse { Toast.makeText(context, "Couldn't load categories", Toast.LENGTH_SHORT).show(); return }
        val series = runCatching { fragment.channelRepo.getCategoryDao().queryByType("series").first() }.getOrElse { Toast.makeText(context, "Couldn't load categories", Toast.LENGTH_SHORT).show(); return }

        // distinctBy keeps the first pair per id, so live beats vod and series on a shared id. The
        // sort ignores case, so "news" comes before "Sports".
        val all: List<Pair<String, String>> = (live + vod + series)
            .map { it.categoryId to it.categoryName }
            .distinctBy { it.first }
            .sortedBy { it.second.lowercase() }

        if (all.isEmpty()) {
            Toast.makeText(context, "No categories yet — load a playlist first", Toast.LENGTH_SHORT).show()
            return
        }
        // labels, ids and checked all share the indexes of all, so dialog row idx maps to
        // ids[idx].
        val labels: Array<String> = all.map { it.second }.toTypedArray()
        val ids: List<String> = all.map { it.first }
        val currentBlocked: MutableSet<String> =
            (fragment.prefs.sharedPreferences.getStringSet("parental_blocked_categories", emptySet()) ?: emptySet()).toMutableSet()
        // A stored id that no longer matches any category gets no row, so it is dropped on the
        // next OK.
        val checked = BooleanArray(labels.size) { ids[it] in currentBlocked }
        AlertDialog.Builder(context, R.style.Theme_PlayClass_Dialog)
            .setTitle("Blocked categories")
            .setMultiChoiceItems(labels, checked) { _, idx, isChecked -> checked[idx] = isChecked }
            .setPositiveButton(R.string.ok) { _, _ ->
                val newBlocked: Set<String> = ids.filterIndexed { idx, _ -> checked[idx] }.toSet()
                // Replaces the whole stored set; apply() writes in the background.
                fragment.prefs.sharedPreferences.edit().putStringSet("parental_blocked_categories", newBlocked).apply()
                // For example, three checked rows show "3 blocked".
                summaryView.text = if (newBlocked.isEmpty()) "Off" else "${newBlocked.size} blocked"
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
