// Stand-in under the shrunk name ui.PaddingCallback: com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener.
package ui;

import android.view.View;

import compat.LoadStatusBlock;

public interface PaddingCallback {
    LoadStatusBlock onApplyWithPadding(View view, LoadStatusBlock insets, Padding initialPadding);
}
