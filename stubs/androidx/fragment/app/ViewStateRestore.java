// Hand-on into androidx.fragment.app for TaskRunnable kind 16: Fragment's view-state restore runnable
// (mViewLifecycleOwner.performRestore(mSavedViewRegistryState), then the state dropped); those members are package-private.
package androidx.fragment.app;

public final class ViewStateRestore {
    private ViewStateRestore() {
    }

    /** Restores the fragment's saved view registry state into its view lifecycle owner. */
    public static void restore(Fragment fragment) {
        fragment.mViewLifecycleOwner.performRestore(fragment.mSavedViewRegistryState);
    }

    /** Drops the saved view registry state, so it is applied only once. */
    public static void clear(Fragment fragment) {
        fragment.mSavedViewRegistryState = null;
    }
}
