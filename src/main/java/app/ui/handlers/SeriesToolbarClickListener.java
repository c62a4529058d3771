/*
 * Click listener for the series screen whose $primary mode picks the action. Mode 0 opens the sort
 * popup, mode 1 pops the back stack, and any other value toggles the search bar. It matches the
 * movies toolbar listener with the first two modes swapped. It reaches the search views through
 * ChannelListBinding, using shadowView as the search bar and descriptionText as the search field.
 */
package app.ui.handlers;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.cardview.widget.CardView;

import com.beltaro.tv.ui.main.SeriesFragment;

import kotlin.jvm.internal.Intrinsics;
import app.binding.ChannelListBinding;

public final class SeriesToolbarClickListener implements View.OnClickListener {
    public final int $primary;
    public final SeriesFragment fragment;

    public SeriesToolbarClickListener(SeriesFragment seriesFragment, int i) {
        this.$primary = i;
        this.fragment = seriesFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$primary;
        SeriesFragment seriesFragment = this.fragment;
        switch (i) {
            case 0:
                PopupMenu popupMenu = new PopupMenu(seriesFragment.requireContext(), view);
                popupMenu.getMenu().add(0, 1, 0, "Name (A-Z)");
                popupMenu.getMenu().add(0, 2, 0, "Name (Z-A)");
                popupMenu.getMenu().add(0, 3, 0, "Rating (high → low)");
                popupMenu.getMenu().add(0, 4, 0, "Recently Added");
                // Mode 2 is passed with the series fragment; the movies toolbar passes 1.
                popupMenu.setOnMenuItemClickListener(new SortMenuItemListener(2, seriesFragment));
                popupMenu.show();
                return;
            case 1:
                androidx.navigation.fragment.NavHostFragment.findNavController(seriesFragment).popBackStack();
                return;
            default:
                ChannelListBinding channelListBinding = seriesFragment.binding;
                // Throws if the binding is null, that is, if the click arrives after the
                // fragment's view is destroyed.
                Intrinsics.checkNotNull(channelListBinding);
                // shadowView is cast to CardView and serves as the search bar container; its
                // visibility is the toggle state.
                View view2 = (CardView) channelListBinding.shadowView;
                if (view2 != null) {
                    // A visible bar (0) is closed: it is set to GONE (8), the field is emptied and
                    // unfocused, and then the keyboard is hidden.
                    if (view2.getVisibility() == 0) {
                        view2.setVisibility(8);
                        ChannelListBinding channelListBinding2 = seriesFragment.binding;
                        Intrinsics.checkNotNull(channelListBinding2);
                        ((EditText) channelListBinding2.descriptionText).setText("");
                        ChannelListBinding channelListBinding3 = seriesFragment.binding;
                        Intrinsics.checkNotNull(channelListBinding3);
                        ((EditText) channelListBinding3.descriptionText).clearFocus();
                        seriesFragment.hideKeyboard();
                        return;
                    }
                    // A closed bar is opened: it is shown, the field takes focus, and the soft
                    // keyboard is requested.
                    view2.setVisibility(0);
                    ChannelListBinding channelListBinding4 = seriesFragment.binding;
                    Intrinsics.checkNotNull(channelListBinding4);
                    ((EditText) channelListBinding4.descriptionText).requestFocus();
                    ChannelListBinding channelListBinding5 = seriesFragment.binding;
                    Intrinsics.checkNotNull(channelListBinding5);
                    EditText editText = (EditText) channelListBinding5.descriptionText;
                    Intrinsics.checkNotNullExpressionValue(editText, "etSearch");
                    Object systemService = seriesFragment.requireContext().getSystemService("input_method");
                    // If the service is missing or of another type this yields null, and the
                    // keyboard request is skipped.
                    InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                    if (inputMethodManager != null) {
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a non-forced request for the
                        // keyboard.
                        inputMethodManager.showSoftInput(editText, 1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
