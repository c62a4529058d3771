/*
 * Dialog cancel listener that picks one of three reactions from its kind code and casts the stored
 * target to match. A target of the wrong type for the kind fails with ClassCastException only when
 * the dialog is cancelled. Kind 0 discards a saved crash file, kind 1 clears a pending dialog, and
 * any other kind refreshes the favorites backup UI.
 */
package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.beltaro.tv.ui.main.LiveTvFragment;
import com.beltaro.tv.ui.settings.SettingsFragment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                Context ctx = (Activity) target;
                Intrinsics.checkNotNullParameter(ctx, "context");
                try {
                    // File.delete returns false for a missing file rather than throwing, and the
                    // catch keeps any other delete error from escaping onCancel.
                    new File(ctx.getFilesDir(), "last_crash.txt").delete();
                } catch (Throwable ignored) {}
                break;
            case 1:
                LiveTvFragment fragment = (LiveTvFragment) target;
                fragment.getViewModel().pendingDialog.setValue(null);
                break;
            default:
                SettingsFragment local = (SettingsFragment) target;
                local.updateFavoritesBackupUi();
                break;
        }
    }
}
