/*
 * Timer task whose every run posts a HomeDelayedAction of kind 2 to the home fragment's root view,
 * so the work runs on the UI thread rather than the timer thread.
 */
package app.ui.handlers;

import android.view.View;

import com.beltaro.tv.ui.main.HomeFragment;

import java.util.TimerTask;

import app.binding.HomeFragmentBinding;

public final class HomeRefreshTask extends TimerTask {

    public final HomeFragment fragment;

    public HomeRefreshTask(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        HomeFragmentBinding binding = homeFragment._binding;
        // If the binding or its root is null, the tick is dropped and nothing is posted.
        if (binding != null) {
            View view = binding.root;
            if (view != null) {
                view.post(new HomeDelayedAction(homeFragment, 2));
            }
        }
    }
}
