/*
 * Routes clicks from many screens through one View.OnClickListener. The int type picks a branch,
 * and target and data carry whatever that branch casts them to, usually an adapter or screen plus
 * the item of the clicked row. Most branches hand the item to a stored callback. Others copy a
 * device code, build a notification dialog, switch the live channel list to list mode, start or
 * stop a recording, check playlist credentials before a login coroutine, search for a trailer, or
 * leave the splash screen. Every cast is unchecked, so whoever creates a handler must pair each
 * type with matching target and data objects, or onClick throws ClassCastException.
 */
package app.playlist;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.beltaro.tv.data.model.AppNotification;
import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.data.model.Favorite;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.data.model.Season;
import com.beltaro.tv.data.model.SeriesItem;
import com.beltaro.tv.data.model.VodItem;
import com.beltaro.tv.data.model.WatchHistoryItem;
import com.beltaro.tv.ui.advanced.AdvancedMainActivity;
import com.beltaro.tv.ui.dashboard.DashboardFragment;
import com.beltaro.tv.ui.library.WatchLibraryFragment;
import com.beltaro.tv.ui.main.HomeFragment;
import com.beltaro.tv.ui.main.LiveTvFragment;
import com.beltaro.tv.ui.main.MainActivity;
import com.beltaro.tv.ui.main.PlaylistFragment;
import com.beltaro.tv.ui.series.SeriesDetailActivity;
import com.beltaro.tv.ui.splash.SplashActivity;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.advanced.AdvPoster;
import app.advanced.PosterAdapter;
import app.adapter.MediaListAdapter;
import app.adapter.WatchHistoryItemRemoverKt;
import app.binding.DashboardBinding;
import app.binding.RecordingsBinding;
import app.catchup.tasks.CatchUpAdapter;
import app.catchup.tasks.DayEntry;
import app.catchup.tasks.ProgramAdapter;
import app.core2.EpgRowBinding;
import app.coroutines.Coroutines;
import kotlin.text.StringsKt;
import app.dialog.AlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import app.favorites.FavoritesAdapter;
import app.internal.DialogHolder;
import app.player.tasks.EpisodeAdapter;
import app.player.tasks.EpisodeRow;
import app.player.tasks.PlayerSettingsSheet;
import app.player.tasks.TabItem;
import app.recording.RecordingManager;
import app.search.ResultsAdapter;
import app.search.SearchResultItem;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import app.ui.handlers.ChannelAdapter;
import app.ui.handlers.ClockTicker;
import app.ui.handlers.MovieAdapter;
import app.ui.handlers.ShowUserInfoCoroutineKt;
import app.ui.handlers.ViewMode;
import app.util.CollectionUtils;
import epg.EpgAdapter;
import epg.EpgChannelItem;
import kotlin.ResultKt;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector for onClick. Values 0 to 27 have their own case, and any other value falls
     * through to the splash button highlight.
     */
    public final int type;
    /**
     * Receiver of the action, cast per branch. It can be an adapter, fragment, activity, context,
     * dialog, callback or URL string.
     */
    public final Object target;
    /**
     * Second argument, also cast per branch, such as the bound item, a view holder, a binding or a
     * button. For types 7 and 11 it is the fragment, while the URL sits in target.
     */
    public final Object data;

    public ClickHandler(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are read into locals once, and each case casts them to its own types.
        Object data = this.data;
        Object target = this.target;
        switch (this.type) {
            case 0:
                // Moves the single selection of an OptionAdapter to the clicked row.
                OptionAdapter optionAdapter = (OptionAdapter) target;
                int previousIndex = optionAdapter.selectedIndex;
                OptionViewHolder optionViewHolder = (OptionViewHolder) data;
                int bindingAdapterPosition = optionViewHolder.getBindingAdapterPosition();
                optionAdapter.selectedIndex = bindingAdapterPosition;
                // Old and new rows are rebound only when the row changes, so each indicator
                // redraws. Moving from row 2 to row 5 refreshes rows 2 and 5, while clicking row 5
                // again refreshes nothing.
                if (previousIndex != bindingAdapterPosition) {
                    optionAdapter.notifyItemChanged(previousIndex);
                    optionAdapter.notifyItemChanged(optionAdapter.selectedIndex);
                }
                // The callback fires even when the same row is clicked again.
                optionAdapter.onSelected.invoke(Integer.valueOf(optionAdapter.selectedIndex));
                return;
            case 1:
                // Runs the wrapped listener first with the same view, then calls a(1) on the
                // target.
                J2.l_2 bar = (J2.l_2) target;
                ((View.OnClickListener) data).onClick(view);
                bar.a(1);
                return;
            // Cases 2 to 5 only forward the clicked row's item to the adapter's stored callback.
            case 2:
                ((PosterAdapter) target).onClick.invoke((AdvPoster) data);
                return;
            case 3:
                Function1 channelAction = ((CatchUpAdapter) target).onItemClick;
                CachedChannel cachedChannel = (CachedChannel) data;
                channelAction.invoke(cachedChannel);
                return;
            // Unlike case 3, this passes the day entry's offset rather than the entry itself.
            case 4:
                ((CatchUpAdapter) target).onItemClick.invoke(((DayEntry) data).offset);
                return;
            case 5:
                Function1 programAction = ((ProgramAdapter) target).onItemClick;
                CachedEpgProgram cachedEpgProgram = (CachedEpgProgram) data;
                programAction.invoke(cachedEpgProgram);
                return;
            case 6:
                // Copies the shown device code as plain text with the clip label "Device Code".
                String deviceCode = ((DashboardBinding) data).deviceCodeText.getText().toString();
                Context clipContext = ((DashboardFragment) target).getActivity();
                // A fragment not attached to an activity yields null here, and then the click does
                // nothing.
                if (clipContext != null) {
                    ClipboardManager clipboardManager = clipContext.getSystemService(ClipboardManager.class);
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Device Code", deviceCode));
                    }
                    // The toast is shown even when no clipboard service was returned.
                    Toast.makeText(clipContext, "Copied: ".concat(deviceCode), 0).show();
                }
                return;
            case 7:
                String dashboardUrl = (String) target;
                // A null URL in target makes the click a no-op. Case 11 follows the same shape for
                // HomeFragment.
                if (dashboardUrl != null) {
                    DashboardFragment dashboardFragment = (DashboardFragment) data;
                    com.bumptech.glide.d_2.A(dashboardFragment.requireContext(), dashboardUrl);
                    return;
                }
                return;
            case 8:
                ((EpgAdapter) target).onItemClick.invoke(((EpgChannelItem) data).channel);
                return;
            case 9:
                Function1 favoriteAction = ((FavoritesAdapter) target).getOnItemClick();
                Favorite favorite = (Favorite) data;
                favoriteAction.invoke(favorite);
                return;
            case 10:
                WatchLibraryFragment watchLibraryFragment = (WatchLibraryFragment) target;
                // The coroutine runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(watchLibraryFragment.getViewLifecycleOwner());
                Coroutines.launch(scope, null, null, (scope2, cont) -> WatchHistoryItemRemoverKt.removeItem(watchLibraryFragment, (WatchHistoryItem) data, cont), 3);
                return;
            case 11:
                String homeUrl = (String) target;
                if (homeUrl != null) {
                    HomeFragment homeFragment = (HomeFragment) data;
                    com.bumptech.glide.d_2.A(homeFragment.requireContext(), homeUrl);
                    return;
                }
                return;
            case 12:
                // Builds the notification dialog in code: a vertical layout holding an optional
                // message line and an optional date line.
                Context notificationContext = (Context) target;
                AppNotification appNotification = (AppNotification) data;
                LinearLayout linearLayout = new LinearLayout(notificationContext);
                linearLayout.setOrientation(1);
                int dimensionPixelSize = linearLayout.getResources().getDimensionPixelSize(2131166308);
                linearLayout.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
                String message = appNotification.getMessage();
                // A null or blank message is left out rather than shown as an empty text view. The
                // date below follows the same rule.
                if (message != null && !StringsKt.isBlank(message)) {
                    TextView messageView = new TextView(notificationContext);
                    messageView.setText(appNotification.getMessage());
                    messageView.setTextColor(messageView.getResources().getColor(2131100550, null));
                    messageView.setTextSize(14.0f);
                    linearLayout.addView(messageView);
                }
                String createdAt = appNotification.getCreatedAt();
                if (createdAt != null && !StringsKt.isBlank(createdAt)) {
                    TextView dateView = new TextView(notificationContext);
                    dateView.setText(appNotification.getCreatedAt());
                    dateView.setTextColor(dateView.getResources().getColor(2131100554, null));
                    dateView.setTextSize(11.0f);
                    dateView.setPadding(0, 10, 0, 0);
                    linearLayout.addView(dateView);
                }
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(notificationContext, 2132148932);
                String title = appNotification.getTitle();
                // A missing or blank title falls back to "Notification". The Close button has no
                // listener and only dismisses.
                alertDialogBuilder.setTitle((title == null || StringsKt.isBlank(title)) ? "Notification" : appNotification.getTitle()).setView(linearLayout).setNegativeButton("Close", null).show();
                return;
            case 13:
                com.bumptech.glide.d_2.A((Context) target, (String) data);
                return;
            case 14:
                // Forces the live channel list into LIST mode.
                ViewMode viewMode = ViewMode.LIST;
                LiveTvFragment liveTvFragment = (LiveTvFragment) target;
                ChannelAdapter channelAdapter = liveTvFragment.channelAdapter;
                // The adapter is rebound only when the mode actually changes.
                if (viewMode != channelAdapter.viewMode) {
                    channelAdapter.viewMode = viewMode;
                    channelAdapter.notifyDataSetChanged();
                }
                RecordingsBinding recordingsBinding = liveTvFragment.binding;
                liveTvFragment.T();
                // A new LinearLayoutManager replaces whatever layout manager the list had before.
                recordingsBinding.channelList.setLayoutManager(new LinearLayoutManager(recordingsBinding.channelList.getContext()));
                MaterialButton materialButton = (MaterialButton) data;
                // The toggle button is optional. When present, its icon reflects whether the
                // adapter is now in list mode.
                if (materialButton != null) {
                    ChannelAdapter currentAdapter = liveTvFragment.channelAdapter;
                    materialButton.setIconResource(currentAdapter.viewMode == viewMode ? android.R.drawable.ic_dialog_dialer : android.R.drawable.ic_menu_sort_by_size);
                    return;
                }
                return;
            case 15:
                // Toggles recording of the current channel. Here isPreviewFrozen is used as the
                // is-recording flag.
                LiveTvFragment recordingFragment = (LiveTvFragment) target;
                View clickedView = (View) data;
                ImageView imageView = (ImageView) clickedView.findViewById(2131427551);
                boolean recording = recordingFragment.isPreviewFrozen;
                Handler handler = recordingFragment.previewHandler;
                RecordingManager recordingManager = RecordingManager.INSTANCE;
                ClockTicker clockTicker = recordingFragment.endPreviewTask;
                // Starting requires a current channel. With none, the click only refreshes the
                // preview panel at the end.
                if (!recording) {
                    Channel channel = recordingFragment.currentChannel;
                    if (channel != null) {
                        Object started;
                        try {
                            Context recordContext = recordingFragment.T();
                            String name = channel.getName();
                            // A blank channel name is replaced, so start always receives a
                            // non-blank name.
                            if (StringsKt.isBlank(name)) {
                                name = "recording";
                            }
                            // A non-null return from start means success. Any exception is caught
                            // and wrapped as a failure.
                            started = recordingManager.start(recordContext, name) != null;
                        } catch (Throwable e) {
                            started = ResultKt.createFailure(e);
                        }
                        Context toastContext;
                        String toastText;
                        // a failed result counts as "not started"
                        if ((Boolean) (started instanceof kotlin.Result.Failure ? Boolean.FALSE : started)) {
                            // On success the flag and switch time are set and clockTicker is
                            // posted. The stop branch removes it again.
                            recordingFragment.isPreviewFrozen = true;
                            recordingFragment.lastSwitchTime = System.currentTimeMillis();
                            if (imageView != null) {
                                imageView.setImageResource(2131231170);
                            }
                            View statusView = recordingFragment.statusText;
                            if (statusView != null) {
                                statusView.setVisibility(0);
                            }
                            handler.post(clockTicker);
                            toastContext = recordingFragment.T();
                            toastText = recordingFragment.p(2132083285);
                        } else {
                            toastContext = recordingFragment.T();
                            toastText = "Recording failed";
                        }
                        Toast.makeText(toastContext, toastText, 0).show();
                    }
                } else {
                    // Stopping swallows any exception, so the flag, ticker, status view and icon
                    // below are always reset.
                    try {
                        recordingManager.stop();
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    recordingFragment.isPreviewFrozen = false;
                    handler.removeCallbacks(clockTicker);
                    View statusView = recordingFragment.statusText;
                    if (statusView != null) {
                        statusView.setVisibility(8);
                    }
                    if (imageView != null) {
                        imageView.setImageResource(2131231169);
                    }
                    Toast.makeText(recordingFragment.T(), recordingFragment.p(2132083287), 0).show();
                }
                // Both branches end by showing the preview panel and rescheduling the hiding of
                // the controls.
                recordingFragment.showPreviewPanel();
                recordingFragment.scheduleHideControls();
                return;
            case 16:
                Function1 movieAction = ((MovieAdapter) target).listener;
                VodItem vodItem = (VodItem) data;
                movieAction.invoke(vodItem);
                return;
            case 17:
                // Validates playlist credentials, then shows a progress dialog and launches the
                // user-info check.
                EpgRowBinding epgRowBinding = (EpgRowBinding) target;
                String serverUrl = StringsKt.trim(String.valueOf(((TextInputEditText) epgRowBinding.serverUrlInput).getText())).toString();
                String username = StringsKt.trim(String.valueOf(((TextInputEditText) epgRowBinding.usernameInput).getText())).toString();
                String password = StringsKt.trim(String.valueOf(((TextInputEditText) epgRowBinding.passwordInput).getText())).toString();
                // The type counts as M3U only when its text equals the referenced string. Any
                // other text is treated as Xtream.
                boolean isM3u = ((AutoCompleteTextView) epgRowBinding.typeInput).getText().toString().equals(((PlaylistFragment) data).getString(2132083396));
                // Values live in DialogHolder boxes so the URL parsing below can overwrite them
                // and the coroutine receives the final ones.
                DialogHolder urlHolder = new DialogHolder(0);
                urlHolder.value = serverUrl;
                DialogHolder usernameHolder = new DialogHolder(0);
                usernameHolder.value = username;
                DialogHolder passwordHolder = new DialogHolder(0);
                passwordHolder.value = password;
                String playlistType = isM3u ? "m3u" : "xtream";
                // Parsing runs for M3U, or for Xtream when no username was typed.
                if (playlistType.equals("m3u") || StringsKt.isBlank((CharSequence) usernameHolder.value)) {
                    // credentials in the URL query take precedence; the server is reduced to scheme, host and port
                    try {
                        // A malformed URL throws, and the exception is ignored. That leaves all
                        // three typed values untouched, including the full URL.
                        URL url = new URL(serverUrl);
                        String query = url.getQuery();
                        Map map = MapsKt.emptyMap();
                        if (query != null) {
                            // Each part is split only at its first "=", so "a=b=c" maps a to
                            // "b=c". A part without "=" maps to an empty string, and a repeated
                            // key keeps its last value.
                            List parts = StringsKt.split(query, new String[]{"&"}, false, 0);
                            int capacity = F4.y_2.K(CollectionUtils.collectionSizeOrDefault(parts, 10));
                            // The map is sized from the part count, with a floor of 16.
                            LinkedHashMap queryMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                            Iterator iterator = parts.iterator();
                            while (iterator.hasNext()) {
                                List pair = StringsKt.split((String) iterator.next(), new String[]{"="}, false, 2);
                                String value = (String) CollectionsKt.getOrNull(pair, 1);
                                if (value == null) {
                                    value = "";
                                }
                                queryMap.put(pair.get(0), value);
                            }
                            map = queryMap;
                        }
                        // Only non-blank username and password values from the query replace the
                        // typed ones.
                        String queryUser = (String) map.get("username");
                        if (queryUser != null) {
                            if (StringsKt.isBlank(queryUser)) {
                                queryUser = null;
                            }
                            if (queryUser != null) {
                                usernameHolder.value = queryUser;
                            }
                        }
                        String queryPassword = (String) map.get("password");
                        if (queryPassword != null) {
                            String nonBlankPassword = StringsKt.isBlank(queryPassword) ? null : queryPassword;
                            if (nonBlankPassword != null) {
                                passwordHolder.value = nonBlankPassword;
                            }
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(url.getProtocol());
                        sb.append("://");
                        sb.append(url.getHost());
                        String portPart = url.getPort() != -1 ? ":".concat(String.valueOf(url.getPort())) : "";
                        sb.append(portPart);
                        urlHolder.value = sb.toString();
                    } catch (Exception e) {
                    }
                }
                // All three values must be non-blank after parsing. Otherwise a toast asks for
                // them and nothing is launched.
                if (StringsKt.isBlank((CharSequence) urlHolder.value) || StringsKt.isBlank((CharSequence) usernameHolder.value) || StringsKt.isBlank((CharSequence) passwordHolder.value)) {
                    Toast.makeText(((PlaylistFragment) data).requireContext(), "Enter server URL + credentials first", 0).show();
                    return;
                }
                Context builderContext = ((PlaylistFragment) data).requireContext();
                AlertDialogBuilder progressBuilder = new AlertDialogBuilder(builderContext, 2132148932);
                Context layoutContext = ((PlaylistFragment) data).requireContext();
                LinearLayout progressLayout = new LinearLayout(layoutContext);
                progressLayout.setOrientation(1);
                int progressPadding = progressLayout.getResources().getDimensionPixelSize(2131166307);
                progressLayout.setPadding(progressPadding, progressPadding, progressPadding, progressPadding);
                progressLayout.setGravity(17);
                progressLayout.addView(new ProgressBar(((PlaylistFragment) data).requireContext()));
                TextView progressText = new TextView(((PlaylistFragment) data).requireContext());
                progressText.setText(((PlaylistFragment) data).getString(2132082811));
                progressText.setTextColor(progressText.getResources().getColor(2131100550, null));
                progressText.setGravity(17);
                progressText.setPadding(0, progressPadding, 0, 0);
                progressLayout.addView(progressText);
                // The dialog is cancelable and is passed to the coroutine together with the three
                // holders.
                AlertDialog progressDialog = progressBuilder.setView(progressLayout).setCancelable(true).create();
                progressDialog.show();
                PlaylistFragment playlistFragment = (PlaylistFragment) data;
                // showUserInfo runs in the view lifecycle scope with the holders' final values.
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(playlistFragment.getViewLifecycleOwner()), null, null, (scope2, cont) -> ShowUserInfoCoroutineKt.showUserInfo(progressDialog, playlistFragment, urlHolder, usernameHolder, passwordHolder, cont), 3);
                return;
            // Cases 18 to 24 forward the clicked item, a binding position or a tab id to the
            // matching adapter callback, sheet or activity.
            case 18:
                ((MediaListAdapter) target).clickListener.invoke((Playlist) data);
                return;
            case 19:
                Function1 seriesAction = ((MediaListAdapter) target).clickListener;
                SeriesItem seriesItem = (SeriesItem) data;
                seriesAction.invoke(seriesItem);
                return;
            case 20:
                ((app.player.tasks.ChannelAdapter) target).onChannelClick.invoke(((app.player.tasks.ChannelViewHolder) data).getBindingAdapterPosition());
                return;
            case 21:
                ((EpisodeAdapter) target).onItemClick.invoke((EpisodeRow) data);
                return;
            case 22:
                ((PlayerSettingsSheet) target).selectTab(((TabItem) data).id);
                return;
            case 23:
                ((ResultsAdapter) target).onClick.invoke((SearchResultItem) data);
                return;
            case 24:
                ((SeriesDetailActivity) target).showSeason((Season) data);
                return;
            case 25:
                // Searches for a trailer. A title "Dark" becomes the query "Dark trailer", tried
                // first through a SEARCH intent limited to the YouTube package.
                String showTitle = (String) data;
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) target;
                String searchQuery = showTitle.concat(" trailer");
                Intent searchIntent = new Intent("android.intent.action.SEARCH");
                searchIntent.setPackage("com.google.android.youtube");
                searchIntent.putExtra("query", searchQuery);
                try {
                    seriesDetailActivity.startActivity(searchIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // no YouTube app: fall back to the web search
                    Uri uri = Uri.parse("https://www.youtube.com/results?search_query=" + Uri.encode(searchQuery));
                    // If no app handles the web link either, a toast with a string resource is
                    // shown instead.
                    try {
                        seriesDetailActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                        return;
                    } catch (Exception fallbackError) {
                        Toast.makeText(seriesDetailActivity, 2132083371, 0).show();
                        return;
                    }
                }
            case 26:
                // Hands the clicked TextView to the callback stored in target.
                TextView clickedText = (TextView) data;
                ((Function1) target).invoke(clickedText);
                return;
            // Leaves the splash screen: closes the dialog in target, records the launch, then
            // opens whichever main activity matches the UI mode, with open_settings_update set to
            // true.
            case 27:
                ((AlertDialog) target).dismiss();
                SplashActivity splashActivity = (SplashActivity) data;
                splashActivity.getPrefsManager().recordLaunch();
                Context applicationContext = splashActivity.getApplicationContext();
                Class activityClass = new UiModeSettings(applicationContext).isAdvancedMode() ? AdvancedMainActivity.class : MainActivity.class;
                splashActivity.startActivity(new Intent(splashActivity, activityClass).putExtra("open_settings_update", true));
                // finish removes the splash from the back stack, so Back does not return to it.
                splashActivity.finish();
                return;
            // Any unlisted type highlights the given button on the splash activity.
            default:
                ((SplashActivity) target).highlightButton((MaterialButton) data, true);
                return;
        }
    }
}
