package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click listener shared by several screens; variant picks the action. 10 to 15 are the back
 * buttons of the watch library (toolbar navigation) and of the settings sub-screens (appearance,
 * language, parental, playback, privacy): they go back as the system back key does.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public ActionClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                ((Fragment) target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 6: {
                // The catalogue hero's play button.
                ((PlayTarget) target).playHero();
                break;
            }
            case 7: {
                // The advanced rail's logo opens or folds the side menu.
                app.advanced.SideNavController rail = (app.advanced.SideNavController) target;
                rail.setExpanded(!rail.expanded);
                break;
            }
            default:
                break;
        }
    }
}
