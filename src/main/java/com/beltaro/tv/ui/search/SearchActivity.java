/*
 * Runs a combined search over live channels, movies and series. The constructor registers a
 * callback that pulls the repositories and prefs from the application component. onCreate starts
 * the lazily built search job, builds the binding after checking each required view, creates a
 * flat adapter and a sections adapter, and wires the clicks and a text watcher. It may also
 * pre-fill the query from the intent. Results are cached in channels, movies and series:
 * refreshResults masks adult items and shows them as sections or one merged list, and
 * applyLayoutMode swaps the layout manager and adapter before refreshing. A click goes through
 * openItem, which puts adult items behind a PIN prompt and otherwise routes them by kind in
 * openItem2.
 */
package com.beltaro.tv.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.analytics.v_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.DispatchingFunction;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.Job;

import callback.ResultCallback;

import com.beltaro.tv.ui.movies.MovieDetailActivity;
import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.series.SeriesDetailActivity;

import app.playlist.ChannelFilter;
import app.playlist.ParentalPinGuard;
import app.playlist.PrefsManager;
import app.playlist.SingletonFactory;
import app.playlist.StreamUrls;

import d0.N_2;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.data.query2.ItemSlotHolder;

import app.binding.BrowseBinding;

import e.h_2;

import h.j;
import h.k_2;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import app.repository.ChannelRepository;
import app.repository.VodRepository;

import app.dispatch.TaskDispatcher;

import app.advanced.DeferredTask;
import app.advanced.SearchTextWatcher;

import app.search.ResultsAdapter;
import app.search.SearchClickListener;
import app.search.SearchResultItem;
import app.search.Section;
import app.search.ItemKind;
import kotlin.text.StringsKt;

/**
 * Universal search: live channels, movies, and series in one place. Results are shown as a grid,
 * a list or grouped sections depending on {@link #viewMode}.
 */
@AndroidEntryPoint
public final class SearchActivity extends k_2 implements GeneratedComponentManagerHolder {
    public static final int STABILITY;
    /** The channel DAO, as the search loaders read it. */
    public final app.data.query2.ChannelDao getChannelDao() {
        return itemSlotHolder;
    }

    /** Read by the click listener before it acts (class initialisation only). */
    public static final int defaultIndex = 0;
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile for the double-checked locking in componentManager(), so an unlocked read sees a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public VodRepository vodRepository;
    public ItemSlotHolder itemSlotHolder;
    public ChannelRepository channelRepository;
    public PrefsManager prefsManager;
    public BrowseBinding binding;
    /**
     * Serves the grid and list modes; its payload holds the ItemKind that applyLayoutMode sets for
     * the current mode.
     */
    public ResultsAdapter flatAdapter;
    /**
     * Serves only mode 2; refreshResults fills its items with Section entries.
     */
    public ResultsAdapter sectionsAdapter;
    public Job job;

    /**
     * True when the activity was started with the MEDIA_PLAY_FROM_SEARCH action and a non-blank
     * query.
     */
    public boolean playFromSearch;

    /** 0 = grid, 1 = list, 2 = grouped sections. */
    public int viewMode;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Built in the constructor but not evaluated there; onCreate's first getValue creates the
     * value and then starts it.
     */
    public final kotlin.Lazy<kotlinx.coroutines.Deferred<app.search.SearchResults>> controllerLazy;

    /**
     * These three caches are read by refreshResults. Masking never changes them: it returns them
     * as they are or builds new lists.
     */
    public List channels;      // Live channels
    public List movies;        // Movies
    public List series;        // Series

    public final h_2 resultLauncher;

    static {
        STABILITY = 0;
    }

    /**
     * The injection callback is registered here but runs later, once a context is available. Until
     * then the repository and prefs fields are null.
     */
    public SearchActivity() {
        j(new j(this, 7));
        // The fields come from the application component once the context is attached, as Hilt's
        // generated base fills them.
        j(context -> {
            app.di.ApplicationComponentImpl component = (app.di.ApplicationComponentImpl)
                    ((GeneratedComponentManager) getApplication()).generatedComponent();
            vodRepository = (VodRepository) component.xtreamRepoProvider.get();
            itemSlotHolder = component.getPlaylistDao();
            channelRepository = (ChannelRepository) component.catalogRepoProvider.get();
            prefsManager = (PrefsManager) component.prefsProvider.get();
        });
        TaskDispatcher initializer = new TaskDispatcher(8, this);
        // The TaskDispatcher is the lazy value's initializer and only runs when onCreate first
        // reads controllerLazy.
        controllerLazy = new E4.k_2(initializer);
        // All three caches share one empty list, so a refresh before any results arrive shows
        // nothing.
        kotlin.collections.EmptyList empty = F4.t_2.k;
        channels = empty;
        movies = empty;
        series = empty;
        N_2 contract = new N_2(4);
        resultLauncher = (h_2) p(new ResultCallback(23, this), contract);
    }

