/*
 * Gathers the settings screen's views into one holder. Most arrive as constructor arguments,
 * eleven more are looked up by ID inside the given root, and several fields are second names for
 * views already held. All work happens during construction; the fields never change afterwards, so
 * callers read them directly and getRoot returns the FrameLayout that was passed in. Because an
 * alias shares its view, any text, visibility or listener set through one name shows through every
 * other name of that view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Views of the settings screen (layout fragment_settings), looked up by SettingsFragment.onCreateView
 * and handed to the constructor in that order. The callbacks read some views under other names:
 * those fields hold the same view (crystalShieldStatus is the service status text, sectionContent
 * the section panel, sectionMenu the menu list, favoritesBackupSwitch the backup switch,
 * parentalPinStatus the parental status text, deferredClickView the primary button, initialFocusView
 * the account card, and the manage-account QR code shows in the extra card's logo image).
 */
public final class SettingsBinding2 {
    /**
     * The outer layout of the screen, and also the container searched for the views that no
     * argument supplies.
     */
    public final FrameLayout root;
    public final ImageView headerImage;
    public final MaterialButton backupUploadButton;
    public final MaterialButton primaryButton;
    /**
     * copyDeviceIdButton, copyPinButton and menuImageButton are ImageButtons, not MaterialButtons.
     * MaterialButton methods such as setIcon or setText cannot be called on them without a
     * different view type.
     */
    public final ImageButton copyDeviceIdButton;
    public final ImageButton copyPinButton;
    public final MaterialButton secondaryButton;
    public final ImageButton menuImageButton;
    public final MaterialButton extraButton;
    public final MaterialButton manageButton;
    public final MaterialButton purchaseButton;
    public final MaterialButton backupRestoreButton;
    public final MaterialButton parentalPinButton;
    public final MaterialCardView headerCard;
    public final MaterialCardView summaryCard;
    public final MaterialCardView extraCard;
    public final LinearLayout sectionContainer;
    /**
     * Same LinearLayout as sectionContent, so children added or removed through either name change
     * the one panel.
     */
    public final LinearLayout sectionPanel;
    public final NestedScrollView scrollView;
    /**
     * Same LinearLayout as sectionMenu, so menu rows added through either name land in the same
     * list.
     */
    public final LinearLayout menuList;
    /**
     * Same ImageView as qrImage, so setting a QR bitmap replaces whatever logo was shown, and the
     * reverse.
     */
    public final ImageView logoImage;
    public final LinearLayout infoList;
    public final LinearLayout proxyRow;
    public final LinearLayout downloadsRow;
    /**
     * Section layouts and the cards of matching names further down are stored as separate,
     * unrelated fields. Nothing in this class ties a section to its card.
     */
    public final LinearLayout aboutSection;
    public final LinearLayout headerSection;
    public final LinearLayout accountSection;
    public final LinearLayout appearanceSection;
    public final LinearLayout backupSection;
    public final LinearLayout displaySection;
    public final LinearLayout generalSection;
    public final LinearLayout networkSection;
    public final LinearLayout parentalSection;
    public final LinearLayout playbackSection;
    public final LinearLayout storageSection;
    public final LinearLayout subtitlesSection;
    public final LinearLayout supportSection;
    /**
     * The constructor sets no adapter, selection or listener on any spinner or other view; it only
     * stores references, so all setup is left to the caller.
     */
    public final Spinner aspectRatioSpinner;
    public final Spinner textSizeSpinner;
    public final Spinner layoutSpinner;
    public final Spinner qualitySpinner;
    public final Spinner sleepTimerSpinner;
    public final Spinner themeSpinner;
    /**
     * Also exposed as favoritesBackupSwitch. A CompoundButton keeps a single checked-change
     * listener, so setting one through either name replaces the one set through the other.
     */
    public final SwitchMaterial backupSwitch;
    public final SwitchMaterial hwDecoderSwitch;
    public final SwitchMaterial serviceSwitch;
    public final MaterialCardView aboutCard;
    /**
     * Same card as initialFocusView; focus requested through that name lands on this card.
     */
    public final MaterialCardView accountCard;
    public final MaterialCardView appearanceCard;
    public final MaterialCardView backupCard;
    public final MaterialCardView displayCard;
    public final MaterialCardView generalCard;
    public final MaterialCardView networkCard;
    public final MaterialCardView parentalCard;
    public final MaterialCardView playbackCard;
    public final MaterialCardView storageCard;
    public final MaterialCardView subtitlesCard;
    public final MaterialCardView supportCard;
    public final TextView planText;
    public final TextView statusText;
    public final TextView startDateText;
    public final TextView versionText;
    public final TextView backupHintText;
    public final TextView proxyStatusText;
    public final TextView daysRemainingText;
    public final TextView sectionTitleText;
    public final TextView deviceIdText;
    public final TextView regionTitleText;
    public final TextView downloadsSummaryText;
    public final TextView expiryDateText;
    public final TextView proxyHintText;
    public final TextView lastSyncText;
    public final TextView pinText;
    public final TextView parentalStatusText;
    public final TextView settingTitleText;
    public final TextView settingSubtitleText;
    public final TextView settingValueText;
    public final TextView settingNoteText;
    public final TextView settingDetailText;
    public final TextView summaryTitleText;
    public final TextView summaryValueText;
    public final TextView summaryNoteText;
    public final TextView serviceTitleText;
    public final TextView regionText;
    public final TextView serviceStatusText;
    /**
     * From here through sectionMenu, each field repeats a view already stored above; none is
     * looked up or created on its own. This one is the same TextView as serviceStatusText.
     */
    public final TextView crystalShieldStatus;
    /**
     * Typed as View, so only View methods are reachable through this name, although it holds the
     * primary MaterialButton.
     */
    public final View deferredClickView;
    public final SwitchMaterial favoritesBackupSwitch;
    /**
     * Typed as View as well; it is the account card, with card methods hidden behind this type.
     */
    public final View initialFocusView;
    public final TextView parentalPinStatus;
    /**
     * Holds the extra card itself, so hiding or showing qrContainer hides or shows that whole
     * card.
     */
    public final View qrContainer;
    public final ImageView qrImage;
    public final LinearLayout sectionContent;
    public final LinearLayout sectionMenu;
    /** The playlist info card and the account expiry badge, filled by updatePlaylistInfo and
     * updatePlaylistStatus; looked up in root. */
    public final View infoCard;
    /**
     * These are found by ID in root rather than passed in. findViewById returns null when the
     * inflated layout has no view with that ID, so callers must null-check each of them before
     * use.
     */
    public final TextView providerName;
    public final TextView serverHost;
    public final TextView liveCount;
    public final TextView movieCount;
    public final TextView seriesCount;
    public final TextView expiryDate;
    public final TextView expiryStatus;
    public final TextView lastSynced;
    public final TextView expiryBadge;
    /** The check-for-updates button (the primary button), as UpdateChecker names it. */
    public final MaterialButton checkUpdateButton;
    /** The channel count of the active playlist (ChannelCountUpdater). */
    public final TextView countText;

