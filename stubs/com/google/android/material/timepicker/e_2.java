// Hand-on under the shrunk name com.google.android.material.timepicker.e_2: TimePickerTextInputPresenter
// (package-private there); l() is resetChecked(), which MaterialTimePicker posts after its view is created.
package com.google.android.material.timepicker;

public final class e_2 {
    private e_2() {
    }

    public static void l(Object presenter) {
        ((TimePickerTextInputPresenter) presenter).resetChecked();
    }
}
