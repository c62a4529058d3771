// Stand-in under the shrunk name f2.a_2: Material's styleable arrays (s = R.styleable.MaterialAlertDialog).
package f2;

public final class a_2 {
    public static final int[] s = com.google.android.material.R.styleable.MaterialAlertDialog;

    private a_2() {
    }
}
