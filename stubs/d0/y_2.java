// Stand-in under the shrunk name d0.y_2: androidx.fragment.app.Fragment with its renamed members.
package d0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

/**
 * The real callbacks are final here and hand on to the renamed ones that subclasses override. A renamed
 * callback that sets P (the real mCalled flag) in place of calling super still satisfies the real check.
 */
public abstract class y_2 extends Fragment {
    public boolean P;

    public y_2() {
        super();
    }

    public y_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    // onAttach(Activity)
    public void z(Activity activity) {
        this.P = true;
    }

    @Override
    public final void onAttach(Activity activity) {
        this.P = false;
        z(activity);
        if (this.P) {
            super.onAttach(activity);
        }
    }

    // onAttach(Context)
    public void A(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onAttach(Context context) {
        A(context);
    }

    // onCreateView(inflater, container, savedInstanceState)
    public View C(LayoutInflater inflater, ViewGroup container) {
        // C never receives the saved state, so an override cannot read it; Fragment's own default
        // ignores that bundle too.
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container);
    }

    // onDestroyView()
    public void E() {
        this.P = true;
    }

    @Override
    public final void onDestroyView() {
        this.P = false;
        E();
        if (this.P) {
            super.onDestroyView();
        }
    }

    // onGetLayoutInflater(savedInstanceState)
    public LayoutInflater G(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return G(savedInstanceState);
    }

    // onPause()
    public void I() {
        this.P = true;
    }

    @Override
    public final void onPause() {
        this.P = false;
        I();
        if (this.P) {
            super.onPause();
        }
    }

    // onResume()
    public void K() {
        this.P = true;
    }

    @Override
    public final void onResume() {
        this.P = false;
        K();
        if (this.P) {
            super.onResume();
        }
    }

    // onViewCreated(view, savedInstanceState)
    public void O(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        O(view, savedInstanceState);
    }

    // getDefaultViewModelProviderFactory()
    public ViewModelProvider.Factory c() {
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c();
    }

    // getContext()
    public Context k() {
        return super.getContext();
    }

    @Override
    public final Context getContext() {
        return k();
    }

    // getActivity()
    public final FragmentActivity i() {
        return getActivity();
    }

    // getParentFragmentManager()
    public final FragmentManager n() {
        return getParentFragmentManager();
    }

    // getResources()
    public final Resources o() {
        return getResources();
    }

    // getString(resId)
    public final String p(int resId) {
        return getString(resId);
    }

    // getString(resId, formatArgs), with the arguments first
    public final String q(Object[] formatArgs, int resId) {
        return getString(resId, formatArgs);
    }

    // getViewLifecycleOwner()
    public final LifecycleOwner r() {
        return getViewLifecycleOwner();
    }

    // requireActivity()
    public final FragmentActivity S() {
        return requireActivity();
    }

    // requireContext()
    public final Context T() {
        return requireContext();
    }

    // startActivity(intent)
    public final void X(Intent intent) {
        startActivity(intent);
    }
}