    /**
     * Open the right detail/player surface for a search result. Movies → MovieDetail, Series →
     * SeriesDetail, Live → Player (direct stream URL).
     */
    public static final void openItem(SearchActivity activity, SearchResultItem item) {
        // Non-adult items open at once. For adult items, the activity and item are packed into a
        // DeferredTask and passed with prefsManager to the PIN prompt.
        if (!item.adult) {
            activity.openItem2(item);
        } else {
            // Parental PIN gate for adult content.
            DeferredTask onUnlocked = new DeferredTask(activity, item, 7);
            ParentalPinGuard.showPinPrompt(
                    activity, activity.prefsManager, true, new SingletonFactory(1), onUnlocked);
        }
    }

    /**
     * When adult content is locked, replaces the subtitle of adult items with a lock badge, drops
     * their image and moves them after the other items.
     */
    public static List<SearchResultItem> maskAdultItems(List items) {
        // When content is not locked, the same list instance is returned untouched.
        if (!ChannelFilter.isLocked()) return items;
        ArrayList clean = new ArrayList<>();
        ArrayList<SearchResultItem> adult = new ArrayList<>();
        // Splits the items into two groups and keeps the original order within each.
        for (Object item : items) {
            if (((SearchResultItem) item).adult) adult.add((SearchResultItem) item);
            else clean.add(item);
        }
        ArrayList<SearchResultItem> masked = new ArrayList<>();
        // Each adult item is rebuilt with the lock badge and a null fifth argument; every other
        // field is copied across.
        for (SearchResultItem a : adult) {
            masked.add(
                    new SearchResultItem(
                            a.kind,
                            a.id,
                            a.title,
                            "🔒 18+",
                            null,
                            a.streamUrl,
                            a.rating,
                            a.plot,
                            a.genre,
                            a.adult));
        }
        // Non-adult items come first, then the masked ones. For example, [A adult, B, C adult]
        // becomes [B, A masked, C masked].
        return CollectionsKt.plus(clean, masked);
    }

