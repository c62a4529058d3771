/*
 * Bundles several no-argument actions on the home fragment, chosen by kind. Kind 0 returns the
 * binding's focus view, or null once the binding is gone. Kinds 1 and 2 restart the loader with
 * different ids. Any other kind flags a pending reload on the host activity before restarting the
 * loader.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import app.binding.HomeBinding;
import kotlin.jvm.functions.Function0;
import app.ui.handlers.MainActivity2;
import kotlin.Unit;

public final class HomeFragmentAction implements Function0 {
    public final int kind;
    public final AdvancedHomeFragment fragment;

    public HomeFragmentAction(AdvancedHomeFragment fragment, int id) {
        this.kind = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() { switch (kind) {
        case 0: { HomeBinding bind = this.fragment.viewBinding;
        return bind != null ? bind.focusView : null; }
        case 1: { AdvancedHomeFragment fragment = this.fragment;
        fragment.restartLoader(2131427435);
        break; }
        case 2: { AdvancedHomeFragment fragment = this.fragment;
        fragment.restartLoader(2131428336);
        break; }
        // The pending flag is set only when the host activity is a MainActivity2; the loader
        // restarts either way.
        default: { AdvancedHomeFragment fragment = this.fragment;
        MainActivity2 activity = fragment.getActivity() instanceof MainActivity2 ? (MainActivity2) fragment.getActivity() : null;
        if (activity != null) {
            activity.setReloadPending(true);
        }
        fragment.restartLoader(2131427435);
        break; }
    } 
    return Unit.INSTANCE;
    }
}
