// Stand-in under the shrunk name compat.ApplyListener: androidx.core.view.OnApplyWindowInsetsListener (onApplyWindowInsets renamed onApply).
package compat;

import android.view.View;

public interface ApplyListener {
    LoadStatusBlock onApply(View view, LoadStatusBlock insets);
}
