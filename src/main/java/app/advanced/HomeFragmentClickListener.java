/*
 * Click handlers for the home fragment, selected by kind: refresh, navigate, start a playlist
 * check, or open the hero item. The refresh path disables its button and then launches one of two
 * coroutines on the view lifecycle scope, passing them the fragment and the host activity.
 */
package app.advanced;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import app.binding.HomeBinding;
import app.coroutines.Coroutines;
import app.playlist.RunningState;
import app.ui.handlers.MainActivity2;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final AdvancedHomeFragment fragment;

    public HomeFragmentClickListener(AdvancedHomeFragment fragment, int id) {
        this.kind = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) { switch (kind) {
        case 0: { AdvancedHomeFragment fragment = this.fragment;
        MainActivity2 activity = fragment.getActivity() instanceof MainActivity2 ? (MainActivity2) fragment.getActivity() : null;
        if (activity != null) {
            HomeBinding bind = fragment.viewBinding;
            if (bind != null) {
                TextView button = bind.refreshButton;
                // Disabling the button before the launch keeps further clicks from starting a
                // second refresh while it stays disabled.
                button.setEnabled(false);
                button.setText(2132083184);
                // The subscription status is refreshed when content is shown or playlist health
                // already has a status. Only hidden content with no status yet loads the counts
                // instead.
                if (!fragment.contentHidden || fragment.getPlaylistHealth().getStatus().getValue() != null) {
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, null, new RefreshSubscriptionStatus(null, fragment, activity), 3);
                } else {
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, null, new LoadCountsContinuation(null, fragment, activity), 3);
                }
            }
        }
        break; }
        case 1: { AdvancedHomeFragment fragment = this.fragment;
        try { NavHostFragment.findNavController(fragment).navigate(2131428336, null, null);
        } catch (Throwable thr) {
            // Navigation failures are ignored.
        }
        break; }
        case 2: { AdvancedHomeFragment fragment = this.fragment;
        // A check starts only when the refresh state is not already running.
        if (fragment.getPlaylistRefresh().state.getValue() instanceof RunningState) {} else fragment.getPlaylistRefresh().startChecking();
        break; }
        default: { AdvancedHomeFragment fragment = this.fragment;
        // Nothing happens until a hero item has been set.
        AdvPoster hero = fragment.heroItem;
        if (hero != null) {
            fragment.openItem(hero);
        }
        break; }
    } }
}
