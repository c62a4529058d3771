// Stand-in under the shrunk name m2.e_2: com.google.android.material.bottomsheet.BottomSheetDialog.
package m2;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class e_2 extends BottomSheetDialog {
    public e_2(Context context) {
        super(context);
    }

    public e_2(Context context, int theme) {
        super(context, theme);
    }
}
