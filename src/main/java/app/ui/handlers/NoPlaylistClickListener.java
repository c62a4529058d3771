/*
 * Click handler for NoPlaylistFragment buttons, with the id given at construction picking the
 * action. Id 0 goes back, and any other id navigates through the fragment's NavController to a
 * fixed destination.
 */
package app.ui.handlers;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.beltaro.tv.ui.main.NoPlaylistFragment;

public final class NoPlaylistClickListener implements View.OnClickListener {
    public final int id;
    public final NoPlaylistFragment this$0;

    public NoPlaylistClickListener(NoPlaylistFragment noPlaylistFragment, int i) {
        this.id = i;
        this.this$0 = noPlaylistFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                NoPlaylistFragment fragment = this.this$0;
                // Fall back to the activity's back handling when there is nothing to pop.
                if (!FragmentKt.findNavController(fragment).popBackStack()) {
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            }
            default:
                // Null arguments and null navigation options mean the destination opens with its
                // defaults.
                FragmentKt.findNavController(this.this$0).navigate(2131428336, null, null);
                return;
        }
    }
}
