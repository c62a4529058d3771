/*
 * Zero-argument action bound to one download row, returning Unit. Variant 0 delegates to
 * RecordingsFragment.runFirstAction. Other variants compose a message from the item's title,
 * subtitle, id and storage and open a confirmation dialog whose confirm choice is a
 * DownloadActionListener with variant 1. They then tint the confirm button and move focus to Keep.
 */
package app.recordings;

import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.recordings.RecordingsFragment;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmAction implements S4.a_2 {
    public final int variant;
    public final DownloadItem item;
    public final RecordingsFragment fragment;

    public DeleteConfirmAction(RecordingsFragment fragment, DownloadItem downloadItem, int i) {
        this.variant = i;
        this.fragment = fragment;
        this.item = downloadItem;
    }

    @Override
    public final Object a() {
        final DownloadItem item = this.item;
        final RecordingsFragment fragment = this.fragment;
        kotlin.Unit unit = Unit.INSTANCE;
        // Variant 0 runs the row's first action (play, retry, resume or pause). Any other value asks
        // for confirmation in a dialog before the item is removed.
        switch (this.variant) {
            case 0: {
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                fragment.runFirstAction(item);
                break;
            }
            default: {
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                // Dereferences fragment, so a null fragment throws here before any text or dialog
                // is built.
                fragment.getClass();
                // The message starts with the title, followed by " · " and the subtitle when one
                // is set: title Match with subtitle Part 2 gives "Match · Part 2".
                StringBuilder sb = new StringBuilder();
                sb.append(item.title);
                String str = item.subtitle;
                if (str != null) {
                    sb.append(" \u00b7 ".concat(str));
                }
                // Explain what deleting does for an imported video and for a finished
                // download kept in public storage.
                if (StringsKt.startsWith(item.downloadId, "import:", false)) {
                    sb.append("\n\nRemoves it from this list. Android may keep the video in the phone's Movies folder.");
                } else if (item.isDone()) {
                    String storage = item.storage;
                    // Throws if storage is null; only the values public and public_sd add the
                    // note.
                    Intrinsics.checkNotNullParameter(storage, "storage");
                    if (storage.equals("public") || storage.equals("public_sd")) {
                        sb.append("\n\nThe file is also removed from the phone's Movies folder.");
                    }
                }
                String string = sb.toString();
                // Title and confirm label follow isDone(): a finished item shows "Delete this
                // download?" with "Delete", any other item shows "Cancel this download?" with
                // "Cancel download". Both use DownloadActionListener variant 1, and the Keep label
                // gets no listener.
                androidx.appcompat.app.AlertDialog alertDialogHandle = new h.h_2(fragment.T(), 2132148932).setTitle((CharSequence) (item.isDone() ? "Delete this download?" : "Cancel this download?")).c(string).i(item.isDone() ? "Delete" : "Cancel download", new DownloadActionListener(item, 1)).e("Keep", null).k();
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; the confirm
                // button's text gets a fixed ARGB colour.
                TextView button = alertDialogHandle.getButton(-1);
                if (button != null) {
                    button.setTextColor(-1096636);
                }
                View negativeButton = alertDialogHandle.getButton(-2);
                if (negativeButton != null) {
                    // Focus starts on Keep, so the delete or cancel button has to be reached
                    // deliberately.
                    negativeButton.requestFocus();
                }
                break;
            }
        }
        return unit;
    }
}
