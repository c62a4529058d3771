/*
 * Serves three EpgFragment controls from one listener class, chosen by the actionId fixed at
 * construction. Action 0 handles back navigation, action 1 hands a guide refresh to the view's
 * lifecycle scope, and any other value toggles the search bar together with the soft keyboard and
 * the adapter's list.
 */
package epg;

import app.coroutines.z_2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ListAdapter;

import com.beltaro.tv.ui.epg.EpgFragment;

import java.util.ArrayList;

public final class EpgClickListener implements View.OnClickListener {
    public final int actionId;
    public final EpgFragment fragment;

    public EpgClickListener(EpgFragment epgFragment, int i) {
        this.actionId = i;
        this.fragment = epgFragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.actionId;
        EpgFragment epgFragment = this.fragment;
        switch (i) {
            case 0:
                Fragment hostFragment = epgFragment;
                // When this call chain on the fragment returns false, the press is passed to the
                // activity's back-press dispatcher instead.
                if (!v5.l_2.m(hostFragment).p()) {
                    hostFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 1:
                // RefreshGuideAction is handed to z_2.t with the view lifecycle owner's scope, not
                // the fragment's own.
                z_2.t(LifecycleOwnerKt.getLifecycleScope(epgFragment.getViewLifecycleOwner()), null, null, new RefreshGuideAction(epgFragment, null), 3);
                break;
            default:
                Intrinsics.checkNotNull(epgFragment.binding);
                View searchContainer = epgFragment.binding.searchContainer;
                Intrinsics.checkNotNullExpressionValue(searchContainer, "searchContainer");
                // 0 is VISIBLE and 8 is GONE; a visible bar is closed, and any other state opens
                // it.
                if (searchContainer.getVisibility() == 0) {
                    searchContainer.setVisibility(8);
                    Intrinsics.checkNotNull(epgFragment.binding);
                    epgFragment.binding.etSearch.setText("");
                    // The service is type-checked, so the keyboard step is skipped rather than
                    // failing if no InputMethodManager comes back; a null window token is passed
                    // when the fragment has no view.
                    Object systemService = epgFragment.requireContext().getSystemService("input_method");
                    InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                    if (inputMethodManager != null) {
                        View view = epgFragment.getView();
                        inputMethodManager.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 0);
                    }
                    // Closing search puts the saved full list back into the adapter when one
                    // exists; epgAdapter must already be initialized, or an
                    // UninitializedPropertyAccessException is thrown.
                    java.util.List list = epgFragment.currentPrograms;
                    if (list != null) {
                        ListAdapter adapter = epgFragment.epgAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epgAdapter");
                            throw null;
                        }
                        adapter.submitList(list);
                    }
                } else {
                    searchContainer.setVisibility(0);
                    Intrinsics.checkNotNull(epgFragment.binding);
                    // Focus is requested before showSoftInput so the keyboard attaches to the
                    // search field; flag 1 is SHOW_IMPLICIT.
                    epgFragment.binding.etSearch.requestFocus();
                    Intrinsics.checkNotNull(epgFragment.binding);
                    EditText editText = epgFragment.binding.etSearch;
                    Intrinsics.checkNotNullExpressionValue(editText, "etSearch");
                    Object inputService = epgFragment.requireContext().getSystemService("input_method");
                    InputMethodManager keyboard = inputService instanceof InputMethodManager ? (InputMethodManager) inputService : null;
                    if (keyboard != null) {
                        keyboard.showSoftInput(editText, 1);
                    }
                }
                break;
        }
    }
}
