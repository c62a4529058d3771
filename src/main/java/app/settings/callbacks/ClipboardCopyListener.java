/*
 * Copies one string to the clipboard on click and confirms with a short toast. The constructor
 * used sets action: (fragment, text) gives 0, which copies under the label "Device Code", and
 * (text, fragment) gives 1, which copies under "Web Login PIN".
 */
package app.settings.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.beltaro.tv.ui.settings.SettingsFragment;

/**
 * Copies the device code or the web login PIN to the clipboard.
 */
public final class ClipboardCopyListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;
    public final String text;

    public ClipboardCopyListener(final SettingsFragment fragment, final String text) {
        this.action = 0;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                final SettingsFragment fragment = this.fragment;
                final ClipboardManager clipboardManager = fragment.T().getSystemService(ClipboardManager.class);
                // With no clipboard service the copy is skipped, yet the toast below still shows.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Device Code", text));
                }
                Toast.makeText(fragment.T(), 2132082819, 0).show();
                break;
            default:
                final String text = this.text;
                // Only the PIN branch checks for null text; with null it neither copies nor shows
                // a toast.
                if (text != null) {
                    final SettingsFragment fragment2 = this.fragment;
                    final ClipboardManager clipboardManager2 = fragment2.T().getSystemService(ClipboardManager.class);
                    if (clipboardManager2 != null) {
                        clipboardManager2.setPrimaryClip(ClipData.newPlainText("Web Login PIN", text));
                    }
                    Toast.makeText(fragment2.T(), 2132082819, 0).show();
                }
                break;
        }
    }

    /**
     * Argument order is the only thing that tells the two constructors apart.
     */
    public ClipboardCopyListener(final String text, final SettingsFragment fragment) {
        this.action = 1;
        this.text = text;
        this.fragment = fragment;
    }
}