    /**
     * Parameter order must match the order in which SettingsFragment looks the views up. Long runs
     * of parameters share one type (MaterialCardView, LinearLayout, TextView), so two swapped
     * arguments still compile and silently bind the wrong view to a name.
     */
    public SettingsBinding2(FrameLayout root, ImageView headerImage, MaterialButton backupUploadButton,
            MaterialButton primaryButton, ImageButton copyDeviceIdButton, ImageButton copyPinButton,
            MaterialButton secondaryButton, ImageButton menuImageButton, MaterialButton extraButton,
            MaterialButton manageButton, MaterialButton purchaseButton, MaterialButton backupRestoreButton,
            MaterialButton parentalPinButton, MaterialCardView headerCard, MaterialCardView summaryCard,
            MaterialCardView extraCard, LinearLayout sectionContainer, LinearLayout sectionPanel,
            NestedScrollView scrollView, LinearLayout menuList, ImageView logoImage, LinearLayout infoList,
            LinearLayout proxyRow, LinearLayout downloadsRow, LinearLayout aboutSection, LinearLayout
            headerSection, LinearLayout accountSection, LinearLayout appearanceSection, LinearLayout
            backupSection, LinearLayout displaySection, LinearLayout generalSection, LinearLayout
            networkSection, LinearLayout parentalSection, LinearLayout playbackSection, LinearLayout
            storageSection, LinearLayout subtitlesSection, LinearLayout supportSection, Spinner
            aspectRatioSpinner, Spinner textSizeSpinner, Spinner layoutSpinner, Spinner qualitySpinner,
            Spinner sleepTimerSpinner, Spinner themeSpinner, SwitchMaterial backupSwitch, SwitchMaterial
            hwDecoderSwitch, SwitchMaterial serviceSwitch, MaterialCardView aboutCard, MaterialCardView
            accountCard, MaterialCardView appearanceCard, MaterialCardView backupCard, MaterialCardView
            displayCard, MaterialCardView generalCard, MaterialCardView networkCard, MaterialCardView
            parentalCard, MaterialCardView playbackCard, MaterialCardView storageCard, MaterialCardView
            subtitlesCard, MaterialCardView supportCard, TextView planText, TextView statusText, TextView
            startDateText, TextView versionText, TextView backupHintText, TextView proxyStatusText, TextView
            daysRemainingText, TextView sectionTitleText, TextView deviceIdText, TextView regionTitleText,
            TextView downloadsSummaryText, TextView expiryDateText, TextView proxyHintText, TextView
            lastSyncText, TextView pinText, TextView parentalStatusText, TextView settingTitleText, TextView
            settingSubtitleText, TextView settingValueText, TextView settingNoteText, TextView
            settingDetailText, TextView summaryTitleText, TextView summaryValueText, TextView summaryNoteText,
            TextView serviceTitleText, TextView regionText, TextView serviceStatusText) {
        // These lookups run before this.root is assigned. That order is harmless because they read
        // the root parameter, not the field. Each search covers root's whole subtree and returns
        // the first view found with that ID.
        this.infoCard = root.findViewById(com.beltaro.tv.R.id.cardPlaylistInfo);
        this.providerName = root.findViewById(com.beltaro.tv.R.id.tvProviderName);
        this.serverHost = root.findViewById(com.beltaro.tv.R.id.tvServerHost);
        this.liveCount = root.findViewById(com.beltaro.tv.R.id.tvLiveCount);
        this.movieCount = root.findViewById(com.beltaro.tv.R.id.tvMovieCount);
        this.seriesCount = root.findViewById(com.beltaro.tv.R.id.tvSeriesCount);
        this.expiryDate = root.findViewById(com.beltaro.tv.R.id.tvExpiryDate);
        this.expiryStatus = root.findViewById(com.beltaro.tv.R.id.tvExpiryStatus);
        this.lastSynced = root.findViewById(com.beltaro.tv.R.id.tvLastSynced);
        this.expiryBadge = root.findViewById(com.beltaro.tv.R.id.tvExpiryBadge);
        // checkUpdateButton, primaryButton and deferredClickView are one button. A view keeps a
        // single OnClickListener, so the last listener set through any of the three names wins.
        this.checkUpdateButton = primaryButton;
        // The channel count is looked up like the playlist fields above and may be null for the
        // same reason.
        this.countText = root.findViewById(com.beltaro.tv.R.id.tvChannelCount);
        // From here on each argument goes into the field of the same name, so a field is only as
        // correct as the argument order at the call site.
        this.root = root;
        this.headerImage = headerImage;
        this.backupUploadButton = backupUploadButton;
        this.primaryButton = primaryButton;
        this.copyDeviceIdButton = copyDeviceIdButton;
        this.copyPinButton = copyPinButton;
        this.secondaryButton = secondaryButton;
        this.menuImageButton = menuImageButton;
        this.extraButton = extraButton;
        this.manageButton = manageButton;
        this.purchaseButton = purchaseButton;
        this.backupRestoreButton = backupRestoreButton;
        this.parentalPinButton = parentalPinButton;
        this.headerCard = headerCard;
        this.summaryCard = summaryCard;
        this.extraCard = extraCard;
        this.sectionContainer = sectionContainer;
        this.sectionPanel = sectionPanel;
        this.scrollView = scrollView;
        this.menuList = menuList;
        this.logoImage = logoImage;
        this.infoList = infoList;
        this.proxyRow = proxyRow;
        this.downloadsRow = downloadsRow;
        this.aboutSection = aboutSection;
        this.headerSection = headerSection;
        this.accountSection = accountSection;
        this.appearanceSection = appearanceSection;
        this.backupSection = backupSection;
        this.displaySection = displaySection;
        this.generalSection = generalSection;
        this.networkSection = networkSection;
        this.parentalSection = parentalSection;
        this.playbackSection = playbackSection;
        this.storageSection = storageSection;
        this.subtitlesSection = subtitlesSection;
        this.supportSection = supportSection;
        this.aspectRatioSpinner = aspectRatioSpinner;
        this.textSizeSpinner = textSizeSpinner;
        this.layoutSpinner = layoutSpinner;
        this.qualitySpinner = qualitySpinner;
        this.sleepTimerSpinner = sleepTimerSpinner;
        this.themeSpinner = themeSpinner;
        this.backupSwitch = backupSwitch;
        this.hwDecoderSwitch = hwDecoderSwitch;
        this.serviceSwitch = serviceSwitch;
        this.aboutCard = aboutCard;
        this.accountCard = accountCard;
        this.appearanceCard = appearanceCard;
        this.backupCard = backupCard;
        this.displayCard = displayCard;
        this.generalCard = generalCard;
        this.networkCard = networkCard;
        this.parentalCard = parentalCard;
        this.playbackCard = playbackCard;
        this.storageCard = storageCard;
        this.subtitlesCard = subtitlesCard;
        this.supportCard = supportCard;
        this.planText = planText;
        this.statusText = statusText;
        this.startDateText = startDateText;
        this.versionText = versionText;
        this.backupHintText = backupHintText;
        this.proxyStatusText = proxyStatusText;
        this.daysRemainingText = daysRemainingText;
        this.sectionTitleText = sectionTitleText;
        this.deviceIdText = deviceIdText;
        this.regionTitleText = regionTitleText;
        this.downloadsSummaryText = downloadsSummaryText;
        this.expiryDateText = expiryDateText;
        this.proxyHintText = proxyHintText;
        this.lastSyncText = lastSyncText;
        this.pinText = pinText;
        this.parentalStatusText = parentalStatusText;
        this.settingTitleText = settingTitleText;
        this.settingSubtitleText = settingSubtitleText;
        this.settingValueText = settingValueText;
        this.settingNoteText = settingNoteText;
        this.settingDetailText = settingDetailText;
        this.summaryTitleText = summaryTitleText;
        this.summaryValueText = summaryValueText;
        this.summaryNoteText = summaryNoteText;
        this.serviceTitleText = serviceTitleText;
        this.regionText = regionText;
        this.serviceStatusText = serviceStatusText;
        // Each alias is taken from a parameter that was just stored, so it is never null unless
        // the argument itself was null.
        this.crystalShieldStatus = serviceStatusText;
        this.deferredClickView = primaryButton;
        this.favoritesBackupSwitch = backupSwitch;
        this.initialFocusView = accountCard;
        this.parentalPinStatus = parentalStatusText;
        // The field type is View while the argument is a MaterialCardView, so card methods need a
        // cast when reached through qrContainer.
        this.qrContainer = extraCard;
        this.qrImage = logoImage;
        this.sectionContent = sectionPanel;
        this.sectionMenu = menuList;
    }

    /**
     * Returns the root argument as passed, not a copy or a looked-up view.
     */
    public FrameLayout getRoot() {
        return root;
    }
}
