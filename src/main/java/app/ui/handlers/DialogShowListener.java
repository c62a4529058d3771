/*
 * Attaches a handler to an AlertDialog's neutral button once the dialog is shown. The handler is a
 * ClickHandler built from the form views, the playlist fragment and mode 17. It waits for onShow
 * because an AlertDialog's buttons are not available before it has been created and shown.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.beltaro.tv.ui.main.PlaylistFragment;

import app.core2.EpgRowBinding;
import app.playlist.ClickHandler;

import java.util.List;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final EpgRowBinding formViews;
    public final PlaylistFragment fragment;

    public DialogShowListener(androidx.appcompat.app.AlertDialog dialog, EpgRowBinding formViews, PlaylistFragment fragment) {
        this.dialog = dialog;
        this.formViews = formViews;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface di) {
        List list = PlaylistFragment.cachedSlots;
        // -3 is DialogInterface.BUTTON_NEUTRAL. Setting a listener directly on the button view
        // replaces the dialog's default handler, which would dismiss it on click.
        View button = dialog.getButton(-3);
        if (button != null) {
            button.setOnClickListener(new ClickHandler(formViews, fragment, 17));
        }
    }
}
