/*
 * Key listener that moves focus between two panes on d-pad presses. Id 0 sends DPAD_RIGHT to
 * endPane, and any other id sends DPAD_LEFT to startPane. Only the key-down of that key is
 * consumed; its key-up and all other keys return false and pass on.
 */
package app.ui.handlers;

public final class LiveTvKeyListener implements android.view.View.OnKeyListener {
    public final int actionId;
    public final com.beltaro.tv.ui.main.LiveTvFragment fragment;

    public LiveTvKeyListener(com.beltaro.tv.ui.main.LiveTvFragment liveTvFragment, int i) {
        this.actionId = i;
        this.fragment = liveTvFragment;
    }

    @Override
    public final boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
        switch (this.actionId) {
            case 0: {
                boolean handled;
                // Key down on DPAD_RIGHT
                if (event.getAction() == 0 && keyCode == 22) {
                    app.binding.RecordingsBinding binding = this.fragment.binding;
                    // Requires binding to be non-null when the key arrives.
                    binding.endPane.requestFocus();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                boolean handled;
                // Key down on DPAD_LEFT
                if (event.getAction() == 0 && keyCode == 21) {
                    app.binding.RecordingsBinding binding = this.fragment.binding;
                    binding.startPane.requestFocus();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
