/*
 * Click listener for the movies screen whose $primary mode picks the action. Mode 0 pops the
 * navigation back stack, mode 1 toggles the search bar, and any other value opens a sort popup
 * anchored at the clicked view. Each instance is fixed to one mode at construction, so one class
 * serves several toolbar views. Sorting is handed to SortMenuItemListener with mode 1 and this
 * fragment.
 */
package app.ui.handlers;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.beltaro.tv.ui.main.MoviesFragment;

import kotlin.jvm.internal.Intrinsics;
import app.binding.MoviesFragmentBinding;

public final class MoviesToolbarClickListener implements View.OnClickListener {
    public final int $primary;
    public final MoviesFragment fragment;

    public MoviesToolbarClickListener(MoviesFragment moviesFragment, int i) {
        this.$primary = i;
        this.fragment = moviesFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$primary;
        MoviesFragment moviesFragment = this.fragment;
        switch (i) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController(moviesFragment).popBackStack();
                return;
            case 1:
                MoviesFragmentBinding moviesFragmentBinding = moviesFragment.binding;
                // Throws if the binding is null, that is, if the click arrives after the
                // fragment's view is destroyed.
                Intrinsics.checkNotNull(moviesFragmentBinding);
                View view2 = moviesFragmentBinding.searchBar;
                if (view2 != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE. A visible bar is hidden and its query
                    // cleared; a hidden bar is shown and focused.
                    if (view2.getVisibility() == 0) {
                        view2.setVisibility(8);
                        MoviesFragmentBinding moviesFragmentBinding2 = moviesFragment.binding;
                        Intrinsics.checkNotNull(moviesFragmentBinding2);
                        // The field is emptied and unfocused before the keyboard is hidden, so the
                        // next open starts with an empty query.
                        moviesFragmentBinding2.searchInput.setText("");
                        MoviesFragmentBinding moviesFragmentBinding3 = moviesFragment.binding;
                        Intrinsics.checkNotNull(moviesFragmentBinding3);
                        moviesFragmentBinding3.searchInput.clearFocus();
                        moviesFragment.hideKeyboard();
                        return;
                    }
                    view2.setVisibility(0);
                    MoviesFragmentBinding moviesFragmentBinding4 = moviesFragment.binding;
                    Intrinsics.checkNotNull(moviesFragmentBinding4);
                    moviesFragmentBinding4.searchInput.requestFocus();
                    MoviesFragmentBinding moviesFragmentBinding5 = moviesFragment.binding;
                    Intrinsics.checkNotNull(moviesFragmentBinding5);
                    EditText editText = moviesFragmentBinding5.searchInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "etSearch");
                    // "input_method" is Context.INPUT_METHOD_SERVICE. The instanceof check yields
                    // null instead of a cast failure when the service is missing or of another
                    // type, and then the keyboard request is skipped.
                    Object systemService = moviesFragment.requireContext().getSystemService("input_method");
                    InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                    if (inputMethodManager != null) {
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which asks for the keyboard
                        // without forcing it.
                        inputMethodManager.showSoftInput(editText, 1);
                        return;
                    }
                    return;
                }
                return;
            default:
                PopupMenu popupMenu = new PopupMenu(moviesFragment.requireContext(), view);
                // Item ids 1 to 4 are the values the sort listener receives; the series toolbar
                // adds the same four items with the same ids.
                popupMenu.getMenu().add(0, 1, 0, "Name (A-Z)");
                popupMenu.getMenu().add(0, 2, 0, "Name (Z-A)");
                popupMenu.getMenu().add(0, 3, 0, "Rating (high → low)");
                popupMenu.getMenu().add(0, 4, 0, "Recently Added");
                // Mode 1 is passed for the movies fragment; the series toolbar passes 2.
                popupMenu.setOnMenuItemClickListener(new SortMenuItemListener(1, moviesFragment));
                popupMenu.show();
                return;
        }
    }
}