    /** Wire the active adapter into the recycler view and refresh the results list. */
    public final void applyLayoutMode() {
        // Mode 1 gives a list and mode 2 gives sections; every other value, including 0, falls
        // through to the grid.
        int mode = viewMode;
        ImageView icon;
        int iconRes;
        if (mode != 1) {
            if (mode != 2) {
                ItemKind grid = ItemKind.GRID;
                // Only a real change of item kind triggers notifyDataSetChanged, so staying in the
                // same mode does not rebind every row.
                if ((ItemKind) flatAdapter.payload != grid) {
                    flatAdapter.payload = grid;
                    flatAdapter.notifyDataSetChanged();
                }
                // One column per 118 dp of screen width, kept between 3 and 7. For example, 600 dp
                // gives 5 columns, 320 dp gives 2, raised to 3, and 960 dp gives 8, lowered to 7.
                GridLayoutManager manager = new GridLayoutManager(this,
                        RangesKt.coerceIn(getResources().getConfiguration().screenWidthDp / 118, 3, 7));
                binding.itemList.setLayoutManager(manager);
                binding.itemList.setAdapter(flatAdapter);
                icon = binding.searchIcon;
                iconRes = 2131231200;
            } else {
                // Sections use a plain vertical list and their own adapter; the flat adapter's
                // payload is left as it was.
                LinearLayoutManager manager = new LinearLayoutManager(this);
                binding.itemList.setLayoutManager(manager);
                binding.itemList.setAdapter(sectionsAdapter);
                icon = binding.searchIcon;
                iconRes = 2131231199;
            }
        } else {
            ItemKind list = ItemKind.LIST;
            if ((ItemKind) flatAdapter.payload != list) {
                flatAdapter.payload = list;
                flatAdapter.notifyDataSetChanged();
            }
            LinearLayoutManager manager = new LinearLayoutManager(this);
            binding.itemList.setLayoutManager(manager);
            binding.itemList.setAdapter(flatAdapter);
            icon = binding.searchIcon;
            iconRes = 2131231201;
        }
        // The search icon's image reflects the current mode, with one resource per branch.
        icon.setImageResource(iconRes);
        // Swapping adapters shows nothing new, so the cached results are pushed again into
        // whichever adapter is now active.
        refreshResults();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Same double-checked locking as a single-instance lazy: the lock is taken only while the
        // manager is still null.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void initSavedStateHandleHolder(Bundle bundle) {
        // Must run at the start of onCreate, because it is the only call to the superclass
        // onCreate. The holder stays null when the application is not a GeneratedComponentManager.
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(d());
        }
    }

    /** Opens a result (the voice search's first hit): the same as a click on it. */
    public final void onItemClick(SearchResultItem item) {
        openItem(this, item);
    }

    public final void openItem2(SearchResultItem item) {
        Intent intent;
        // Routing is by enum ordinal, so reordering the kind's constants would change which screen
        // opens.
        switch (item.kind.ordinal()) {
            case 0: // movie
                intent = new Intent(this, MovieDetailActivity.class);
                intent.putExtra("extra_title", item.title);
                intent.putExtra("extra_cover", item.imageUrl);
                intent.putExtra("extra_stream_url", item.streamUrl);
                intent.putExtra("extra_rating", item.rating);
                intent.putExtra("extra_plot", item.plot);
                intent.putExtra("extra_genre", item.genre);
                intent.putExtra("extra_stream_id", item.id);
                break;
            case 1: // series
                intent = new Intent(this, SeriesDetailActivity.class);
                intent.putExtra("extra_series_id", item.id);
                intent.putExtra("extra_title", item.title);
                intent.putExtra("extra_cover", item.imageUrl);
                intent.putExtra("extra_rating", item.rating);
                intent.putExtra("extra_plot", item.plot);
                intent.putExtra("extra_genre", item.genre);
                break;
            case 2: // live
                // A missing base URL, username or password becomes an empty string, so
                // StreamUrls.liveUrl never receives null.
                String baseUrl = prefsManager.getBaseUrl();
                if (baseUrl == null) {
                    baseUrl = "";
                }
                String username = prefsManager.getUsername();
                if (username == null) {
                    username = "";
                }
                String password = prefsManager.getPassword();
                String url = StreamUrls.liveUrl(
                        baseUrl, username, password != null ? password : "", item.id);
                intent = new Intent(this, PlayerActivity.class);
                // The player is given these unprefixed keys, while the detail screens get the
                // extra_ ones.
                intent.putExtra("stream_id", item.id);
                intent.putExtra("channel_name", item.title);
                intent.putExtra("stream_url", url);
                intent.putExtra("logo_url", item.imageUrl);
                break;
            // Any other kind starts nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    /** Applies adult masking to the cached results and pushes them to the active adapter. */
    public final void refreshResults() {
        // Masking is applied on every refresh, so a change in ChannelFilter.isLocked() shows up
        // the next time this runs.
        List fl = maskAdultItems(channels);
        List fm = maskAdultItems(movies);
        List fs = maskAdultItems(series);

        // Mode 2 fills sectionsAdapter, and every other mode fills flatAdapter, matching the
        // adapter applyLayoutMode attached.
        if (viewMode == 2) {
            ArrayList sections = sectionsAdapter.items;
            sections.clear();
            // Empty groups get no section. For example, 3 channels, no movies and 2 series give
            // only "Live TV  (3)" and "Series  (2)".
            if (!fl.isEmpty()) {
                sections.add(new Section("Live TV  (" + fl.size() + ")", fl));
            }
            if (!fm.isEmpty()) {
                sections.add(new Section("Movies  (" + fm.size() + ")", fm));
            }
            if (!fs.isEmpty()) {
                sections.add(new Section("Series  (" + fs.size() + ")", fs));
            }
            sectionsAdapter.notifyDataSetChanged();
        } else {
            // Flat: merge into a single list (live first then movies then series).
            ArrayList merged = new ArrayList<>();
            merged.addAll(fl);
            merged.addAll(fm);
            merged.addAll(fs);
            // The adapter's own list is cleared and refilled in place, so the adapter keeps the
            // same list object.
            ArrayList items = flatAdapter.items;
            items.clear();
            items.addAll(merged);
            flatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the progress bar while {@code loading}, otherwise the empty state or the results list.
     * {@code noResults} picks the no-results message over the intro text.
     */
    public final void updateEmptyState(boolean empty, boolean loading, boolean noResults) {
        // Loading wins. For example, empty true and loading true show only the progress bar, and
        // empty false and loading false show only the results list.
        binding.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.emptyLayout.setVisibility(empty && !loading ? View.VISIBLE : View.GONE);
        binding.itemList.setVisibility(!empty && !loading ? View.VISIBLE : View.GONE);
        // The message is set even when the empty layout is hidden, so it is already correct when
        // that layout next shows.
        binding.messageText.setText(
                noResults
                        ? "No results — try a different spelling"
                        : "Search live channels, movies & series — all in one place");
    }

    @Override
    public final ViewModelProvider.Factory c() {
        return DefaultViewModelFactories.getActivityFactory(this, super.c());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come first, because it calls the superclass onCreate. The lazy search job is then
        // built and started before any view exists.
        initSavedStateHandleHolder(savedInstanceState);
        ((Job) controllerLazy.getValue()).start();
        // Inflated with no parent; setContentView attaches the root once every required child is
        // found.
        View view = getLayoutInflater().inflate(2131623969, null, false);
        // Tracks the ID being looked up, so the exception at the end names the first required view
        // that is missing.
        int missingId = 2131427504;
        ImageView avatarView = (ImageView) ViewBindings.findChildViewById(view, 2131427504);
        if (avatarView != null) {
            missingId = 2131427515;
            ImageView logoView = (ImageView) ViewBindings.findChildViewById(view, 2131427515);
            if (logoView != null) {
                missingId = 2131427570;
                ImageView backView = (ImageView) ViewBindings.findChildViewById(view, 2131427570);
                if (backView != null) {
                    missingId = 2131427616;
                    ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(view, 2131427616);
                    if (searchIcon != null) {
                        missingId = 2131427823;
                        EditText searchField = (EditText) ViewBindings.findChildViewById(view, 2131427823);
                        if (searchField != null) {
                            missingId = 2131427983;
                            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131427983);
                            if (emptyLayout != null) {
                                missingId = 2131427984;
                                TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131427984);
                                if (messageText != null) {
                                    missingId = 2131428351;
                                    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428351);
                                    if (loadingBar != null) {
                                        missingId = 2131428416;
                                        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, 2131428416);
                                        if (itemList != null) {
                                            missingId = 2131428611;
                                            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131428611);
                                            if (headerLayout != null) {
                                                // The layout's root must be a ConstraintLayout, or
                                                // this cast throws.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new BrowseBinding(root, avatarView, logoView, backView,
                                                        searchIcon, searchField, emptyLayout, messageText,
                                                        loadingBar, itemList, headerLayout);
                                                setContentView(root);

                                                float density = getResources().getDisplayMetrics().density;
                                                // 16 dp and 8 dp are turned into pixels and
                                                // truncated. At density 1.5 that gives 24 and 12; at
                                                // density 2 it gives 32 and 16.
                                                int largePadding = (int) (16 * density);
                                                int smallPadding = (int) (8 * density);
                                                v_2 insetsListener = new v_2(this, largePadding, smallPadding);
                                                ViewCompat.setOnApplyWindowInsetsListener(binding.root, insetsListener);

                                                // Both adapters get a click callback bound to this
                                                // activity's openItem, so a click from either view
                                                // goes through the PIN check.
                                                DispatchingFunction flatClick = new DispatchingFunction(1, this, SearchActivity.class, "openItem",
                                                        "openItem(Lcom/beltaro/tv/ui/search/SearchResultItem;)V", 0, 10);
                                                flatAdapter = new ResultsAdapter(flatClick, ItemKind.GRID);
                                                DispatchingFunction sectionClick = new DispatchingFunction(1, this, SearchActivity.class, "openItem",
                                                        "openItem(Lcom/beltaro/tv/ui/search/SearchResultItem;)V", 0, 11);
                                                sectionsAdapter = new ResultsAdapter(sectionClick);
                                                // Runs only after both adapters exist, because it
                                                // reads them; calling it earlier would hit a null
                                                // adapter.
                                                applyLayoutMode();

                                                binding.avatarView.setOnClickListener(new SearchClickListener(this, 0));
                                                binding.searchIcon.setOnClickListener(new SearchClickListener(this, 1));
                                                binding.logoView.setOnClickListener(new SearchClickListener(this, 2));
                                                binding.backView.setOnClickListener(new SearchClickListener(this, 3));

                                                // Live-as-you-type filter input.
                                                binding.searchField.addTextChangedListener(new SearchTextWatcher(6, this));

                                                // Pre-fill the query passed in the intent, otherwise focus the field.
                                                Intent intent = getIntent();
                                                // The query is used only when it is present and not
                                                // blank.
                                                String q = intent != null ? intent.getStringExtra("query") : null;
                                                if (q != null && !StringsKt.isBlank(q)) {
                                                    // The flag is set only on this path, so a blank or
                                                    // missing query leaves it false whatever the action.
                                                    playFromSearch = "android.media.action.MEDIA_PLAY_FROM_SEARCH"
                                                            .equals(getIntent().getAction());
                                                    // setText fires the text watcher added above, so a
                                                    // pre-filled query starts a search just as typing
                                                    // would.
                                                    binding.searchField.setText(q);
                                                    // Puts the cursor after the last character of the
                                                    // pre-filled text.
                                                    binding.searchField.setSelection(q.length());
                                                } else {
                                                    // With no usable query, the field takes focus so the
                                                    // user can start typing.
                                                    binding.searchField.requestFocus();
                                                }
                                                return;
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
        // Reached only when a lookup in the chain returned null; getResourceName turns missingId
        // into a readable resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // The superclass runs first. The holder is cleared only when initSavedStateHandleHolder
        // assigned one.
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
