// Stand-in under the shrunk name builders.FavoritesBinding: the Hilt-generated FragmentComponentBuilder (dagger.hilt.android.internal.builders).
package builders;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * build() requires a fragment yet, unlike Hilt's generated builder, does not pass it to
 * FragmentComponentImpl.
 */
public final class FavoritesBinding implements FragmentComponentBuilder {
    public ApplicationComponentImpl singletonImpl;
    public ActivityRetainedComponentImpl activityRetainedImpl;
    public ActivityComponentImpl activityImpl;
    public Fragment fragment;

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentComponent build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl);
    }
}
