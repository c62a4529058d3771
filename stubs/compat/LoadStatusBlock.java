// Stand-in under the shrunk name compat.LoadStatusBlock: androidx.core.view.WindowInsetsCompat, as ItemSlotHolder's insets branch passes it on.
package compat;

import androidx.core.view.WindowInsetsCompat;

public class LoadStatusBlock {
    public final WindowInsetsCompat insets;

    public LoadStatusBlock(WindowInsetsCompat insets) {
        this.insets = insets;
    }
}
