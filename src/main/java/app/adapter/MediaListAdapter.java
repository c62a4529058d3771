/*
 * Binds four kinds of list rows (watch-history entries, playlists, series items and recorded
 * files) through one adapter. The viewType set by the chosen constructor picks both the layout
 * built in onCreateViewHolder and the branch run in onBindViewHolder. Each constructor hands a
 * diff callback to the superclass and stores two callbacks plus a host object. For history,
 * playlists and series the host is the owning fragment, which bind code casts back to reach
 * strings, caches and preferences; for recordings it is a third FileAction used as the share
 * callback. The holder type each creation branch returns is cast again in the matching bind
 * branch, so the two switches must change together.
 */
package app.adapter;

import kotlin.ranges.RangesKt;
import tv.BaseInsertAdapter;
import app.binding.CardItemBinding;
import app.binding.HomeSection;
import app.advanced.ListDiffCallback;
import app.download.DownloadFormatter;
import epg.EpgLongClickListener;
import app.focus.ResultKt;
import app.playlist.AppUtils;
import app.playlist.ClickHandler;
import app.player.tasks.BackgroundTask;
import app.recordings.FileAction;
import app.recordings.FileClickListener;
import app.recordings.FrameCallback;
import app.recordings.RecordingMeta;
import app.tv.helpers.TvUtils;
import app.ui.handlers.CardViewHolder;
import app.ui.handlers.MovieViewHolder;
import app.ui.handlers.PlaylistSelectionHandler;
import app.ui.handlers.SeriesFragmentAction;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.O_2;
import androidx.recyclerview.widget.x0_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.beltaro.tv.data.model.DeviceCheckResponse;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.data.model.SeriesItem;
import com.beltaro.tv.data.model.WatchHistoryItem;
import com.beltaro.tv.ui.library.WatchLibraryFragment;
import com.beltaro.tv.ui.main.PlaylistFragment;
import com.beltaro.tv.ui.main.SeriesFragment;
import com.beltaro.tv.ui.recordings.RecordingsFragment;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A single adapter class serves four screens. No per-row view types are used, so every row in one
 * instance shares the same layout and binding path.
 */
public final class MediaListAdapter extends O_2 {
    // Which list this adapter renders: 0 watch history, 1 playlists, 2 series, 3 recordings.
    public final int viewType;
    // The owning fragment, or the share callback for recordings.
    public final Object host;
    /**
     * Primary callback from the constructor. The recordings branch wraps it in the card's
     * FileClickListener as onClick; the other branches hand the adapter itself to their listener
     * objects instead.
     */
    public final kotlin.jvm.functions.Function1 clickListener;
    /**
     * Secondary callback from the constructor (remove, delete or long-click depending on the
     * screen). The recordings branch attaches it to the row's delete button.
     */
    public final kotlin.jvm.functions.Function1 deleteListener;

    /**
     * Watch-history mode. The host must be a WatchLibraryFragment, because the history bind branch
     * casts host to it for titles, strings and duration formatting.
     */
    public MediaListAdapter(WatchLibraryFragment fragment, WatchHistoryAction onItemClick, WatchHistoryAction onItemRemove) {
        super(WatchHistoryDiffCallback.INSTANCE);
        this.viewType = 0;
        this.host = fragment;
        this.clickListener = onItemClick;
        this.deleteListener = onItemRemove;
    }

    /**
     * Playlist mode. The host is read back as a PlaylistFragment for strings and the cached device
     * check, so another host type would fail with a ClassCastException at bind time.
     */
    public MediaListAdapter(PlaylistFragment playlistFragment, PlaylistSelectionHandler onItemClick, PlaylistSelectionHandler onDeleteClick) {
        super(new ListDiffCallback(11));
        this.viewType = 1;
        this.host = playlistFragment;
        this.clickListener = onItemClick;
        this.deleteListener = onDeleteClick;
    }

    /**
     * Series mode. The host is cast to SeriesFragment during binding to decide focusability from
     * isTablet.
     */
    public MediaListAdapter(SeriesFragment fragment, SeriesFragmentAction onItemClick, SeriesFragmentAction onItemLongClick) {
        super(new ListDiffCallback(12));
        this.viewType = 2;
        this.host = fragment;
        this.clickListener = onItemClick;
        this.deleteListener = onItemLongClick;
    }

