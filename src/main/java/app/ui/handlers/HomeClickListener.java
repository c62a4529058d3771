/*
 * One listener class serves the home screen's clickable elements, and the actionId fixed at
 * construction picks which branch of onClick runs. The fragment supplies the checks and state the
 * branches use. Many branches pass a resource id, and sometimes arguments, to the object that
 * v5.l_2.m or N0.a_2.t returns for the fragment. Some first pass gates such as the playlist health
 * check, or the subscription and access checks. Others open a dialog, launch a document picker,
 * request a location permission, or hand a coroutine with the view lifecycle scope to c5.z_2.t.
 * Action 15 waits for the channel count on a plain thread and posts the outcome back through the
 * clicked view.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.playlist.AppUtils;
import app.playlist.MultiClickListener;

import com.beltaro.tv.ui.main.HomeFragment;
import com.beltaro.tv.ui.search.SearchActivity;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;

/** Click handlers for the home screen, selected by action id */
public final class HomeClickListener implements View.OnClickListener {
    /**
     * Values 0 to 18 each have their own case; any other value falls through to the default
     * branch, the series action.
     */
    public final int actionId;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.actionId = i;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String uuid;
        // z is never reassigned, so action 15 uses it as the false result when the channel count
        // is not positive.
        boolean z = false;
        switch (this.actionId) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                // The action goes ahead only when showPlaylistHealthDialog returns false; actions
                // 2, 9, 16 and 17 use the same guard.
                if (!homeFragment.showPlaylistHealthDialog()) {
                    v5.l_2.m(homeFragment).m(2131427808, null, null);
                }
                break;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                // Both checks must return false to go on; actions 15, 18 and the default branch
                // use the same pair.
                if (!homeFragment2.checkSubscriptionOrToast() && !homeFragment2.isAccessBlocked()) {
                    SharedPreferences sharedPreferences = homeFragment2.requireContext().getSharedPreferences("capability_prefs", 0);
                    sharedPreferences.getBoolean("has_epg", false);
                    boolean z2 = sharedPreferences.getBoolean("has_catchup", false);
                    int i = sharedPreferences.getInt("catchup_days", 0);
                    sharedPreferences.getBoolean("has_vod", false);
                    sharedPreferences.getBoolean("has_series", false);
                    // Catch-up opens only when the flag is true and at least one day is stored.
                    // For example, has_catchup true with catchup_days 0 still shows the
                    // explanation dialog.
                    if (z2 && i > 0) {
                        N0.a_2.t(homeFragment2).m(2131427660, null, null);
                        break;
                    } else {
                        Context context = homeFragment2.requireContext();
                        new h.h_2(context).setTitle("Catch-up TV")
                                .c("Catch-up replay isn't enabled on your current playlist.\n\nAsk your reseller to enable catch-up, then pull-to-refresh on Live TV.")
                                .i("OK", null).k();
                        break;
                    }
                }
                break;
            case 2:
                HomeFragment homeFragment3 = this.fragment;
                if (!homeFragment3.showPlaylistHealthDialog()) {
                    v5.l_2.m(homeFragment3).m(2131427887, null, null);
                }
                break;
            case 3:
                // Actions 3 and 13 pass this same id with no arguments; actions 6 and 11 pass it
                // with an openSection=account pair.
                v5.l_2.m(this.fragment).m(2131428470, null, null);
                break;
            case 4:
                HomeFragment homeFragment4 = this.fragment;
                Bundle bundle;
                // The "tab"=downloads entry is added only when hasPendingState is true; otherwise
                // null is passed.
                if (!homeFragment4.hasPendingState) {
                    bundle = null;
                } else {
                    bundle = new Bundle();
                    bundle.putString("tab", "downloads");
                }
                v5.l_2.m(homeFragment4).m(2131428366, bundle, null);
                break;
            case 5:
                HomeFragment homeFragment5 = this.fragment;
                try {
                    // Both video and audio MIME types are offered. If no activity can handle the
                    // request, the exception is caught and a long toast with a string resource is
                    // shown.
                    homeFragment5.documentLauncher.launch(new String[]{"video/*", "audio/*"});
                    break;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(homeFragment5.requireContext(), 2132083157, 1).show();
                    break;
                }
            case 6:
                v5.l_2.m(this.fragment).m(2131428470, a.a_2.b(new Pair("openSection", "account")), null);
                break;
            case 7:
                HomeFragment homeFragment6 = this.fragment;
                // 0 is PackageManager.PERMISSION_GRANTED. With coarse location granted,
                // HomeSyncLoader is handed over at once; otherwise the permission is requested,
                // and its result comes back under code 9123.
                if (ContextCompat.checkSelfPermission(homeFragment6.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(homeFragment6.getViewLifecycleOwner()), null, null, new HomeSyncLoader(homeFragment6, null), 3);
                    break;
                } else {
                    String[] strArr = {"android.permission.ACCESS_COARSE_LOCATION"};
                    // Queue the permission request on the parent fragment manager, as Fragment.requestPermissions does
                    homeFragment6.requestPermissions(strArr, 9123);
                    break;
                }
            case 8:
                HomeFragment homeFragment7 = this.fragment;
                Context context2 = homeFragment7.requireContext();
                // The device id is passed to LoadNotificationsCoroutine along with the views it
                // receives.
                uuid = AppUtils.getDeviceId(context2);
                LinearLayout linearLayout = new LinearLayout(context2);
                linearLayout.setOrientation(1);
                int dimensionPixelSize = linearLayout.getResources().getDimensionPixelSize(2131166308);
                linearLayout.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
                ScrollView scrollView = new ScrollView(context2);
                scrollView.setFillViewport(true);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and the column scrolls
                // inside the ScrollView.
                scrollView.addView(linearLayout, new LinearLayout.LayoutParams(-1, -2));
                TextView textView = new TextView(context2);
                textView.setText("Loading\u2026");
                textView.setTextColor(textView.getResources().getColor(2131100552, null));
                textView.setTextSize(13.0f);
                // 17 is Gravity.CENTER; the 24 padding values are raw pixels.
                textView.setGravity(17);
                textView.setPadding(0, 24, 0, 24);
                linearLayout.addView(textView);
                // "Clear all" gets a MultiClickListener with mode 3; "Close" has no listener.
                Dialog createDialog = new h.h_2(context2, 2132148932).setTitle("Notifications").setView(scrollView)
                        .g("Clear all", new MultiClickListener(context2, homeFragment7, 3)).e("Close", null).create();
                // The coroutine is handed the placeholder TextView and the column before the
                // dialog is shown.
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(homeFragment7.getViewLifecycleOwner()), null, null, new LoadNotificationsCoroutine(homeFragment7, uuid, textView, context2, linearLayout, null), 3);
                createDialog.show();
                break;
            case 9:
                HomeFragment homeFragment8 = this.fragment;
                if (!homeFragment8.showPlaylistHealthDialog()) {
                    homeFragment8.startActivity(new Intent(homeFragment8.requireContext(), SearchActivity.class));
                    break;
                }
                break;
            case 10:
                HomeFragment homeFragment9 = this.fragment;
                ImageView ivHeaderRefresh = homeFragment9._binding.ivHeaderRefresh;
                ProgressBar progressHeaderRefresh = homeFragment9._binding.progressHeaderRefresh;
                // The visible progress bar works as a busy flag: a tap while it is showing (0 is
                // VISIBLE) does nothing. Otherwise the icon is hidden (8 is GONE) and the bar
                // shown before HomeLogoRevealer receives both views.
                if (progressHeaderRefresh.getVisibility() != 0) {
                    ivHeaderRefresh.setVisibility(8);
                    progressHeaderRefresh.setVisibility(0);
                    c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(homeFragment9.getViewLifecycleOwner()), null, null, new HomeLogoRevealer(homeFragment9, ivHeaderRefresh, progressHeaderRefresh, null), 3);
                    break;
                }
                break;
            case 11:
                v5.l_2.m(this.fragment).m(2131428470, a.a_2.b(new Pair("openSection", "account")), null);
                break;
            case 12:
                boolean refreshPending = MainActivity2.refreshPending;
                android.support.v4.media.session.b_2.N(this.fragment.requireContext(), true);
                break;
            case 13:
                v5.l_2.m(this.fragment).m(2131428470, null, null);
                break;
            case 14:
                v5.l_2.m(this.fragment).m(2131428336, null, null);
                break;
            case 15:
                HomeFragment homeFragment10 = this.fragment;
                if (!homeFragment10.checkSubscriptionOrToast() && !homeFragment10.isAccessBlocked()) {
                    // Waits for the channel count on a background thread; any failure counts as "no channels yet"
                    new Thread(() -> {
                    Object hasChannels;
                    try {
                        HomeChannelLoadJob channelCountLoader = new HomeChannelLoadJob(homeFragment10);
                        // A count above zero gives true, and zero or less gives z, which is false.
                        // Any Throwable is stored as a Result failure rather than crashing the
                        // thread.
                        hasChannels = ((Number) c5.z_2.x(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, channelCountLoader)).intValue() > 0 ? true : z;
                    } catch (Throwable e) {
                        hasChannels = ResultKt.createFailure(e);
                    }
                    final Object loadedChannels = hasChannels;
                    // View.post runs the block on the UI thread. The fragment may have been
                    // detached during the wait, so the block first checks isAdded and getView.
                    view.post(() -> {
                    if (!homeFragment10.isAdded() || homeFragment10.getView() == null) {
                        return;
                    }
                    // A failure is read as false, so errors show the same still-loading message as
                    // an empty channel table.
                    if (!(Boolean) (loadedChannels instanceof Result.Failure ? Boolean.FALSE : loadedChannels)) {
                        homeFragment10.showStillLoadingMessage("Live channels");
                    } else {
                        // The rail preference is written with apply before the id is passed along
                        // with rail=ALL.
                        homeFragment10.getPrefsManager().getPreferences().edit().putString("live_tv_rail", "all").apply();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("rail", "ALL");
                        N0.a_2.t(homeFragment10).m(2131428116, bundle2, null);
                    }
                    });
                    }).start();
                }
                break;
            case 16:
                HomeFragment homeFragment11 = this.fragment;
                if (!homeFragment11.showPlaylistHealthDialog()) {
                    v5.l_2.m(homeFragment11).m(2131428862, null, null);
                }
                break;
            case 17:
                HomeFragment homeFragment12 = this.fragment;
                if (!homeFragment12.showPlaylistHealthDialog()) {
                    v5.l_2.m(homeFragment12).m(2131428862, null, null);
                }
                break;
            case 18:
                HomeFragment homeFragment13 = this.fragment;
                if (!homeFragment13.checkSubscriptionOrToast() && !homeFragment13.isAccessBlocked()) {
                    // With no movie cache yet, the still-loading message is shown in place of the
                    // action.
                    if (homeFragment13.getVodRepository().hasMovieCache()) {
                        v5.l_2.m(homeFragment13).m(2131428181, null, null);
                        break;
                    } else {
                        homeFragment13.showStillLoadingMessage("Movies");
                        break;
                    }
                }
                break;
            default:
                HomeFragment homeFragment14 = this.fragment;
                if (!homeFragment14.checkSubscriptionOrToast() && !homeFragment14.isAccessBlocked()) {
                    // Same pattern as action 18, but it uses the series cache and its own id.
                    if (homeFragment14.getVodRepository().hasSeriesCache()) {
                        v5.l_2.m(homeFragment14).m(2131428466, null, null);
                        break;
                    } else {
                        homeFragment14.showStillLoadingMessage("Series");
                        break;
                    }
                }
                break;
        }
    }
}
