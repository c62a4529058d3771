// Stand-in under the shrunk name h.k_2: androidx.appcompat.app.AppCompatActivity with its renamed members.
package h;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/** getDefaultViewModelProviderFactory is final here and hands on to c(), which subclasses override. */
public abstract class k_2 extends AppCompatActivity {

    // getDefaultViewModelProviderFactory()
    public ViewModelProvider.Factory c() {
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c();
    }

    // getDefaultViewModelCreationExtras()
    public final CreationExtras d() {
        return getDefaultViewModelCreationExtras();
    }

    // addOnContextAvailableListener(listener)
    public final void j(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }

    // registerForActivityResult(contract, callback), with the callback first
    public final <I, O> e.h_2 p(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return new e.h_2(registerForActivityResult(contract, callback));
    }
}
