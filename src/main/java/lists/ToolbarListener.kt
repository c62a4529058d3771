/*
 * Turns the watch library's toolbar clicks and chip changes into state on the fragment, mainly its
 * searchQuery and typeFilter fields, and calls applyFilter so the list is rebuilt from that state.
 * The search item toggles on the field's current visibility, and the soft keyboard follows. The
 * incognito item flips a stored boolean and mirrors it on the menu item. Clearing history runs
 * only from the dialog's positive button, as a coroutine in the view lifecycle scope.
 */
package lists

import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.adapter.clearAll
import com.beltaro.tv.R
import com.beltaro.tv.ui.library.WatchLibraryFragment
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch

/**
 * The watch library's toolbar menu and type chips. Search shows or hides the search field (hiding
 * it clears the query), incognito toggles `incognito_history`, clear history asks first and then
 * clears; the chips set the type filter (the history types "live", "vod" or "series", none for All).
 */
class ToolbarListener(private val fragment: WatchLibraryFragment) :
    Toolbar.OnMenuItemClickListener, ChipGroup.OnCheckedStateChangeListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // With a null binding the click is still reported as handled but changes nothing.
                val binding = fragment.binding ?: return true
                val searchLayout = binding.searchLayout
                val searchInput = binding.searchInput
                // getSystemService can return null, hence the safe calls on the keyboard below.
                val inputMethodManager =
                    fragment.requireContext().getSystemService(InputMethodManager::class.java)
                if (searchLayout.visibility == View.VISIBLE) {
                    // Both the text and the fragment's query are emptied before applyFilter, so
                    // hiding the field also drops the text filter.
                    searchInput.setText("")
                    fragment.searchQuery = ""
                    fragment.applyFilter()
                    searchLayout.visibility = View.GONE
                    inputMethodManager?.hideSoftInputFromWindow(searchInput.windowToken, 0)
                } else {
                    searchLayout.visibility = View.VISIBLE
                    // Focus comes first because showSoftInput acts on the focused view.
                    searchInput.requestFocus()
                    inputMethodManager?.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            R.id.menu_incognito -> {
                val prefs = fragment.getPrefs().getPreferences()
                // With no stored value the default is false, so the first tap turns incognito on.
                val incognito = !prefs.getBoolean("incognito_history", false)
                prefs.edit().putBoolean("incognito_history", incognito).apply()
                item.isChecked = incognito
                Toast.makeText(
                    fragment.requireContext(),
                    if (incognito) R.string.incognito_on else R.string.incognito_off,
                    Toast.LENGTH_SHORT
                ).show()
            }
            R.id.action_clear_history -> {
                // The negative button has a null listener and only dismisses, so nothing is
                // cleared without a yes.
                AlertDialog.Builder(fragment.requireContext(), R.style.ThemeOverlay_BeltaroTv_AlertDialog)
                    .setMessage(R.string.watch_history_clear_message)
                    .setPositiveButton(R.string.yes_button) { _, _ ->
                        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.clearAll() }
                    }
                    .setNegativeButton(R.string.no_button, null)
                    .show()
            }
            else -> return false
        }
        // Each handled id reaches this line, and unhandled ids return false above, leaving them to
        // other handlers.
        return true
    }

    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        // Only the first checked id counts, and an empty list gives null, which means no type
        // filter; for example [chipMovies] sets "vod".
        fragment.typeFilter = when (checkedIds.firstOrNull()) {
            R.id.chipLive -> "live"
            R.id.chipMovies -> "vod"
            R.id.chipSeries -> "series"
            else -> null
        }
        fragment.applyFilter()
    }
}
