/*
 * Adapts one object to many menu, profile-install, database and listener interfaces, routing each
 * callback to whatever object the chosen constructor stored in target. Every method casts target
 * to the type it expects, so an instance only works for the callbacks that match how it was built,
 * and any other call throws ClassCastException. The int-array constructor backs a
 * counter-per-table state that notifyTablesChanged bumps and collectResult observes. Menu
 * callbacks forward to an overflow presenter's or action menu view's own callback, and item
 * selection falls through the registered menu providers to the library screen's actions.
 */
package app.core2

import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import app.collectors.StateCollector
import app.concurrent.ResultFuture
import app.dialogs.DialogBuilder
import app.driver.Connection
import app.driver.ConnectionFactory
import app.events.EventCallback
import app.flow.MutableState
import app.flow.StateFlowFactory
import app.flowinternal.NullSurrogate
import app.futures.BaseFuture
import app.futures.Failure
import app.library.LibraryDialogListener
import app.library.LibraryMenuListener
import app.menu.FeaturedItem
import app.menu.MenuBuilderCallback
import app.menu.MenuPresenterCallback
import app.menu.NestedMenu
import app.menuhost.MenuProviderEntry
import app.pager.PageListener
import app.profile.DiagnosticsCallback
import app.roomdb.StatementBindings
import app.roomdb.SupportConnection
import app.sqlite.OpenHelper
import app.sqlite.SqlProgram
import app.tasks.SuccessListener
import app.threads.NamedThreadFactory
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.beltaro.tv.ui.library.WatchLibraryFragment
import java.io.Serializable
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppCallbackAdapter : MenuPresenterCallback, MenuBuilderCallback, StateListener, PageListener,
    DiagnosticsCallback, ConnectionFactory, EventCallback, SuccessListener {
    /**
     * The single object every method acts on; its runtime type is fixed by the constructor and
     * never changes afterwards.
     */
    val target: Any

    constructor() {
        target = LinkedHashSet<Any>()
    }

    constructor(size: Int) {
        // One zero-initialised counter per table, wrapped in a mutable state so updates can be
        // compared and swapped atomically.
        target = StateFlowFactory.create(IntArray(size))
    }

    constructor(openHelper: OpenHelper) {
        target = openHelper
    }

    /**
     * Overload resolution picks the OpenHelper or thread-factory constructor when the argument has
     * that static type; anything else, such as a function for onSuccess or a presenter for the
     * menu callbacks, lands here.
     */
    constructor(value: Any) {
        target = value
    }

    constructor(threadFactory: NamedThreadFactory) {
        // No core threads, no upper bound and a SynchronousQueue, so each task goes straight to an
        // idle thread or a new one, and threads idle for 60 seconds exit.
        target = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    override fun onMenuClosed(menu: FeaturedItem, allowed: Boolean) {
        // A nested menu closing also closes the whole menu tree it belongs to, before the
        // presenter's own listener hears of it.
        if (menu is NestedMenu) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val listener = (target as OverflowMenuPresenter).callback
        // When the presenter has no callback the close goes unreported.
        listener?.onMenuClosed(menu, allowed)
    }

    override fun onInstallResult(resultCode: Int, data: Serializable?) {
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log at error level with data as the cause; every other code logs at
        // debug, including unlisted ones, which log an empty message.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            // data must be a Throwable or null here, otherwise the cast throws.
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onMenuItemSelected(menu: FeaturedItem, item: MenuItem): Boolean {
        // Without a click listener on the menu view the item is left unhandled.
        val host = (target as ActionMenuView).mOnMenuItemClickListener ?: return false
        val toolbar: Toolbar = (host as ToolbarMenuClickListener).toolbar
        // Providers are asked in registration order and the first that reports the item handled
        // ends the search; the CopyOnWriteArrayList iterator works on a snapshot, so providers
        // added meanwhile are not visited.
        val iterator = (toolbar.mMenuHostHelper.mMenuProviders as CopyOnWriteArrayList<*>).iterator()
        var hasActive = false
        while (iterator.hasNext()) {
            if ((iterator.next() as MenuProviderEntry).owner.dispatchItemSelected()) {
                hasActive = true
                break
            }
        }
        if (hasActive) {
            return true
        }
        // Only when no provider handled it does the item reach the toolbar's listener, which must
        // be the library listener carrying the fragment.
        val clickListener = toolbar.mOnMenuItemClickListener ?: return false
        val listener = clickListener as LibraryMenuListener
        val fragment: WatchLibraryFragment = listener.fragment
        when (item.itemId) {
            2131427410 -> {
                val binding = fragment._binding!!
                val searchLayout = binding.tilSearch as TextInputLayout
                val inputMethodManager = fragment.requireContext().getSystemService("input_method") as InputMethodManager
                // Visibility 0 is VISIBLE and 8 is GONE: an open search field is cleared, the
                // query reset and re-applied, then hidden with the keyboard; a hidden one is
                // shown, focused and given the keyboard.
                if (searchLayout.visibility == 0) {
                    (fragment._binding!!.etSearch as TextInputEditText).setText("")
                    fragment.searchQuery = ""
                    fragment.applySearch()
                    searchLayout.visibility = 8
                    inputMethodManager.hideSoftInputFromWindow((fragment._binding!!.etSearch as TextInputEditText).windowToken, 0)
                } else {
                    searchLayout.visibility = 0
                    (fragment._binding!!.etSearch as TextInputEditText).requestFocus()
                    inputMethodManager.showSoftInput(fragment._binding!!.etSearch as TextInputEditText, 1)
                }
            }
            2131427404 -> {
                // The preference defaults to false, so the first toggle stores true; the menu
                // check state and the toast both follow the new value.
                val incognito = !fragment.getPrefsManager().getPrefs().getBoolean("incognito_history", false)
                fragment.getPrefsManager().getPrefs().edit().putBoolean("incognito_history", incognito).apply()
                item.isChecked = incognito
                Toast.makeText(fragment.requireContext(), if (incognito) 2132083446 else 2132083445, 0).show()
            }
            2131427396 -> {
                // Asks for confirmation; only the positive button acts, through the library dialog
                // listener, while the negative one just dismisses.
                val builder = DialogBuilder(fragment.requireContext(), 2132148932)
                val alert = builder.params
                alert.message = alert.context.getText(2132083436)
                builder.setPositiveButton(2132083457, LibraryDialogListener(0, fragment))
                    .setNegativeButton(2132083152, null).show()
            }
            else -> return false
        }
        // Reached by the three handled items; any other id returned false above.
        return true
    }

    override fun createSupportDatabase(fileName: String): Connection {
        // The file name is ignored; every connection wraps the helper's writable database.
        return SupportConnection((target as OpenHelper).writableDatabase)
    }

    /**
     * Page-idle, int and float events are accepted and ignored.
     */
    override fun onIdle(value: Int) {}

    override fun onSubMenuOpened(menu: FeaturedItem) {
        val listener = (target as ActionMenuView).mMenuBuilderCallback
        listener?.onSubMenuOpened(menu)
    }

    override fun onSubMenuSelected(menu: FeaturedItem): Boolean {
        val state = target as OverflowMenuPresenter
        val current = state.menu
        // Reselecting the presenter's own root menu does not count as opening a submenu.
        if (menu === current) {
            return false
        }
        // Records the anchor item that opened this submenu before the callback runs; a null
        // callback yields false.
        state.openSubMenuId = (menu as NestedMenu).anchorItem.id
        val listener = state.callback
        return listener?.onSubMenuSelected(menu) ?: false
    }

    override fun logDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onIntEvent(value: Int) {}

    override fun onFloatEvent(value: Int, amount: Float) {}

    fun bindStatement(statement: SqlProgram) {
        val state = target as StatementBindings
        val length = state.bindingTypes.size
        // Binding type codes: 1 long, 2 double, 3 string, 4 blob, 5 null
        for (i in 1 until length) {
            when (state.bindingTypes[i]) {
                1 -> statement.bindLong(i, state.longValues[i])
                2 -> statement.bindDouble(i, state.doubleValues[i])
                3 -> statement.bindString(i, state.stringValues[i]!!)
                4 -> statement.bindBlob(i, state.blobValues[i]!!)
                5 -> statement.bindNull(i)
            }
        }
    }

    /**
     * Returns Nothing because collecting the state never completes normally; it ends only by
     * cancellation or an exception.
     */
    suspend fun collectResult(collector: StateCollector): Nothing {
        (target as MutableState).collect(collector)
    }

    // Bumps the counter of every changed table until the state update succeeds
    fun notifyTablesChanged(tableIds: Set<*>) {
        // An empty set leaves the state untouched.
        if (tableIds.isEmpty()) {
            return
        }
        val state = target as MutableState
        var value: Any?
        var next: IntArray
        // Retries until no other writer changed the state between the read and the swap, building
        // a fresh array so the old one stays intact for readers. Example: counters [0, 2, 5] with
        // tableIds {1} become [0, 3, 5].
        do {
            value = state.value
            val current = value as IntArray
            next = IntArray(current.size)
            for (i in current.indices) {
                next[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
            }
            if (value == null) {
                value = NullSurrogate.NULL
            }
        } while (!state.compareAndSet(value, next))
    }

    fun setException(e: Exception) {
        val holder = target as ResultFuture
        val failure = Failure(e)
        // Only the first completion wins: if the future already holds a value the swap fails, the
        // exception is dropped and completion is not run again.
        if (BaseFuture.atomicHelper.casValue(holder, null, failure)) {
            BaseFuture.complete(holder)
        }
    }

    /**
     * target must be a one-argument function; the success value is passed to it and its result
     * discarded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