    /**
     * Recordings mode. The arguments are click, delete and share in that order; the third is
     * stored as host and cast back to a Function1 when a row is bound.
     */
    public MediaListAdapter(FileAction fileAction, FileAction fileAction2, FileAction fileAction3) {
        super(RecordingsFragment.diffCallback);
        this.viewType = 3;
        this.clickListener = fileAction;
        this.deleteListener = fileAction2;
        this.host = fileAction3;
    }

    @Override
    public final void onBindViewHolder(x0_2 viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                // This cast holds only because onCreateViewHolder returns a WatchHistoryViewHolder
                // in the same mode.
                WatchHistoryViewHolder historyHolder = (WatchHistoryViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(historyHolder, "holder");
                // The item at this position is read through a(position) and must be non-null, or
                // the check throws.
                Object item = a(position);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                WatchHistoryItem watchHistoryItem = (WatchHistoryItem) item;
                // The title falls back from the VOD title to the channel name to an empty string.
                // For example, a blank VOD title and an empty channel name leave "", which enables
                // the lookup below.
                String title = watchHistoryItem.getVodTitle();
                if (title == null || StringsKt.isBlank(title)) {
                    title = watchHistoryItem.getChannelName();
                    if (StringsKt.isBlank(title)) {
                        title = null;
                    }
                    if (title == null) {
                        title = "";
                    }
                }
                CardItemBinding binding = historyHolder.binding;
                ((TextView) binding.titleView).setText(title);
                // The title is still blank only when neither the VOD title nor the channel name
                // had text.
                boolean titleBlank = StringsKt.isBlank(title);
                MediaListAdapter adapter = historyHolder.adapter;
                // A blank VOD entry with a positive channel id is resolved by id: first from the
                // fragment's rowCache, otherwise by an asynchronous load.
                if (titleBlank && Intrinsics.areEqual(watchHistoryItem.getType(), "vod") && watchHistoryItem.getChannelId() > 0) {
                    int channelId = watchHistoryItem.getChannelId();
                    String cachedTitle = (String) ((WatchLibraryFragment) adapter.host).rowCache.get(channelId);
                    TextView titleView = (TextView) binding.titleView;
                    if (cachedTitle != null) {
                        titleView.setText(cachedTitle);
                    } else {
                        WatchLibraryFragment watchLibraryFragment = (WatchLibraryFragment) adapter.host;
                        // VodTitleLoader is handed to c5.z_2.t together with the lifecycle scope
                        // of the fragment's view, so the load is tied to that view's lifecycle and
                        // not to the adapter.
                        c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(watchLibraryFragment.getViewLifecycleOwner()), null, null, new VodTitleLoader(watchLibraryFragment, channelId, historyHolder, null), 3);
                        // The view is tagged with the requested id, and "Movie #" plus the id is
                        // shown until some later code replaces it. For example, channel 42 shows
                        // "Movie #42".
                        titleView.setTag(Integer.valueOf(channelId));
                        titleView.setText("Movie #" + channelId);
                    }
                }
                // The three known types map to localized labels. Any other type shows its raw
                // string in upper case.
                String type = watchHistoryItem.getType();
                String typeLabel;
                if (type.equals("live")) {
                    typeLabel = ((WatchLibraryFragment) adapter.host).getString(2132083441);
                } else if (type.equals("vod")) {
                    typeLabel = ((WatchLibraryFragment) adapter.host).getString(2132083443);
                } else if (type.equals("series")) {
                    typeLabel = ((WatchLibraryFragment) adapter.host).getString(2132083442);
                } else {
                    typeLabel = watchHistoryItem.getType().toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(typeLabel, "toUpperCase(...)");
                }
                Intrinsics.checkNotNull(typeLabel);
                // The label is upper-cased again with Locale.ROOT, so translated labels appear in
                // capitals and case mapping does not depend on the device locale.
                String typeText = typeLabel.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(typeText, "toUpperCase(...)");
                ((TextView) binding.badgeView).setText(typeText);
                String seasonEpisode;
                // Series with both numbers use a two-digit season/episode code, so season 1
                // episode 5 becomes "S01E05". A resume position is appended after a bullet when
                // both position and duration are positive. A series missing either number falls
                // through to the later branches.
                if (Intrinsics.areEqual(watchHistoryItem.getType(), "series") && watchHistoryItem.getSeasonNum() != null && watchHistoryItem.getEpisodeNum() != null) {
                    seasonEpisode = String.format(Locale.US, "S%02dE%02d", Arrays.copyOf(new Object[]{watchHistoryItem.getSeasonNum(), watchHistoryItem.getEpisodeNum()}, 2));
                    if (watchHistoryItem.getPosition() > 0L && watchHistoryItem.getDuration() > 0L) {
                        Object[] resumeArgs = new Object[1];
                        WatchLibraryFragment watchLibraryFragment = (WatchLibraryFragment) adapter.host;
                        resumeArgs[0] = WatchLibraryFragment.formatDuration(watchLibraryFragment, watchHistoryItem.getPosition());
                        seasonEpisode = DownloadFormatter.join(seasonEpisode, " \u2022 ", watchLibraryFragment.getString(2132083450, resumeArgs));
                    }
                } else if (watchHistoryItem.getPosition() > 0L && watchHistoryItem.getDuration() > 0L) {
                    Object[] resumeArgs = new Object[1];
                    WatchLibraryFragment watchLibraryFragment = (WatchLibraryFragment) adapter.host;
                    resumeArgs[0] = WatchLibraryFragment.formatDuration(watchLibraryFragment, watchHistoryItem.getPosition());
                    seasonEpisode = watchLibraryFragment.getString(2132083450, resumeArgs);
                    Intrinsics.checkNotNullExpressionValue(seasonEpisode, "getString(...)");
                } else if (Intrinsics.areEqual(watchHistoryItem.getType(), "live")) {
                    String liveLabel = ((WatchLibraryFragment) adapter.host).getString(2132083441);
                    Intrinsics.checkNotNullExpressionValue(liveLabel, "getString(...)");
                    seasonEpisode = liveLabel.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(seasonEpisode, "toUpperCase(...)");
                } else {
                    seasonEpisode = "";
                }
                binding.detailText.setText(seasonEpisode);
                // The relative "watched" time uses one-minute granularity (60000 ms), so times
                // under a minute are not shown in seconds.
                CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(watchHistoryItem.getWatchedAt(), System.currentTimeMillis(), 60000L);
                String progressText = "";
                // The "position of duration" text is built only when the duration is known
                // (positive). Otherwise only the relative time is shown.
                if (watchHistoryItem.getDuration() > 0L) {
                    Object[] timeArgs = new Object[2];
                    WatchLibraryFragment watchLibraryFragment = (WatchLibraryFragment) adapter.host;
                    timeArgs[0] = WatchLibraryFragment.formatDuration(watchLibraryFragment, watchHistoryItem.getPosition());
                    timeArgs[1] = WatchLibraryFragment.formatDuration((WatchLibraryFragment) adapter.host, watchHistoryItem.getDuration());
                    progressText = watchLibraryFragment.getString(2132083448, timeArgs);
                }
                Intrinsics.checkNotNull(progressText);
                // When both parts exist they are joined with a bullet, for example the progress
                // text followed by the relative time.
                String timeText = progressText.length() > 0 ? progressText + " \u2022 " + relativeTimeSpanString : relativeTimeSpanString.toString();
                binding.metaText.setText(timeText);
                // Progress is in thousandths of the duration. Multiplying the long by 1000 before
                // dividing keeps precision: position 30000 with duration 120000 gives 250. The
                // clamp turns an over-long position, such as 130000, into 1000 and a negative one
                // into 0. A zero duration skips the division and gives 0.
                int progress = watchHistoryItem.getDuration() > 0L ? RangesKt.coerceIn((int) ((watchHistoryItem.getPosition() * 1000L) / watchHistoryItem.getDuration()), 0, 1000) : 0;
                ((ProgressBar) binding.auxView).setProgress(progress);
                // A per-type fallback icon, with a fourth for unknown types, serves both as the
                // direct image and as Glide's placeholder and error image.
                String iconType = watchHistoryItem.getType();
                int iconRes;
                if (iconType.equals("live")) {
                    iconRes = 2131231142;
                } else if (iconType.equals("vod")) {
                    iconRes = 2131231151;
                } else if (iconType.equals("series")) {
                    iconRes = 2131231197;
                } else {
                    iconRes = 2131231174;
                }
                String channelLogo = watchHistoryItem.getChannelLogo();
                ImageView imageView = binding.icon;
                // A non-blank logo is loaded by Glide into the icon. Otherwise the fallback icon
                // is set directly, which also replaces any image left from a recycled row.
                if (channelLogo != null && !StringsKt.isBlank(channelLogo)) {
                    com.bumptech.glide.Glide.with(imageView).load(channelLogo).placeholder(iconRes).error(iconRes).into(imageView);
                } else {
                    imageView.setImageResource(iconRes);
                }
                // The card and the action button each get a CachedAuthResult built from the same
                // adapter and item. The two differ only in the trailing integer.
                CachedAuthResult cachedAuthResult = new CachedAuthResult(adapter, watchHistoryItem, 0);
                ((MaterialCardView) binding.card).setOnClickListener(cachedAuthResult);
                CachedAuthResult cachedAuthResult2 = new CachedAuthResult(adapter, watchHistoryItem, 1);
                ((ImageButton) binding.actionView).setOnClickListener(cachedAuthResult2);
                return;
            }
            case 1: {
                // Playlist branch. The holder is the CardViewHolder created for mode 1, and its
                // presenter field supplies the adapter used below.
                CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(cardViewHolder, "holder");
                Object item2 = a(position);
                Intrinsics.checkNotNullExpressionValue(item2, "getItem(...)");
                Playlist playlist = (Playlist) item2;
                String providerDisplayName = playlist.getProviderDisplayName();
                // A blank provider display name counts as absent, so the label falls back to the
                // playlist name.
                String label = (providerDisplayName == null || StringsKt.isBlank(providerDisplayName)) ? null : providerDisplayName;
                if (label == null) {
                    label = playlist.getName();
                }
                CardItemBinding binding = cardViewHolder.binding;
                ((TextView) binding.auxView).setText(label);
                // A negative id gets a "Tap to switch" subtitle with the upper-cased type.
                if (playlist.getId() < 0L) {
                    String upperType = playlist.getType().toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperType, "toUpperCase(...)");
                    label = "Tap to switch \u2022 ".concat(upperType);
                } else {
                    try {
                        // For stored playlists the subtitle is the type, a bullet and the server
                        // host, with the port appended unless it is unset (-1), 80 or 443. For
                        // example, type "m3u" on port 8080 gives "M3U • host:8080".
                        URL url = new URL(playlist.getServerUrl());
                        String host = url.getHost();
                        String portSuffix = (url.getPort() == -1 || url.getPort() == 80 || url.getPort() == 443) ? "" : ":" + url.getPort();
                        String upperType = playlist.getType().toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperType, "toUpperCase(...)");
                        label = upperType + " \u2022 " + host + portSuffix;
                    } catch (Exception ignored) {
                        // A server URL that fails to parse is shown unchanged rather than breaking
                        // the bind.
                        label = playlist.getServerUrl();
                    }
                }
                ((TextView) binding.titleView).setText(label);
                // The active marker is VISIBLE (0) only for the active playlist and GONE (8)
                // otherwise.
                binding.metaText.setVisibility(playlist.isActive() ? 0 : 8);
                MaterialCardView materialCardView = (MaterialCardView) binding.card;
                Context context = materialCardView.getContext();
                ImageView iconView = binding.icon;
                MediaListAdapter adapter = cardViewHolder.presenter;
                String providerDisplayName2 = playlist.getProviderDisplayName();
                // Playlists without a provider get the plain style: no badge, a 1-px stroke and
                // the tinted default icon. Provider playlists get the "Reseller" badge, a 2-px
                // stroke in the badge's color and a reseller logo.
                boolean noProvider = providerDisplayName2 == null || StringsKt.isBlank(providerDisplayName2);
                TextView resellerBadge = (TextView) binding.badgeView;
                if (noProvider) {
                    resellerBadge.setVisibility(8);
                    materialCardView.setStrokeColor(context.getColor(2131099693));
                    materialCardView.setStrokeWidth(1);
                    iconView.setImageResource(2131231174);
                    iconView.setImageTintList(ColorStateList.valueOf(context.getColor(2131100513)));
                } else {
                    resellerBadge.setVisibility(0);
                    resellerBadge.setText("Reseller");
                    resellerBadge.setBackgroundTintList(ColorStateList.valueOf(-290244));
                    materialCardView.setStrokeColor(-290244);
                    materialCardView.setStrokeWidth(2);
                    // The reseller logo URL comes from the device check cached in the fragment's
                    // preferences, which may be absent, in which case the fallback icon is used.
                    DeviceCheckResponse deviceCheck = ((PlaylistFragment) adapter.host).getPrefsManager().getCachedDeviceCheck();
                    String resellerLogoUrl = deviceCheck != null ? deviceCheck.getResellerLogoUrl() : null;
                    if (resellerLogoUrl == null || StringsKt.isBlank(resellerLogoUrl)) {
                        iconView.setImageResource(2131231174);
                        iconView.setImageTintList(ColorStateList.valueOf(-290244));
                    } else {
                        // Relative logo paths are resolved against the portal's base address
                        String logoUrl = !StringsKt.startsWith(resellerLogoUrl, "http", false)
                                ? StringsKt.removeSuffix(StringsKt.trimEnd("https://portal.example/Pro", '/'), "/Pro").concat(resellerLogoUrl)
                                : resellerLogoUrl;
                        // The tint is cleared before loading so the downloaded logo keeps its own
                        // colors. A recycled row could otherwise still carry the tint set by the
                        // branches above.
                        iconView.setImageTintList(null);
                        com.bumptech.glide.Glide.with(iconView).load(logoUrl).placeholder(2131231174).error(2131231174).centerInside().into(iconView);
                    }
                }
                ((TextView) binding.actionView).setText(playlist.getLastUsed() > 0L ? ((PlaylistFragment) adapter.host).getString(2132082991, DateUtils.getRelativeTimeSpanString(playlist.getLastUsed(), System.currentTimeMillis(), 60000L)) : ((PlaylistFragment) adapter.host).getString(2132083151));
                // The expiry is read as seconds and converted to milliseconds. Null or
                // non-positive values hide the expiry line.
                Long expiryDate = playlist.getExpiryDate();
                TextView expiryView = binding.detailText;
                if (expiryDate == null || expiryDate.longValue() <= 0L) {
                    expiryView.setVisibility(8);
                } else {
                    long expiryMillis = expiryDate.longValue() * 1000L;
                    long now = System.currentTimeMillis();
                    // Integer division truncates toward zero, so an expiry 36 hours away gives
                    // daysLeft 1, and anything under a day gives 0.
                    int daysLeft = (int) ((expiryMillis - now) / 86400000L);
                    // The date is formatted in the device's default locale with a new
                    // SimpleDateFormat on each bind.
                    String expiryText = new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(expiryMillis));
                    Context context2 = materialCardView.getContext();
                    // The checks run in order: past dates show the expired text; dates at most 7
                    // days away show the date, a bullet and the days-left text; later dates show
                    // only the date. Each text is paired with its own color resource. Because
                    // expiry is checked first, a negative daysLeft is never displayed.
                    kotlin.Pair pair = expiryMillis < now ? new kotlin.Pair(((PlaylistFragment) adapter.host).getString(2132083214), Integer.valueOf(2131100537)) : daysLeft <= 7 ? new kotlin.Pair(DownloadFormatter.join(((PlaylistFragment) adapter.host).getString(2132083215, expiryText), " \u2022 ", ((PlaylistFragment) adapter.host).getString(2132082951, Integer.valueOf(daysLeft))), Integer.valueOf(2131100539)) : new kotlin.Pair(((PlaylistFragment) adapter.host).getString(2132083215, expiryText), Integer.valueOf(2131100552));
                    expiryView.setText((String) pair.getFirst());
                    expiryView.setTextColor(context2.getColor(((Number) pair.getSecond()).intValue()));
                    expiryView.setVisibility(0);
                }
                // The tap and long-press listeners both receive the adapter and the playlist, so
                // their actions reach the host fragment through the adapter's callbacks.
                materialCardView.setOnClickListener(new ClickHandler(adapter, playlist, 18));
                materialCardView.setOnLongClickListener(new EpgLongClickListener(adapter, playlist, 3));
                View itemView = cardViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Context context3 = cardViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                // Rows take focus only when the context is detected as a TV, so touch devices are
                // unaffected.
                ResultKt.setFocusable(itemView, BaseInsertAdapter.isTv(context3));
                return;
            }
            case 2: {
                // Series branch. The holder comes from the plain MovieViewHolder built in
                // onCreateViewHolder.
                MovieViewHolder movieViewHolder = (MovieViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(movieViewHolder, "holder");
                SeriesItem seriesItem = (SeriesItem) a(position);
                Intrinsics.checkNotNull(seriesItem);
                movieViewHolder.title.setText(seriesItem.getName());
                // Genre is hidden for every series row.
                movieViewHolder.genre.setVisibility(8);
                AppUtils.setRatingText(movieViewHolder.rating, seriesItem.getRating());
                String coverUrl = seriesItem.getCoverUrl();
                ImageView posterView = movieViewHolder.poster;
                // A non-blank cover is loaded at full size, with a 40x60 thumbnail request for the
                // same URL. Both requests cache all variants on disk, so a small preview can
                // appear before the full image.
                if (coverUrl != null && !StringsKt.isBlank(coverUrl)) {
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(movieViewHolder.itemView.getContext()).load(seriesItem.getCoverUrl());
                    com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
                    com.bumptech.glide.request.BaseRequestOptions thumbnailRequest = request.diskCacheStrategy(cacheStrategy).override(40, 60);
                    Intrinsics.checkNotNullExpressionValue(thumbnailRequest, "override(...)");
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> thumbnailBuilder = (com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>) thumbnailRequest;
                    com.bumptech.glide.Glide.with(movieViewHolder.itemView.getContext()).load(seriesItem.getCoverUrl()).diskCacheStrategy(cacheStrategy).thumbnail(thumbnailBuilder).placeholder(2131231197).error(2131231197).into(posterView);
                } else {
                    // Without a cover the fallback poster is set directly, which also clears any
                    // image left from a recycled row.
                    posterView.setImageResource(2131231197);
                }
                // These listeners receive this adapter and the series item. The other branches
                // take the adapter from their holder instead.
                movieViewHolder.itemView.setOnClickListener(new ClickHandler(this, seriesItem, 19));
                movieViewHolder.itemView.setOnLongClickListener(new EpgLongClickListener(this, seriesItem, 4));
                SeriesFragment seriesFragment = (SeriesFragment) this.host;
                // On tablets the item is made focusable in both focus modes before the shared
                // focus helper is applied with the same flag.
                if (seriesFragment.isTablet()) {
                    movieViewHolder.itemView.setFocusable(true);
                    movieViewHolder.itemView.setFocusableInTouchMode(true);
                }
                View itemView = movieViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ResultKt.setFocusable(itemView, seriesFragment.isTablet());
                return;
            }
            default: {
                // Recordings branch. Any viewType not matched above reaches here, and the holder
                // must be the FrameCallback built in the default branch of onCreateViewHolder.
                FrameCallback recordingHolder = (FrameCallback) viewHolder;
                Intrinsics.checkNotNullParameter(recordingHolder, "holder");
                File file = (File) a(position);
                Intrinsics.checkNotNull(file);
                // The three callbacks are checked for null before use. The share callback is the
                // host cast to Function1, which only the recordings constructor guarantees.
                kotlin.jvm.functions.Function1 onClick = this.clickListener;
                Intrinsics.checkNotNullParameter(onClick, "onClick");
                kotlin.jvm.functions.Function1 onDelete = this.deleteListener;
                Intrinsics.checkNotNullParameter(onDelete, "onDelete");
                kotlin.jvm.functions.Function1 onShare = (kotlin.jvm.functions.Function1) this.host;
                Intrinsics.checkNotNullParameter(onShare, "onShare");
                String baseName = FilesKt.getNameWithoutExtension(file);
                // Strips the "_yyyyMMdd-HHmmss" timestamp suffix from the file name
                Pattern pattern = Pattern.compile("_\\d{8}-\\d{6}$");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                // A base name ending in an underscore, eight digits, a dash and six digits loses
                // that suffix. Any other name is shown unchanged.
                String displayName = pattern.matcher(baseName).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(displayName, "replaceAll(...)");
                HomeSection homeSection = recordingHolder.binding;
                homeSection.fileName.setText(displayName);
                StringBuilder sb = new StringBuilder();
                String separator;
                // An empty file is labelled as failed with 0 B.
                if (file.length() == 0L) {
                    separator = "Failed \u00b7 0 B \u00b7 ";
                } else {
                    long length = file.length();
                    String sizeText;
                    // Other sizes are scaled in steps of 1024 and formatted with Locale.US so the
                    // decimal mark is always a dot: 512 gives "512 B", 1536 gives "1.5 KB",
                    // 5242880 gives "5.0 MB", and GB uses two decimals.
                    if (length < 1024L) {
                        sizeText = length + " B";
                    } else {
                        double kilobytes = length / 1024.0;
                        if (kilobytes < 1024.0) {
                            sizeText = String.format(Locale.US, "%.1f KB", Arrays.copyOf(new Object[]{Double.valueOf(kilobytes)}, 1));
                        } else {
                            double megabytes = kilobytes / 1024.0;
                            if (megabytes < 1024.0) {
                                sizeText = String.format(Locale.US, "%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(megabytes)}, 1));
                            } else {
                                sizeText = String.format(Locale.US, "%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf(megabytes / 1024.0)}, 1));
                            }
                        }
                    }
                    sb.append(sizeText);
                    separator = " \u00b7 ";
                }
                // The details line is the size part, a separator and the last-modified time
                // formatted by the holder's dateFormat.
                String details = sb.append(separator).append(recordingHolder.dateFormat.format(new Date(file.lastModified()))).toString();
                homeSection.details.setText(details);
                // Card, delete and share each get a FileClickListener holding the file and their
                // callback, distinguished by the trailing integer.
                FileClickListener fileClickListener = new FileClickListener(onClick, file, 0);
                ((MaterialCardView) homeSection.card).setOnClickListener(fileClickListener);
                FileClickListener fileClickListener2 = new FileClickListener(onDelete, file, 1);
                homeSection.deleteButton.setOnClickListener(fileClickListener2);
                FileClickListener fileClickListener3 = new FileClickListener(onShare, file, 2);
                View shareButton = homeSection.shareButton;
                shareButton.setOnClickListener(fileClickListener3);
                // Sharing is offered only for non-empty files.
                shareButton.setVisibility(file.length() > 0L ? 0 : 8);
                // Previews are cached per absolute path in RecordingsFragment.previewCache, shared
                // across rows.
                RecordingMeta recordingMeta = (RecordingMeta) RecordingsFragment.previewCache.get(file.getAbsolutePath());
                if (file.length() == 0L) {
                    // Empty files always get the "no duration, no image" state, even if a cache
                    // entry exists.
                    recordingHolder.bindPreview(-1L, null);
                } else if (recordingMeta != null) {
                    Bitmap thumbnail = recordingMeta.bitmap;
                    recordingHolder.bindPreview(recordingMeta.durationMs, thumbnail);
                } else {
                    // On a cache miss the row is reset first so a recycled holder shows no stale
                    // preview. The BackgroundTask is then posted on the thumbnail view's queue and
                    // runs after this bind returns.
                    recordingHolder.bindPreview(-1L, null);
                    BackgroundTask backgroundTask = new BackgroundTask(file, recordingHolder, 2);
                    ((ImageView) homeSection.thumbnail).post(backgroundTask);
                }
                View view = recordingHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                Context context4 = recordingHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                // As with playlists, rows take focus only when the context is detected as a TV.
                ResultKt.setFocusable(view, BaseInsertAdapter.isTv(context4));
                return;
            }
        }
    }

    @Override
    public final x0_2 onCreateViewHolder(ViewGroup parent, int itemViewType) {
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View viewInflate = LayoutInflater.from(parent.getContext()).inflate(2131624072, parent, false);
                // missingId always holds the id about to be looked up, so the exception below
                // names the first child that could not be found.
                int missingId = 2131427524;
                ImageButton imageButton = (ImageButton) TvUtils.findViewByIdDeep(2131427524, viewInflate);
                if (imageButton != null) {
                    missingId = 2131428052;
                    ImageView imageView = (ImageView) TvUtils.findViewByIdDeep(2131428052, viewInflate);
                    if (imageView != null) {
                        missingId = 2131428351;
                        ProgressBar progressBar = (ProgressBar) TvUtils.findViewByIdDeep(2131428351, viewInflate);
                        if (progressBar != null) {
                            missingId = 2131428746;
                            TextView textView = (TextView) TvUtils.findViewByIdDeep(2131428746, viewInflate);
                            if (textView != null) {
                                missingId = 2131428810;
                                TextView textView2 = (TextView) TvUtils.findViewByIdDeep(2131428810, viewInflate);
                                if (textView2 != null) {
                                    missingId = 2131428814;
                                    TextView textView3 = (TextView) TvUtils.findViewByIdDeep(2131428814, viewInflate);
                                    if (textView3 != null) {
                                        missingId = 2131428818;
                                        TextView textView4 = (TextView) TvUtils.findViewByIdDeep(2131428818, viewInflate);
                                        if (textView4 != null) {
                                            // All seven children were found, and the root is
                                            // wrapped with them in a CardItemBinding for the
                                            // history holder.
                                            return new WatchHistoryViewHolder(this, new CardItemBinding((MaterialCardView) viewInflate, imageButton, imageView, progressBar, textView, textView2, textView3, textView4));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returned null. The message gives the resource name of
                // the first missing view.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // The playlist row uses a different layout but the same CardItemBinding type, with
                // its own set of seven children.
                View viewInflate2 = LayoutInflater.from(parent.getContext()).inflate(2131624062, parent, false);
                int missingId = 2131428042;
                ImageView imageView2 = (ImageView) TvUtils.findViewByIdDeep(2131428042, viewInflate2);
                if (imageView2 != null) {
                    missingId = 2131428634;
                    TextView textView5 = (TextView) TvUtils.findViewByIdDeep(2131428634, viewInflate2);
                    if (textView5 != null) {
                        missingId = 2131428705;
                        TextView textView6 = (TextView) TvUtils.findViewByIdDeep(2131428705, viewInflate2);
                        if (textView6 != null) {
                            missingId = 2131428736;
                            TextView textView7 = (TextView) TvUtils.findViewByIdDeep(2131428736, viewInflate2);
                            if (textView7 != null) {
                                missingId = 2131428763;
                                TextView textView8 = (TextView) TvUtils.findViewByIdDeep(2131428763, viewInflate2);
                                if (textView8 != null) {
                                    missingId = 2131428800;
                                    TextView textView9 = (TextView) TvUtils.findViewByIdDeep(2131428800, viewInflate2);
                                    if (textView9 != null) {
                                        missingId = 2131428805;
                                        TextView textView10 = (TextView) TvUtils.findViewByIdDeep(2131428805, viewInflate2);
                                        if (textView10 != null) {
                                            // The playlist holder receives this adapter, which the
                                            // bind branch reads back as its presenter.
                                            return new CardViewHolder(this, new CardItemBinding((MaterialCardView) viewInflate2, imageView2, textView5, textView6, textView7, textView8, textView9, textView10));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same failure path as the history layout, naming the first absent playlist child.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(missingId)));
            }
            case 2: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View viewInflate3 = LayoutInflater.from(parent.getContext()).inflate(2131624071, parent, false);
                // No children are checked here; MovieViewHolder receives the inflated root
                // directly.
                Intrinsics.checkNotNull(viewInflate3);
                return new MovieViewHolder(viewInflate3);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View viewInflate4 = LayoutInflater.from(parent.getContext()).inflate(2131624064, parent, false);
                int missingId = 2131427526;
                MaterialButton materialButton = (MaterialButton) TvUtils.findViewByIdDeep(2131427526, viewInflate4);
                if (materialButton != null) {
                    missingId = 2131427608;
                    MaterialButton materialButton2 = (MaterialButton) TvUtils.findViewByIdDeep(2131427608, viewInflate4);
                    if (materialButton2 != null) {
                        missingId = 2131428047;
                        ImageView imageView3 = (ImageView) TvUtils.findViewByIdDeep(2131428047, viewInflate4);
                        if (imageView3 != null) {
                            missingId = 2131428048;
                            ImageView imageView4 = (ImageView) TvUtils.findViewByIdDeep(2131428048, viewInflate4);
                            if (imageView4 != null) {
                                // The root must be a MaterialCardView. It is passed twice to
                                // HomeSection, in both the first and the sixth position.
                                MaterialCardView materialCardView = (MaterialCardView) viewInflate4;
                                missingId = 2131428583;
                                // The FrameLayout is only required to exist and is not passed to
                                // the binding.
                                if ((FrameLayout) TvUtils.findViewByIdDeep(2131428583, viewInflate4) != null) {
                                    missingId = 2131428787;
                                    TextView textView11 = (TextView) TvUtils.findViewByIdDeep(2131428787, viewInflate4);
                                    if (textView11 != null) {
                                        missingId = 2131428788;
                                        TextView textView12 = (TextView) TvUtils.findViewByIdDeep(2131428788, viewInflate4);
                                        if (textView12 != null) {
                                            missingId = 2131428789;
                                            TextView textView13 = (TextView) TvUtils.findViewByIdDeep(2131428789, viewInflate4);
                                            if (textView13 != null) {
                                                // The recording holder wraps a HomeSection built
                                                // from the root, two buttons, two images and three
                                                // text views.
                                                return new FrameCallback(new HomeSection(materialCardView, materialButton, materialButton2, imageView3, imageView4, materialCardView, textView11, textView12, textView13));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Raised when any required recording-row child is absent, naming the first one
                // missing.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate4.getResources().getResourceName(missingId)));
            }
        }
    }
}
