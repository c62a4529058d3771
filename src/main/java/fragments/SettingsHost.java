package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's Hilt fragments: a Fragment whose view is built by the two-argument
 * onCreateView, which the subclasses override (the saved-state bundle is not handed on).
 */
public abstract class SettingsHost extends Fragment {
    public SettingsHost() {
        super();
    }

    public SettingsHost(int contentLayoutId) {
        super(contentLayoutId);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }
}
