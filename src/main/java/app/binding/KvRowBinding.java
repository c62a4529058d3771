/*
 * Wraps a dashboard key/value row. inflate creates dashboard_kv_row, and bind, which
 * DashboardBinding also calls on rows already inside its own layout, finds the key and value text
 * views and fails naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltaro.tv.R;

/**
 * One key/value row of the dashboard (layout dashboard_kv_row).
 */
public final class KvRowBinding {
    public final LinearLayout root;
    public final TextView kvKey;
    public final TextView kvVal;

    /**
     * Private, so rows are only made through bind after both text views have been found.
     */
    private KvRowBinding(LinearLayout root, TextView kvKey, TextView kvVal) {
        this.root = root;
        this.kvKey = kvKey;
        this.kvVal = kvVal;
    }

    public static KvRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is touched only when attachToParent is true. The root is inflated unattached and
     * added afterwards.
     */
    public static KvRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_kv_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * root is cast to LinearLayout, so every row passed in, including those inside
     * fragment_dashboard, needs a LinearLayout root. Both IDs are looked up before the throw; if
     * both are absent, the message names kv_key.
     */
    public static KvRowBinding bind(View root) {
        // ID of the first view not found; named in the exception.
        int missingId = 0;
        TextView kvKey = root.findViewById(R.id.kv_key);
        if (kvKey == null && missingId == 0) missingId = R.id.kv_key;
        TextView kvVal = root.findViewById(R.id.kv_val);
        if (kvVal == null && missingId == 0) missingId = R.id.kv_val;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        return new KvRowBinding((LinearLayout) root, kvKey, kvVal);
    }
}
