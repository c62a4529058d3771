/*
 * Binds the views of fragment_dashboard: inflate creates the layout, and bind resolves every
 * required child by ID and wraps eight included rows as KvRowBinding key/value pairs. bind
 * performs every lookup before it fails, yet it reports only the first missing ID in lookup order.
 * The object only holds references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltaro.tv.R;

/**
 * Views of the dashboard / licence screen (layout fragment_dashboard).
 */
public final class DashboardBinding {
    /**
     * Cast from the inflated root, so fragment_dashboard must have a ScrollView at the top.
     */
    public final ScrollView root;
    public final View contentView;
    public final LinearLayout columnsContainer;
    public final LinearLayout columnLeft;
    public final LinearLayout columnRight;
    public final View spaceBetweenColumns;
    public final TextView tvAppVersion;
    public final TextView tvShortCode;
    public final TextView deviceCodeText;
    public final TextView tvDeviceInfo;
    public final TextView tvPlayerStatus;
    public final LinearLayout actionsRow;
    /**
     * The five action buttons are typed as plain View, so the layout may use any view kind for
     * them. Callers get only View methods unless they cast.
     */
    public final View btnWatchFree;
    public final View btnLibrary;
    public final View btnShare;
    public final View btnInstallApk;
    public final View btnReplaceApk;
    public final TextView tvPlaylistStatus;
    public final TextView nameText;
    public final TextView providerText;
    public final TextView summary;
    /**
     * Each row holds the key and value text views found inside that included row by
     * KvRowBinding.bind.
     */
    public final KvRowBinding rowPlayerExpires;
    public final KvRowBinding rowTimeLeft;
    public final KvRowBinding rowPlan;
    public final KvRowBinding rowWebPin;
    /**
     * Looked up under their own IDs, separate from the four rows above, so each field is a
     * distinct row in the layout.
     */
    public final KvRowBinding providerExpiryRow;
    public final KvRowBinding timeLeftRow;
    public final KvRowBinding connectionsRow;
    public final KvRowBinding serverRow;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private DashboardBinding(ScrollView root, View contentView, LinearLayout columnsContainer, LinearLayout columnLeft, LinearLayout columnRight, View spaceBetweenColumns, TextView tvAppVersion, TextView tvShortCode, TextView deviceCodeText, TextView tvDeviceInfo, TextView tvPlayerStatus, LinearLayout actionsRow, View btnWatchFree, View btnLibrary, View btnShare, View btnInstallApk, View btnReplaceApk, TextView tvPlaylistStatus, TextView nameText, TextView providerText, TextView summary, KvRowBinding rowPlayerExpires, KvRowBinding rowTimeLeft, KvRowBinding rowPlan, KvRowBinding rowWebPin, KvRowBinding providerExpiryRow, KvRowBinding timeLeftRow, KvRowBinding connectionsRow, KvRowBinding serverRow) {
        this.root = root;
        this.contentView = contentView;
        this.columnsContainer = columnsContainer;
        this.columnLeft = columnLeft;
        this.columnRight = columnRight;
        this.spaceBetweenColumns = spaceBetweenColumns;
        this.tvAppVersion = tvAppVersion;
        this.tvShortCode = tvShortCode;
        this.deviceCodeText = deviceCodeText;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvPlayerStatus = tvPlayerStatus;
        this.actionsRow = actionsRow;
        this.btnWatchFree = btnWatchFree;
        this.btnLibrary = btnLibrary;
        this.btnShare = btnShare;
        this.btnInstallApk = btnInstallApk;
        this.btnReplaceApk = btnReplaceApk;
        this.tvPlaylistStatus = tvPlaylistStatus;
        this.nameText = nameText;
        this.providerText = providerText;
        this.summary = summary;
        this.rowPlayerExpires = rowPlayerExpires;
        this.rowTimeLeft = rowTimeLeft;
        this.rowPlan = rowPlan;
        this.rowWebPin = rowWebPin;
        this.providerExpiryRow = providerExpiryRow;
        this.timeLeftRow = timeLeftRow;
        this.connectionsRow = connectionsRow;
        this.serverRow = serverRow;
    }

