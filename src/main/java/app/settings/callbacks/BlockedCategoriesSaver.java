/*
 * Handles the confirm button of a multi-choice category dialog. It walks the category list beside
 * a parallel checked array, keeps the categories whose flag is set, stores them as a string set
 * under parental_blocked_categories and writes the set's size into countView.
 */
package app.settings.callbacks;

import android.content.DialogInterface;
import android.widget.TextView;

import com.beltaro.tv.ui.settings.ParentalSettingsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * Saves the categories checked in the parental dialog and shows how many are blocked.
 */
public final class BlockedCategoriesSaver implements DialogInterface.OnClickListener {
    public final List categories;
    public final ParentalSettingsFragment fragment;
    public final TextView countView;
    public final boolean[] checked;

    public BlockedCategoriesSaver(final ArrayList categories, final ParentalSettingsFragment fragment, final TextView countView, final boolean[] checked) {
        this.categories = categories;
        this.fragment = fragment;
        this.countView = countView;
        this.checked = checked;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        final List list = new ArrayList();
        n = 0;
        for (final Object next : categories) {
            int n2 = n + 1;
            // Guards against the item index overflowing.
            if (n < 0) {
                F4.l_2.t0();
                throw null;
            }
            final String s = (String) next;
            // checked needs at least as many entries as categories, matched by list order: [A, B,
            // C] with [true, false, true] keeps A and C.
            if (checked[n]) {
                list.add(next);
            }
            n = n2;
        }
        // The set drops duplicate names, so the count shown is of distinct categories. An empty
        // selection saves an empty set and shows 0.
        final Set selected = CollectionsKt.toSet(list);
        fragment.getPrefs().getSettings().edit().putStringSet("parental_blocked_categories", selected).apply();
        countView.setText(String.valueOf(selected.size()));
    }
}
