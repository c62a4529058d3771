// Stand-in under the shrunk name ui.Padding: com.google.android.material.internal.ViewUtils.RelativePadding.
package ui;

public class Padding {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
