/*
 * Runnable that runs one of three home-fragment actions, picked by actionId. Id 0 hides the
 * overlay view, id 1 moves focus to the focus view, and any other id calls loadProviderInfo. The
 * first two do nothing when the binding is null.
 */
package app.ui.handlers;

public final class HomeDelayedAction implements Runnable {
    public final int actionId;
    public final com.beltaro.tv.ui.main.HomeFragment fragment;

    public HomeDelayedAction(com.beltaro.tv.ui.main.HomeFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0: {
                app.binding.HomeFragmentBinding homeFragmentBinding = fragment._binding;
                if (homeFragmentBinding != null) {
                    android.view.View overlay = homeFragmentBinding.overlayView;
                    if (overlay != null) {
                        // 8 is View.GONE, so the overlay also stops taking layout space.
                        overlay.setVisibility(8);
                    }
                }
                return;
            }
            case 1: {
                app.binding.HomeFragmentBinding homeFragmentBinding2 = fragment._binding;
                if (homeFragmentBinding2 != null) {
                    homeFragmentBinding2.focusView.requestFocus();
                }
                return;
            }
            default:
                fragment.loadProviderInfo();
                return;
        }
    }
}
