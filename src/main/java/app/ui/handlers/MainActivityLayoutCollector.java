/*
 * Collects integer values from a flow and applies each one to the main activity's root layout:
 * variant 0 uses the value as a tint and any other variant as a corner radius. Errors while
 * applying a value are caught, so emit never throws from there and one bad value does not end the
 * collection.
 */
package app.ui.handlers;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tv.helpers.TvUtils;

import com.beltaro.tv.ui.main.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class MainActivityLayoutCollector implements FlowCollector {
    public final int variant;
    public final MainActivity activity;

    public MainActivityLayoutCollector(MainActivity mainActivity, int variant) {
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int variant = this.variant;
        // Each emitted value must be a Number; the cast runs outside the try, so a value of
        // another type still throws.
        int intValue = ((Number) value).intValue();
        switch (variant) {
            case 0:
                try {
                    ConstraintLayout root = (ConstraintLayout) this.activity.binding.root;
                    TvUtils.Companion.tintView(intValue, root);
                } catch (Throwable e) {
                    // failures are ignored
                }
                return Unit.INSTANCE;
            default:
                try {
                    ConstraintLayout root2 = (ConstraintLayout) this.activity.binding.root;
                    TvUtils.Companion.applyCornerRadius(intValue, root2);
                } catch (Throwable e) {
                    // failures are ignored
                }
                return Unit.INSTANCE;
        }
    }
}
