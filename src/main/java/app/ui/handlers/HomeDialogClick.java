/*
 * Dialog button listener for the home fragment; the index of the pressed button is ignored and
 * actionId picks the action. Id 0 shows a toast and launches HomeActivityTask, but only when the
 * host activity is a MainActivity2. Id 1 navigates to the settings destination. Any other id
 * clicks the action button in code.
 */
package app.ui.handlers;

import androidx.lifecycle.LifecycleOwnerKt;
import com.beltaro.tv.R;

public final class HomeDialogClick implements android.content.DialogInterface.OnClickListener {
    public final int actionId;
    public final com.beltaro.tv.ui.main.HomeFragment fragment;

    public HomeDialogClick(com.beltaro.tv.ui.main.HomeFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0: {
                com.beltaro.tv.ui.main.HomeFragment home = this.fragment;
                android.app.Activity hostActivity = home.getActivity();
                MainActivity2 activity = null;
                // With any other host activity, activity stays null and the whole action is
                // skipped, toast included.
                if (hostActivity instanceof MainActivity2) {
                    activity = (MainActivity2) hostActivity;
                }
                if (activity != null) {
                    android.widget.Toast.makeText(home.requireContext(), 2132083184, 0).show();
                    // The task is started in the scope of the fragment's view lifecycle owner
                    // rather than the fragment's own lifecycle.
                    app.coroutines.Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(home.getViewLifecycleOwner()), null, null, new HomeActivityTask(activity, home, null), 3);
                }
                return;
            }
            case 1: {
                com.beltaro.tv.ui.main.HomeFragment home2 = this.fragment;
                try {
                    // findNavController throws when no NavController is found, and navigate throws
                    // when the destination can't be reached from the current one. The catch keeps
                    // either failure from escaping the click; createFailure only wraps the error,
                    // and its result is discarded.
                    androidx.navigation.fragment.NavHostFragment.findNavController(home2).navigate(R.id.settingsFragment, null, null);
                } catch (java.lang.Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
                return;
            }
            default: {
                app.binding.HomeFragmentBinding homeFragmentBinding = this.fragment._binding;
                android.view.View button = homeFragmentBinding.actionButton;
                if (button != null) {
                    // performClick runs the button's click listener as if the user had tapped it.
                    button.performClick();
                }
                return;
            }
        }
    }
}
