/*
 * Comparator with two behaviours picked by mode. Mode 0 treats toggleGroup as a function yielding
 * a rating string and orders by rating bucket. Any other mode orders MaterialButtons inside the
 * toggle group by checkable state, then pressed state, then child position.
 */
package app.playlist;

import android.view.ViewGroup;

import app.tv.helpers.TvUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator {

    public final int mode;

    /**
     * Holds a Function1 in mode 0 and a MaterialButtonToggleGroup in every other mode; the wrong
     * kind raises ClassCastException in compare.
     */
    public final Object toggleGroup;

    public ButtonOrderComparator(int mode, Object toggleGroup) {
        this.mode = mode;
        this.toggleGroup = toggleGroup;
    }

    @Override
    public final int compare(Object number, Object primaryPath) {
        switch (mode) {
            case 0:
                // Orders by rating bucket: below 10 first, then 10 or above, then missing.
                Function1 getRating = (Function1) toggleGroup;
                Float rating1 = AppUtils.parseRating((String) getRating.invoke(number));
                int bucket2 = 0;
                // For example, ratings that parse to 8.5, 10 and null fall into buckets 0, 1 and
                // 2; only the bucket numbers are compared, so 3 and 8.5 tie.
                Integer bucket1 = rating1 == null ? 2 : rating1.floatValue() >= 10.0F ? 1 : 0;
                Float rating2 = AppUtils.parseRating((String) getRating.invoke(primaryPath));
                if (rating2 == null) {
                    bucket2 = 2;
                } else if (rating2 >= 10.0F) {
                    bucket2 = 1;
                }
                return TvUtils.compareNullable((Comparable) bucket1, (Comparable) bucket2);
            default:
                MaterialButton first = (MaterialButton) number;
                MaterialButton second = (MaterialButton) primaryPath;

                // Boolean.compareTo puts false before true, so non-checkable buttons come first.
                // Two checkable, unpressed buttons at child indexes 3 and 1 fall through to the
                // index check, and the one at 1 sorts first.
                int checkableOrder = Boolean.valueOf(first.isCheckable()).compareTo(Boolean.valueOf(second.isCheckable()));
                if (checkableOrder == 0) {
                    int pressedOrder = Boolean.valueOf(first.isPressed()).compareTo(Boolean.valueOf(second.isPressed()));
                    if (pressedOrder == 0) {
                        ViewGroup parent = (MaterialButtonToggleGroup) toggleGroup;
                        return Integer.valueOf(parent.indexOfChild(first)).compareTo(parent.indexOfChild(second));
                    }
                    return pressedOrder;
                }
                return checkableOrder;
        }
    }
}
