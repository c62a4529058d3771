/*
 * Runs one action from a list, selected by the index it is given. Variant 0 treats the list as
 * plain Function0 actions; any other variant treats it as Pairs whose second element is the
 * action.
 */
package app.ui.handlers;

import android.util.LruCache;

import com.beltaro.tv.ui.recordings.RecordingsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecordingsActionInvoker implements Function1 {
    public final List actions;
    public final int variant;

    public RecordingsActionInvoker(ArrayList list, int variant) {
        this.variant = variant;
        this.actions = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ((Function0) this.actions.get(((Number) obj).intValue())).invoke();
                return unit;
            default:
                LruCache cache = RecordingsFragment.thumbnailCache;
                ((Function0) ((Pair) this.actions.get(((Number) obj).intValue())).getSecond()).invoke();
                return unit;
        }
    }
}
