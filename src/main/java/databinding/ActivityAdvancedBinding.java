package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding for activity_advanced: the root, the nav host (also read as contentContainer) and the
 * side rail. AdvancedMainActivity looks the views up itself and hands them to the constructor.
 */
public final class ActivityAdvancedBinding {
    public final ConstraintLayout root;
    public final FragmentContainerView advNavHost;
    public final FragmentContainerView contentContainer;
    public final RailLayoutBinding railLayout;

    /**
     * The last argument (29 from AdvancedMainActivity) is not kept.
     */
    public ActivityAdvancedBinding(ConstraintLayout root, FragmentContainerView advNavHost,
            RailLayoutBinding railLayout, int unused) {
        this.root = root;
        this.advNavHost = advNavHost;
        this.contentContainer = advNavHost;
        this.railLayout = railLayout;
    }
}