    /**
     * Uses no parent, so the root is not attached and its layout params are not resolved against a
     * container.
     */
    public static DashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to inflate. The root is added by addView afterwards
        // instead, while parent still supplies layout params. parent may be null only when
        // attachToParent is false, because addView is then skipped.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every ID even after one is missing, and the missingId == 0 guard keeps only the
     * first failure. For example, if tvShortCode and actionsRow were both absent, the message
     * names tvShortCode.
     */
    public static DashboardBinding bind(View root) {
        // ID of the first view not found; named in the exception.
        int missingId = 0;
        View contentView = root.findViewById(R.id.dashboardContent);
        if (contentView == null && missingId == 0) missingId = R.id.dashboardContent;
        LinearLayout columnsContainer = root.findViewById(R.id.columnsContainer);
        if (columnsContainer == null && missingId == 0) missingId = R.id.columnsContainer;
        LinearLayout columnLeft = root.findViewById(R.id.columnLeft);
        if (columnLeft == null && missingId == 0) missingId = R.id.columnLeft;
        LinearLayout columnRight = root.findViewById(R.id.columnRight);
        if (columnRight == null && missingId == 0) missingId = R.id.columnRight;
        View spaceBetweenColumns = root.findViewById(R.id.spaceBetweenColumns);
        if (spaceBetweenColumns == null && missingId == 0) missingId = R.id.spaceBetweenColumns;
        TextView tvAppVersion = root.findViewById(R.id.tvAppVersion);
        if (tvAppVersion == null && missingId == 0) missingId = R.id.tvAppVersion;
        TextView tvShortCode = root.findViewById(R.id.tvShortCode);
        if (tvShortCode == null && missingId == 0) missingId = R.id.tvShortCode;
        TextView deviceCodeText = root.findViewById(R.id.deviceCodeText);
        if (deviceCodeText == null && missingId == 0) missingId = R.id.deviceCodeText;
        TextView tvDeviceInfo = root.findViewById(R.id.tvDeviceInfo);
        if (tvDeviceInfo == null && missingId == 0) missingId = R.id.tvDeviceInfo;
        TextView tvPlayerStatus = root.findViewById(R.id.tvPlayerStatus);
        if (tvPlayerStatus == null && missingId == 0) missingId = R.id.tvPlayerStatus;
        LinearLayout actionsRow = root.findViewById(R.id.actionsRow);
        if (actionsRow == null && missingId == 0) missingId = R.id.actionsRow;
        View btnWatchFree = root.findViewById(R.id.btnWatchFree);
        if (btnWatchFree == null && missingId == 0) missingId = R.id.btnWatchFree;
        View btnLibrary = root.findViewById(R.id.btnLibrary);
        if (btnLibrary == null && missingId == 0) missingId = R.id.btnLibrary;
        View btnShare = root.findViewById(R.id.btnShare);
        if (btnShare == null && missingId == 0) missingId = R.id.btnShare;
        View btnInstallApk = root.findViewById(R.id.btnInstallApk);
        if (btnInstallApk == null && missingId == 0) missingId = R.id.btnInstallApk;
        View btnReplaceApk = root.findViewById(R.id.btnReplaceApk);
        if (btnReplaceApk == null && missingId == 0) missingId = R.id.btnReplaceApk;
        TextView tvPlaylistStatus = root.findViewById(R.id.tvPlaylistStatus);
        if (tvPlaylistStatus == null && missingId == 0) missingId = R.id.tvPlaylistStatus;
        TextView nameText = root.findViewById(R.id.playlistNameText);
        if (nameText == null && missingId == 0) missingId = R.id.playlistNameText;
        TextView providerText = root.findViewById(R.id.playlistProviderText);
        if (providerText == null && missingId == 0) missingId = R.id.playlistProviderText;
        TextView summary = root.findViewById(R.id.playlistSummary);
        if (summary == null && missingId == 0) missingId = R.id.playlistSummary;
        // Rows are fetched as plain View and bound only after the null check, so KvRowBinding.bind
        // never receives a null root.
        View rowPlayerExpiresView = root.findViewById(R.id.rowPlayerExpires);
        if (rowPlayerExpiresView == null && missingId == 0) missingId = R.id.rowPlayerExpires;
        View rowTimeLeftView = root.findViewById(R.id.rowTimeLeft);
        if (rowTimeLeftView == null && missingId == 0) missingId = R.id.rowTimeLeft;
        View rowPlanView = root.findViewById(R.id.rowPlan);
        if (rowPlanView == null && missingId == 0) missingId = R.id.rowPlan;
        View rowWebPinView = root.findViewById(R.id.rowWebPin);
        if (rowWebPinView == null && missingId == 0) missingId = R.id.rowWebPin;
        View providerExpiryRowView = root.findViewById(R.id.providerExpiryRow);
        if (providerExpiryRowView == null && missingId == 0) missingId = R.id.providerExpiryRow;
        View timeLeftRowView = root.findViewById(R.id.timeLeftRow);
        if (timeLeftRowView == null && missingId == 0) missingId = R.id.timeLeftRow;
        View connectionsRowView = root.findViewById(R.id.connectionsRow);
        if (connectionsRowView == null && missingId == 0) missingId = R.id.connectionsRow;
        View serverRowView = root.findViewById(R.id.serverRow);
        if (serverRowView == null && missingId == 0) missingId = R.id.serverRow;
        // Reached after all lookups, so one exception reports a single ID even when several views
        // are missing.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The ScrollView cast and the eight row binds run here. A row missing kv_key or kv_val
        // throws its own NullPointerException from KvRowBinding.bind, which names that inner ID
        // rather than the row's.
        return new DashboardBinding((ScrollView) root, contentView, columnsContainer, columnLeft, columnRight, spaceBetweenColumns, tvAppVersion, tvShortCode, deviceCodeText, tvDeviceInfo, tvPlayerStatus, actionsRow, btnWatchFree, btnLibrary, btnShare, btnInstallApk, btnReplaceApk, tvPlaylistStatus, nameText, providerText, summary, KvRowBinding.bind(rowPlayerExpiresView), KvRowBinding.bind(rowTimeLeftView), KvRowBinding.bind(rowPlanView), KvRowBinding.bind(rowWebPinView), KvRowBinding.bind(providerExpiryRowView), KvRowBinding.bind(timeLeftRowView), KvRowBinding.bind(connectionsRowView), KvRowBinding.bind(serverRowView));
    }
}
