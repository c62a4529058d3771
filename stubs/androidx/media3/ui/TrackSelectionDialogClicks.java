// Stand-in for TrackSelectionDialogBuilder's OK-button lambda (the shrunk static TrackSelectionDialogBuilder.b): hands
// the view's selection on to the builder's DialogCallback (a private field, reached by reflection).
package androidx.media3.ui;

import android.content.DialogInterface;

import java.lang.reflect.Field;

public final class TrackSelectionDialogClicks {
    private TrackSelectionDialogClicks() {}

    public static void b(TrackSelectionDialogBuilder builder, TrackSelectionView view, DialogInterface dialog, int which) {
        try {
            Field field = TrackSelectionDialogBuilder.class.getDeclaredField("callback");
            field.setAccessible(true);
            TrackSelectionDialogBuilder.DialogCallback callback = (TrackSelectionDialogBuilder.DialogCallback) field.get(builder);
            callback.onTracksSelected(view.getIsDisabled(), view.getOverrides());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
