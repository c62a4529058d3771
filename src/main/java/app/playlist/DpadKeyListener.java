/*
 * Redirects D-pad-down presses to a chosen focus target, and mode decides how target is cast and
 * searched. Mode 0 focuses the first child of a RecyclerView. Mode 1 walks a RecordingsFragment's
 * buttons, then its list, then its chip. Any other value asks a SeriesDetailActivity for its first
 * enabled button. Only the ACTION_DOWN of keycode 20 is handled; every other key, and the key-up,
 * return false so normal handling goes on.
 */
package app.playlist;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecordingsBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.beltaro.tv.ui.recordings.RecordingsFragment;
import com.beltaro.tv.ui.series.SeriesDetailActivity;

import java.util.Iterator;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

/** Moves focus on D-pad down; [mode] picks the focus target. */
public final class DpadKeyListener implements View.OnKeyListener {

    /**
     * Values for mode; the switch treats any value other than 0 and 1 the same as
     * FOCUS_FIRST_ENABLED.
     */
    public static final int FOCUS_RECYCLERVIEW = 0;
    public static final int FOCUS_FIRST_FAB = 1;
    public static final int FOCUS_FIRST_ENABLED = 2;

    public final int mode;
    public final Object target;

    public DpadKeyListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case FOCUS_RECYCLERVIEW: {
                if (keyCode != 20/* KEYCODE_DPAD_DOWN */
                        || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                RecyclerView rv = (RecyclerView) target;
                // A hidden list gets no focus change, yet the event is still consumed below, so
                // the default focus search does not move focus either.
                if (!rv.isShown()) {
                    rv = null;
                }
                View child = null;
                if (rv != null) {
                    // Index 0 is the first attached child view, which is null when no rows are
                    // attached.
                    child = rv.getChildAt(0);
                }
                if (child != null) {
                    child.requestFocus();
                }
                return true;
            }
            case FOCUS_FIRST_FAB: {
                if (keyCode != 20/* KEYCODE_DPAD_DOWN */
                        || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                RecordingsFragment fragment = (RecordingsFragment) target;
                RecordingsBinding binding = fragment.binding;
                // Throws NullPointerException when the binding is null; each later re-read of
                // binding is checked the same way.
                Objects.requireNonNull(binding);
                if (binding.buttonBar.isShown()) {
                    RecordingsBinding b = fragment.binding;
                    Objects.requireNonNull(b);
                    RecordingsBinding b2 = fragment.binding;
                    Objects.requireNonNull(b2);
                    RecordingsBinding b3 = fragment.binding;
                    Objects.requireNonNull(b3);

                    MaterialButton btnPlay = b.playButton;
                    MaterialButton btnDelete = (MaterialButton) b2.deleteButton;
                    MaterialButton btnReplay = b3.replayButton;

                    // First visible button wins; otherwise the first list item.
                    Iterator<MaterialButton> it = CollectionsKt.listOf(new MaterialButton[]{btnPlay, btnDelete, btnReplay})
                            .iterator();
                    // Stays null when none of play, delete and replay is shown. The list order
                    // sets priority, so play beats delete and delete beats replay.
                    View firstShown = null;
                    while (true) {
                        if (it.hasNext()) {
                            View fab = it.next();
                            if (((MaterialButton) fab).isShown()) {
                                firstShown = fab;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // Falls back to the first attached row of recordingsList; that can be null
                    // too, and then nothing gets focus.
                    if (firstShown == null) {
                        RecordingsBinding b4 = fragment.binding;
                        Objects.requireNonNull(b4);
                        firstShown = b4.recordingsList.getChildAt(0);
                    }
                    if (firstShown != null) {
                        firstShown.requestFocus();
                    }
                } else {
                    // When the button bar is hidden, the chip is the target instead.
                    RecordingsBinding b = fragment.binding;
                    Objects.requireNonNull(b);
                    android.view.View pillCredentials = b.chip;
                    if (pillCredentials != null) {
                        pillCredentials.requestFocus();
                    }
                }
                // Consumed in every branch of this mode, even when no view took focus.
                return true;
            }
            default: {
                if (keyCode != 20/* KEYCODE_DPAD_DOWN */
                        || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                SeriesDetailActivity activity = (SeriesDetailActivity) target;
                // Unlike the other modes, this returns the result of requestFocus, so a refused
                // focus lets the key fall through to normal handling.
                return activity.firstEnabledButton().requestFocus();
            }
        }
    }
}
