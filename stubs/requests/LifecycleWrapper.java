// Stand-in under the shrunk name requests.LifecycleWrapper: com.bumptech.glide.manager.LifecycleLifecycle (a Glide Lifecycle over an androidx Lifecycle).
package requests;

import androidx.lifecycle.w_2;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.HashSet;
import java.util.Set;

public class LifecycleWrapper {
    public final w_2 lifecycle;
    public final Set<LifecycleListener> listeners = new HashSet<>();

    public LifecycleWrapper(w_2 lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }
}
