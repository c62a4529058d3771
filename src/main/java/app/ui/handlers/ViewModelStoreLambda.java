/*
 * Zero-argument function over a lazily obtained ViewModelStoreOwner: kind 0 returns its
 * ViewModelStore, and any other kind returns its default creation extras. The owner is read from
 * lazyOwner on each call, so it is resolved only when the function first runs.
 */
package app.ui.handlers;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreLambda extends kotlin.jvm.internal.Lambda<Object> implements S4.a_2 {
    public final int kind;
    public final kotlin.Lazy lazyOwner;

    public ViewModelStoreLambda(kotlin.Lazy lazyOwner, int kind) {
        super(0);
        this.kind = kind;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
            default: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.lazyOwner.getValue();
                // Owners without a default factory fall back to l0.a_2.b.
                HasDefaultViewModelProviderFactory factoryOwner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : l0.a_2.b;
            }
        }
    }
}
