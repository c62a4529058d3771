/*
 * Holds the views of a settings screen and builds itself from a layout through inflate. inflate
 * inflates the layout, looks up each required view by ID in a fixed order, and returns a binding
 * only when every lookup succeeds. The first missing view ends the chain with an exception that
 * names its resource. The constructor stores each view under its settings name and again under a
 * second name that the splash screen reads, so the two sets of fields share the same objects.
 * getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tv.helpers.TvUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SettingsBinding {
    /**
     * Returned by getRoot. It is the inflated root itself, cast from View in inflate, and it is
     * the one view with no splash-screen name.
     */
    public final ConstraintLayout rootLayout;
    public final MaterialButton backBtn;
    public final MaterialButton clearCacheButton;
    public final MaterialButton languageButton;
    public final MaterialButton openSettingsBtn;
    public final MaterialButton playerEngineValueBtn;
    public final MaterialButton rateButton;
    public final MaterialButton themeButton;
    public final MaterialButton tvGuideDownloadButton;
    public final MaterialButton updateButton;
    public final MaterialButton versionValueBtn;
    public final ImageView appIcon;
    public final ImageView playerEngineIcon;
    public final ImageView tvGuideIcon;
    public final ImageView updateIcon;
    public final ImageView versionIcon;
    public final LinearLayout playerEngineRow;
    public final ScrollView scrollView;
    public final LinearLayout tvGuideDownloadRow;
    public final LinearLayout updateRow;
    public final LinearLayout versionRow;
    /**
     * The same object is also reachable as spinner, so showing or hiding it through either name
     * affects the other.
     */
    public final CircularProgressIndicator updateProgress;
    public final LinearLayout aboutRow;
    public final TextView appNameText;
    public final TextView cacheSizeText;
    public final TextView languageText;
    public final TextView playerEngineDescText;
    public final TextView statusText;
    public final TextView themeText;
    public final TextView titleText;
    public final TextView tvGuideDownloadDescText;
    public final TextView updateDescText;
    public final TextView versionDescText;
    /**
     * Typed only as View. inflate looks it up without a cast, so any view type under its ID is
     * accepted.
     */
    public final View divider;

    // The splash / activation screen reads the same views under these names (this binding is the
    // one SplashActivity inflates); each name is the view stored above with the same ID.
    public final CircularProgressIndicator spinner;
    public final ScrollView bodyScroll;
    /**
     * Button aliases map one to one in declaration order: menuButton is backBtn, saveButton is
     * clearCacheButton, searchButton is languageButton, and so on down to moreButton, which is
     * versionValueBtn.
     */
    public final MaterialButton menuButton;
    public final MaterialButton saveButton;
    public final MaterialButton searchButton;
    public final MaterialButton retryButton;
    public final MaterialButton confirmButton;
    public final MaterialButton closeButton;
    public final MaterialButton cancelButton;
    public final MaterialButton backButton;
    public final MaterialButton homeButton;
    public final MaterialButton moreButton;
    /**
     * The ImageView aliases map in declaration order: logoIcon is appIcon, arrowIcon is
     * playerEngineIcon, badgeIcon is tvGuideIcon, avatarIcon is updateIcon and indicatorIcon is
     * versionIcon.
     */
    public final ImageView logoIcon;
    public final ImageView arrowIcon;
    public final ImageView badgeIcon;
    public final ImageView avatarIcon;
    public final ImageView indicatorIcon;
    /**
     * The LinearLayout aliases map as follows: actionsLayout is playerEngineRow, rowLayout is
     * tvGuideDownloadRow, headerLayout is updateRow, layoutWebPinBadge is versionRow and
     * emptyLayout is aboutRow. scrollView appears only as bodyScroll.
     */
    public final LinearLayout actionsLayout;
    public final LinearLayout rowLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout layoutWebPinBadge;
    public final LinearLayout emptyLayout;
    /**
     * valueOne to valueFour are appNameText, cacheSizeText, languageText and playerEngineDescText,
     * in that order. labelOne is statusText and labelThree is themeText. There is no labelTwo
     * field, so titleText has no splash-screen name.
     */
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView subtitleText;
    public final TextView captionText;
    /**
     * codeHint and captionText are the same object, updateDescText, so text set through one
     * replaces the text shown through the other.
     */
    public final TextView codeHint;
    /**
     * Despite the name, this is a TextView, set from versionDescText.
     */
    public final TextView headerIcon;
    public final View viewGlow;

    /**
     * Stores every argument under its settings name, then assigns the splash-screen names from the
     * same arguments, so a settings field and its alias are always one object. The parameters run
     * in the order inflate passes them. Many share a type (ten MaterialButtons, ten TextViews,
     * five ImageViews and five LinearLayouts), so a swap compiles but binds the wrong view.
     */
    public SettingsBinding(
            ConstraintLayout rootLayout,
            MaterialButton backBtn,
            MaterialButton clearCacheButton,
            MaterialButton languageButton,
            MaterialButton openSettingsBtn,
            MaterialButton playerEngineValueBtn,
            MaterialButton rateButton,
            MaterialButton themeButton,
            MaterialButton tvGuideDownloadButton,
            MaterialButton updateButton,
            MaterialButton versionValueBtn,
            ImageView appIcon,
            ImageView playerEngineIcon,
            ImageView tvGuideIcon,
            ImageView updateIcon,
            ImageView versionIcon,
            LinearLayout playerEngineRow,
            ScrollView scrollView,
            LinearLayout tvGuideDownloadRow,
            LinearLayout updateRow,
            LinearLayout versionRow,
            CircularProgressIndicator updateProgress,
            LinearLayout aboutRow,
            TextView appNameText,
            TextView cacheSizeText,
            TextView languageText,
            TextView playerEngineDescText,
            TextView statusText,
            TextView themeText,
            TextView titleText,
            TextView tvGuideDownloadDescText,
            TextView updateDescText,
            TextView versionDescText,
            View divider) {
        this.rootLayout = rootLayout;
        this.backBtn = backBtn;
        this.clearCacheButton = clearCacheButton;
        this.languageButton = languageButton;
        this.openSettingsBtn = openSettingsBtn;
        this.playerEngineValueBtn = playerEngineValueBtn;
        this.rateButton = rateButton;
        this.themeButton = themeButton;
        this.tvGuideDownloadButton = tvGuideDownloadButton;
        this.updateButton = updateButton;
        this.versionValueBtn = versionValueBtn;
        this.appIcon = appIcon;
        this.playerEngineIcon = playerEngineIcon;
        this.tvGuideIcon = tvGuideIcon;
        this.updateIcon = updateIcon;
        this.versionIcon = versionIcon;
        this.playerEngineRow = playerEngineRow;
        this.scrollView = scrollView;
        this.tvGuideDownloadRow = tvGuideDownloadRow;
        this.updateRow = updateRow;
        this.versionRow = versionRow;
        this.updateProgress = updateProgress;
        this.aboutRow = aboutRow;
        this.appNameText = appNameText;
        this.cacheSizeText = cacheSizeText;
        this.languageText = languageText;
        this.playerEngineDescText = playerEngineDescText;
        this.statusText = statusText;
        this.themeText = themeText;
        this.titleText = titleText;
        this.tvGuideDownloadDescText = tvGuideDownloadDescText;
        this.updateDescText = updateDescText;
        this.versionDescText = versionDescText;
        this.divider = divider;
        // The splash-screen aliases start here. Their names follow no pattern from the settings
        // names; for example, backBtn becomes menuButton while tvGuideDownloadButton becomes
        // backButton. Check this block before renaming or reusing either name.
        this.spinner = updateProgress;
        this.bodyScroll = scrollView;
        this.menuButton = backBtn;
        this.saveButton = clearCacheButton;
        this.searchButton = languageButton;
        this.retryButton = openSettingsBtn;
        this.confirmButton = playerEngineValueBtn;
        this.closeButton = rateButton;
        this.cancelButton = themeButton;
        this.backButton = tvGuideDownloadButton;
        this.homeButton = updateButton;
        this.moreButton = versionValueBtn;
        this.logoIcon = appIcon;
        this.arrowIcon = playerEngineIcon;
        this.badgeIcon = tvGuideIcon;
        this.avatarIcon = updateIcon;
        this.indicatorIcon = versionIcon;
        this.actionsLayout = playerEngineRow;
        this.rowLayout = tvGuideDownloadRow;
        this.headerLayout = updateRow;
        this.layoutWebPinBadge = versionRow;
        this.emptyLayout = aboutRow;
        this.valueOne = appNameText;
        this.valueTwo = cacheSizeText;
        this.valueThree = languageText;
        this.valueFour = playerEngineDescText;
        this.labelOne = statusText;
        this.labelThree = themeText;
        this.subtitleText = tvGuideDownloadDescText;
        this.captionText = updateDescText;
        this.codeHint = updateDescText;
        this.headerIcon = versionDescText;
        this.viewGlow = divider;
    }

    /**
     * Returns the ConstraintLayout that inflate created, the same object that was passed in as
     * rootLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Builds a binding from a freshly inflated layout. Each required ID is looked up in turn, and
     * each lookup is nested inside the success branch of the one before, so the lookups stop at
     * the first null. When all of them succeed, the found views go to the constructor. Otherwise
     * control falls out of every nested block to the throw at the end, which reports the last ID
     * tried. The method never returns null.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned view is the layout's own
        // root and is not yet attached to any view group; the caller decides where it goes.
        View root = inflater.inflate(2131623971, null, false);
        // ID of the view currently looked up; named in the exception when it is missing
        int missingId = 2131427519;
        // Each lookup result is cast before its null check. A null casts without error, but a view
        // of another type under the ID throws ClassCastException here instead of the missing-view
        // error.
        MaterialButton backBtn = (MaterialButton) TvUtils.findViewByIdDeep(2131427519, root);
        if (backBtn != null) {
            // missingId is always updated just before the lookup it names, so when that lookup's
            // check fails, the throw reports exactly that ID. For example, if backBtn and
            // clearCacheButton are found but the languageButton lookup returns null, missingId
            // holds 2131427533 when the exception is built.
            missingId = 2131427520;
            MaterialButton clearCacheButton = (MaterialButton) TvUtils.findViewByIdDeep(2131427520, root);
            if (clearCacheButton != null) {
                missingId = 2131427533;
                MaterialButton languageButton = (MaterialButton) TvUtils.findViewByIdDeep(2131427533, root);
                if (languageButton != null) {
                    missingId = 2131427569;
                    MaterialButton openSettingsBtn = (MaterialButton) TvUtils.findViewByIdDeep(2131427569, root);
                    if (openSettingsBtn != null) {
                        missingId = 2131427593;
                        MaterialButton playerEngineValueBtn = (MaterialButton) TvUtils.findViewByIdDeep(2131427593,
                                root);
                        if (playerEngineValueBtn != null) {
                            missingId = 2131427595;
                            MaterialButton rateButton = (MaterialButton) TvUtils.findViewByIdDeep(2131427595, root);
                            if (rateButton != null) {
                                missingId = 2131427598;
                                MaterialButton themeButton = (MaterialButton) TvUtils.findViewByIdDeep(2131427598,
                                        root);
                                if (themeButton != null) {
                                    missingId = 2131427607;
                                    MaterialButton tvGuideDownloadButton = (MaterialButton) TvUtils
                                            .findViewByIdDeep(2131427607, root);
                                    if (tvGuideDownloadButton != null) {
                                        missingId = 2131427612;
                                        MaterialButton updateButton = (MaterialButton) TvUtils
                                                .findViewByIdDeep(2131427612, root);
                                        if (updateButton != null) {
                                            missingId = 2131427626;
                                            MaterialButton versionValueBtn = (MaterialButton) TvUtils
                                                    .findViewByIdDeep(2131427626, root);
                                            if (versionValueBtn != null) {
                                                missingId = 2131427777;
                                                // This lookup and five later ones only check that
                                                // the view exists. The result is neither stored nor
                                                // passed to the constructor, but if any of these
                                                // views is absent, inflate still throws.
                                                if (TvUtils.findViewByIdDeep(2131427777, root) != null) {
                                                missingId = 2131428021;
                                                // Another presence-only check. Even though the
                                                // result is dropped, the ImageView cast still throws
                                                // ClassCastException if a view of another type sits
                                                // under this ID.
                                                if ((ImageView) TvUtils.findViewByIdDeep(2131428021, root) != null) {
                                                missingId = 2131428022;
                                                ImageView appIcon = (ImageView) TvUtils.findViewByIdDeep(2131428022,
                                                        root);
                                                if (appIcon != null) {
                                                missingId = 2131428036;
                                                ImageView playerEngineIcon = (ImageView) TvUtils
                                                        .findViewByIdDeep(2131428036, root);
                                                if (playerEngineIcon != null) {
                                                missingId = 2131428040;
                                                ImageView tvGuideIcon = (ImageView) TvUtils
                                                        .findViewByIdDeep(2131428040, root);
                                                if (tvGuideIcon != null) {
                                                missingId = 2131428045;
                                                ImageView updateIcon = (ImageView) TvUtils
                                                        .findViewByIdDeep(2131428045, root);
                                                if (updateIcon != null) {
                                                missingId = 2131428050;
                                                ImageView versionIcon = (ImageView) TvUtils
                                                        .findViewByIdDeep(2131428050, root);
                                                if (versionIcon != null) {
                                                missingId = 2131428063;
                                                LinearLayout playerEngineRow = (LinearLayout) TvUtils
                                                        .findViewByIdDeep(2131428063, root);
                                                if (playerEngineRow != null) {
                                                missingId = 2131428065;
                                                // A presence-only check made with a LinearLayout
                                                // cast, so both the existence and the type of this
                                                // view are required.
                                                if ((LinearLayout) TvUtils.findViewByIdDeep(2131428065, root)
                                                        != null) {
                                                missingId = 2131428066;
                                                ScrollView scrollView = (ScrollView) TvUtils
                                                        .findViewByIdDeep(2131428066, root);
                                                if (scrollView != null) {
                                                missingId = 2131428068;
                                                LinearLayout tvGuideDownloadRow = (LinearLayout) TvUtils
                                                        .findViewByIdDeep(2131428068, root);
                                                if (tvGuideDownloadRow != null) {
                                                missingId = 2131428070;
                                                LinearLayout updateRow = (LinearLayout) TvUtils
                                                        .findViewByIdDeep(2131428070, root);
                                                if (updateRow != null) {
                                                missingId = 2131428072;
                                                LinearLayout versionRow = (LinearLayout) TvUtils
                                                        .findViewByIdDeep(2131428072, root);
                                                if (versionRow != null) {
                                                missingId = 2131428106;
                                                // A presence-only check with a ConstraintLayout
                                                // cast. A view of any other type under this ID fails
                                                // with ClassCastException.
                                                if ((ConstraintLayout) TvUtils.findViewByIdDeep(2131428106, root)
                                                        != null) {
                                                missingId = 2131428352;
                                                CircularProgressIndicator updateProgress =
                                                        (CircularProgressIndicator) TvUtils
                                                                .findViewByIdDeep(2131428352, root);
                                                // This progress indicator becomes both
                                                // updateProgress and spinner in the constructor.
                                                if (updateProgress != null) {
                                                missingId = 2131428388;
                                                LinearLayout aboutRow = (LinearLayout) TvUtils
                                                        .findViewByIdDeep(2131428388, root);
                                                if (aboutRow != null) {
                                                missingId = 2131428632;
                                                TextView appNameText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428632, root);
                                                if (appNameText != null) {
                                                missingId = 2131428633;
                                                TextView cacheSizeText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428633, root);
                                                if (cacheSizeText != null) {
                                                missingId = 2131428643;
                                                // A presence-only check on a TextView; removing this
                                                // view from the layout makes every inflate call
                                                // throw.
                                                if ((TextView) TvUtils.findViewByIdDeep(2131428643, root) != null) {
                                                missingId = 2131428664;
                                                TextView languageText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428664, root);
                                                if (languageText != null) {
                                                missingId = 2131428678;
                                                TextView playerEngineDescText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428678, root);
                                                if (playerEngineDescText != null) {
                                                missingId = 2131428777;
                                                TextView statusText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428777, root);
                                                if (statusText != null) {
                                                missingId = 2131428792;
                                                TextView themeText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428792, root);
                                                if (themeText != null) {
                                                missingId = 2131428807;
                                                TextView titleText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428807, root);
                                                if (titleText != null) {
                                                missingId = 2131428811;
                                                // The last presence-only check. The titleText found
                                                // just before it is kept, but this one is dropped.
                                                if ((TextView) TvUtils.findViewByIdDeep(2131428811, root) != null) {
                                                missingId = 2131428816;
                                                TextView tvGuideDownloadDescText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428816, root);
                                                if (tvGuideDownloadDescText != null) {
                                                missingId = 2131428826;
                                                TextView updateDescText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428826, root);
                                                if (updateDescText != null) {
                                                missingId = 2131428831;
                                                TextView versionDescText = (TextView) TvUtils
                                                        .findViewByIdDeep(2131428831, root);
                                                if (versionDescText != null) {
                                                missingId = 2131428851;
                                                // Taken as a plain View with no cast, so any view
                                                // type under this ID passes.
                                                View divider = TvUtils.findViewByIdDeep(2131428851, root);
                                                if (divider != null) {
                                                    // Reached only after every lookup has returned
                                                    // non-null. The root is cast to ConstraintLayout
                                                    // only at this point, so a layout whose root is
                                                    // another type fails with ClassCastException after
                                                    // all lookups have passed. The arguments follow the
                                                    // constructor's order exactly.
                                                    return new SettingsBinding((ConstraintLayout) root, backBtn,
                                                            clearCacheButton, languageButton, openSettingsBtn,
                                                            playerEngineValueBtn, rateButton, themeButton,
                                                            tvGuideDownloadButton, updateButton, versionValueBtn,
                                                            appIcon, playerEngineIcon, tvGuideIcon, updateIcon,
                                                            versionIcon, playerEngineRow, scrollView,
                                                            tvGuideDownloadRow, updateRow, versionRow,
                                                            updateProgress, aboutRow, appNameText, cacheSizeText,
                                                            languageText, playerEngineDescText, statusText,
                                                            themeText, titleText, tvGuideDownloadDescText,
                                                            updateDescText, versionDescText, divider);
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that lookup's ID.
        // getResourceName turns the ID into the package:type/entry form, so the message shows a
        // readable resource name instead of the raw number.
        String resourceName = root.getResources().getResourceName(missingId);
        // Joins the fixed prefix and the resource name with concat and throws, rather than
        // returning a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
