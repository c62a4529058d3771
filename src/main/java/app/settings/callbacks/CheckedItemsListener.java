package app.settings.callbacks;

import android.content.DialogInterface;

/**
 * Records the checked state of each item of a multi-choice dialog.
 */
public final class CheckedItemsListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checked;

    /**
     * Keeps the caller's array itself, so each toggle lands where the dialog's owner reads it.
     */
    public CheckedItemsListener(final boolean[] checked) {
        this.checked = checked;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n, final boolean b) {
        checked[n] = b;
    }
}
