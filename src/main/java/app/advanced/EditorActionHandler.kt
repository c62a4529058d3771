/*
 * Handles editor actions from search fields in three fragments, choosing behaviour by kind and
 * casting target to the fragment type that kind expects. Kind 0 always consumes the action, while
 * any other kind reacts only to action id 3. For any other action id they return false, leaving
 * the event to default handling.
 */
package app.advanced

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment
import com.beltaro.tv.ui.main.MoviesFragment
import com.beltaro.tv.ui.main.SeriesFragment

class EditorActionHandler(
    val kind: Int,
    val target: androidx.fragment.app.Fragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        return when (kind) {
            0 -> {
                (view.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                // On TV, focus is moved by posting to the grid so it runs after the current event;
                // elsewhere the field just drops focus.
                if (tv.BaseInsertAdapter.isTv(view.context)) {
                    // Throws if kind 0 is paired with another fragment type, and binding!! throws
                    // when the binding is null.
                    val fragment = target as AdvancedCatalogueFragment
                    (fragment.binding!!.rvGrid as RecyclerView).post(FocusRunnable2(fragment, 1))
                } else {
                    view.clearFocus()
                }
                true
            }
            1 -> {
                if (actionId != 3) {
                    false
                } else {
                    val fragment = target as MoviesFragment
                    view.clearFocus()
                    fragment.hideKeyboard()
                    true
                }
            }
            else -> {
                if (actionId != 3) {
                    false
                } else {
                    val fragment = target as SeriesFragment
                    view.clearFocus()
                    fragment.hideKeyboard()
                    true
                }
            }
        }
    }
}
