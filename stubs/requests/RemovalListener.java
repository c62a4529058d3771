// Stand-in under the shrunk name requests.RemovalListener: the LifecycleListener LifecycleRequestManagerRetriever adds so a destroyed lifecycle's manager leaves the cache.
package requests;

import androidx.lifecycle.w_2;

import com.bumptech.glide.manager.LifecycleListener;

public class RemovalListener implements LifecycleListener {
    public final Object owner;
    public final w_2 lifecycle;

    public RemovalListener(Object owner, w_2 lifecycle) {
        this.owner = owner;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
