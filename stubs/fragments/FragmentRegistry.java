// Stand-in under the shrunk name fragments.FragmentRegistry: androidx.fragment.app.FragmentManager as Glide's LifecycleRequestManagerRetriever takes it.
package fragments;

import androidx.fragment.app.FragmentManager;

public class FragmentRegistry {
    public final FragmentManager fragmentManager;

    public FragmentRegistry(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
