/*
 * Shows the watch history as a filterable, searchable list and starts the player for a chosen
 * entry. When the fragment attaches, a Hilt context wrapper is created and the repositories and
 * preferences are injected once. onCreateView binds the layout's views into a binding object,
 * which is valid only until onDestroyView. onViewCreated wires the toolbar, the adapter, swipe
 * handling, the chips, the search field and a coroutine in the view's lifecycle scope. applyFilter
 * rebuilds the visible list from the shared items, typeFilter and searchQuery fields, and
 * openPlayer turns one entry into a player Intent.
 */
package com.beltaro.tv.ui.library;

import app.playlist.PrefsManager;
import app.playlist.StreamUrls;

import app.dispatch.TaskDispatcher;

import listeners.ActionClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.data.query2.ItemSlotHolder;
import app.data.query2.TransportBackendRegistry;
import app.data.query2.WatchHistoryRepository;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltaro.tv.R;
import com.beltaro.tv.data.local.AppDatabase;
import com.beltaro.tv.data.model.WatchHistoryItem;
import com.beltaro.tv.ui.advanced.AdvFocus$GuardedGridLayoutManager;
import com.beltaro.tv.ui.player.PlayerActivity;

import app.repository.ChannelRepository;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core2.EpgRowBinding;

import app.favorites.ItemSwipeCallback;

import lists.AdapterClickListener;
import app.adapter.MediaListAdapter;
import lists.ToolbarListener;
import app.adapter.WatchHistoryCollector;

import app.advanced.NullProvider;
import app.advanced.SearchTextWatcher;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;

import app.tv.helpers.TvUtils;

import views.ViewUtils;

/**
 * Screen listing the watch history with a type filter and a text search.
 * Opening an item starts the player, resuming non-live items at the saved
 * position.
 */
@AndroidEntryPoint
public final class WatchLibraryFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Context wrapper tied to this fragment's Hilt component; it is created lazily by
     * initializeComponentContext and returned from getContext.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext still returns the wrapper after the host context is gone instead of
     * returning null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked locking in componentManager() publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public WatchHistoryRepository historyRepository;
    public ChannelRepository channelRepository;
    public ItemSlotHolder slotHolder;
    public TransportBackendRegistry transportRegistry;
    public PrefsManager prefsManager;
    public EpgRowBinding binding;
    public MediaListAdapter adapter;
    @Nullable public String typeFilter; // null = all types
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject() so that repeated attach callbacks do not inject a second time.
     */
    public boolean injected = false;
    public final LinkedHashMap rowCache = new LinkedHashMap<>();
    /**
     * An empty query means applyFilter applies no text filter.
     */
    @NonNull public String searchQuery = "";

    /**
     * Starts as an immutable empty list; applyFilter only reads it and always builds new lists for
     * its results.
     */
    public List<WatchHistoryItem> items = Collections.emptyList();

    /**
     * Splits milliseconds into hours, minutes and seconds, and adds the hour field only when it is
     * non-zero. For example, 3725000 ms gives 3725 s, so h=1, m=2, s=5, which is "1:02:05"; 65000
     * ms gives "01:05". Locale.US keeps the digits ASCII whatever the device locale.
     */
    public static final String formatDuration(WatchLibraryFragment fragment, long positionMs) {
        long totalSec = positionMs / 1000;
        long h = totalSec / 3600;
        long m = (totalSec % 3600) / 60;
        long s = totalSec % 60;
        return h > 0
            ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
            : String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Builds the component context before injecting, because injection reads the component through
     * that context's manager.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching to the container; the fragment manager adds it.
        View view = inflater.inflate(2131624029, container, false);
        // missingId always holds the ID currently being checked, so the exception at the end names
        // the first view that was not found.
        int missingId = 2131427677;
        // The chips are only checked for presence and are not stored in the binding.
        if ((Chip) ViewUtils.findChildView(2131427677, view) != null) {
            missingId = 2131427685;
            ChipGroup chipGroup = (ChipGroup) ViewUtils.findChildView(2131427685, view);
            if (chipGroup != null) {
                missingId = 2131427687;
                if ((Chip) ViewUtils.findChildView(2131427687, view) != null) {
                    missingId = 2131427694;
                    if ((Chip) ViewUtils.findChildView(2131427694, view) != null) {
                        missingId = 2131427698;
                        if ((Chip) ViewUtils.findChildView(2131427698, view) != null) {
                            missingId = 2131427802;
                            LinearLayout emptyState = (LinearLayout) ViewUtils.findChildView(2131427802, view);
                            if (emptyState != null) {
                                missingId = 2131427823;
                                TextInputEditText searchInput = (TextInputEditText) ViewUtils.findChildView(2131427823, view);
                                if (searchInput != null) {
                                    missingId = 2131428409;
                                    RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildView(2131428409, view);
                                    if (recyclerView != null) {
                                        missingId = 2131428586;
                                        TextInputLayout searchLayout = (TextInputLayout) ViewUtils.findChildView(2131428586, view);
                                        if (searchLayout != null) {
                                            missingId = 2131428608;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewUtils.findChildView(2131428608, view);
                                            if (toolbar != null) {
                                                // The root is cast to CoordinatorLayout, so the
                                                // layout's top-level view must be one.
                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                EpgRowBinding newBinding = new EpgRowBinding(0);
                                                newBinding.root = root;
                                                newBinding.chipGroup = chipGroup;
                                                newBinding.emptyState = emptyState;
                                                newBinding.searchInput = searchInput;
                                                newBinding.recyclerView = recyclerView;
                                                newBinding.searchLayout = searchLayout;
                                                newBinding.toolbar = toolbar;
                                                binding = newBinding;
                                                return root;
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
        // This is reached only when some lookup returned null; it reports the resource name of
        // that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so no destroyed views are kept; applyFilter checks for null because
        // it may run after this.
        binding = null;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with the Hilt wrapper so views inflated by this fragment see the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Everything below reads binding, so it must run after onCreateView has set it.
        TvUtils.prepareView(view);
        MaterialToolbar toolbar = (MaterialToolbar) binding.toolbar;
        toolbar.setNavigationOnClickListener(new ActionClickListener(10, this));
        // Reflect the stored incognito setting on the menu item.
        MenuItem incognito = toolbar.getMenu().findItem(R.id.menu_incognito);
        if (incognito != null) {
            // The checked state comes from the "incognito_history" preference, which is false when
            // the key is unset.
            boolean active = getPrefs().getPreferences().getBoolean("incognito_history", false);
            incognito.setChecked(active);
        }
        toolbar.setOnMenuItemClickListener(new ToolbarListener(this));

        // The two AdapterClickListener instances differ only by their integer argument, which
        // selects the action each one handles.
        adapter = new MediaListAdapter(this,
            new AdapterClickListener(this, 0),
            new AdapterClickListener(this, 1));
        AdvFocus$GuardedGridLayoutManager grid = new AdvFocus$GuardedGridLayoutManager(requireContext(), 5, new TaskDispatcher(5, this), NullProvider.INSTANCE);
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        recyclerView.setLayoutManager(grid);
        recyclerView.setAdapter(adapter);
        // setHasFixedSize(false) because filtering changes the list length and therefore the
        // content size.
        recyclerView.setHasFixedSize(false);

        // Attach swipe handling to the library RecyclerView.
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(1, this);
        // The ItemTouchHelper must be attached to the same RecyclerView as the adapter so swipes
        // map to adapter positions.
        ItemTouchHelper swipeHelper = new ItemTouchHelper(swipeCallback);
        swipeHelper.attachToRecyclerView((RecyclerView) binding.recyclerView);

        ((ChipGroup) binding.chipGroup).setOnCheckedStateChangeListener(new ToolbarListener(this));
        ((TextInputEditText) binding.searchInput).addTextChangedListener(new SearchTextWatcher(2, this));
        // Launched in the view lifecycle owner's scope, so the coroutine is cancelled when the
        // view is destroyed and does not outlive the binding.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WatchHistoryCollector(this, null));
    }

    /**
     * Filters in two stages: an exact match on type when typeFilter is set, then a
     * case-insensitive substring search over the channel name or the VOD title. For example, the
     * query "News" becomes "news" and matches a channel named "BBC News" even if its VOD title is
     * null, because a null title is treated as "".
     */
    public final void applyFilter() {
        List<WatchHistoryItem> filtered = items;
        if (typeFilter != null) {
            java.util.ArrayList<WatchHistoryItem> typed = new java.util.ArrayList<>();
            for (WatchHistoryItem i : filtered) {
                if (typeFilter.equals(i.getType())) typed.add(i);
            }
            filtered = typed;
        }

        // Locale.ROOT keeps lowercasing stable across device locales; with a Turkish locale, "I"
        // would otherwise not lower to "i".
        String q = searchQuery.toLowerCase(java.util.Locale.ROOT);
        if (!q.isEmpty()) {
            java.util.ArrayList<WatchHistoryItem> searched = new java.util.ArrayList<>();
            for (WatchHistoryItem i : filtered) {
                String match = i.getChannelName().toLowerCase(java.util.Locale.ROOT);
                String vodMatch = i.getVodTitle() != null ? i.getVodTitle().toLowerCase(java.util.Locale.ROOT) : "";
                if (match.contains(q) || vodMatch.contains(q)) {
                    searched.add(i);
                }
            }
            filtered = searched;
        }

        // The list is submitted even when the binding is gone, so the adapter stays in sync; only
        // the visibility toggle needs live views.
        adapter.submitList(filtered);
        // Exactly one of the empty-state view and the list is visible.
        boolean empty = filtered.isEmpty();
        if (binding != null) {
            View emptyState = (LinearLayout) binding.emptyState;
            if (emptyState != null) emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
            View recyclerView = (RecyclerView) binding.recyclerView;
            if (recyclerView != null) recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unsynchronised check skips the lock once the manager exists,
        // and the second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final PrefsManager getPrefs() {
        return prefsManager;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models obtained from this fragment get their
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs only once; later calls keep the first wrapper, which onAttach(Activity) relies on
        // when it checks the activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent() creates the component manager on first use, so this needs the
            // component context set up first.
            Object component = generatedComponent();
            WatchLibraryFragment wl = UnsafeCasts.unsafeCast(this);
            ApplicationComponentImpl app = ((FragmentComponentImpl) component).singletonImpl;
            wl.historyRepository = app.getSettingsDao();
            wl.channelRepository = (ChannelRepository) app.catalogRepoProvider.get();
            wl.slotHolder = app.getPlaylistDao();
            AppDatabase database = (AppDatabase) app.databaseProvider.get();
            TransportBackendRegistry registry = database.getActiveProviderDao();
            // Fails here with a NullPointerException if the database returns no registry, instead
            // of failing later when it is used.
            Objects.requireNonNull(registry);
            wl.transportRegistry = registry;
            wl.prefsManager = (PrefsManager) app.prefsProvider.get();
        }
    }

    /** Open the player for a watch history item. */
    public final void openPlayer(@NonNull WatchHistoryItem item) {
        // First tries to rebuild the saved URL with the current server and credentials from the
        // preferences.
        String url = StreamUrls.rebuildFromSaved(item.getStreamUrl(), getPrefs().getServer(), getPrefs().getUsername(), getPrefs().getPassword());
        // If URL is blank, rebuild live streams from credentials; anything else gets an empty URL
        if (isBlank(url)) {
            // Only live items can be rebuilt from the channel ID; null credential parts are passed
            // as empty strings.
            if ("live".equals(item.getType())) {
                url = StreamUrls.liveUrl(
                    getPrefs().getServer() != null ? getPrefs().getServer() : "",
                    getPrefs().getUsername() != null ? getPrefs().getUsername() : "",
                    getPrefs().getPassword() != null ? getPrefs().getPassword() : "",
                    item.getChannelId());
            } else {
                url = "";
            }
        }
        Intent intent = new Intent(requireContext(), PlayerActivity.class);
        intent.putExtra("stream_id", item.getChannelId());
        // The VOD title is preferred when present, so episodes and movies show their own title
        // rather than the channel name.
        String title = item.getVodTitle() != null ? item.getVodTitle() : item.getChannelName();
        intent.putExtra("channel_name", title);
        intent.putExtra("stream_url", url);
        intent.putExtra("logo_url", item.getChannelLogo());
        // Any type other than "live", including null, is treated as VOD.
        intent.putExtra("is_vod", !"live".equals(item.getType()));
        // A resume position is sent only for non-live items with progress; for example, a movie
        // saved at 120000 ms resumes there, while a live item or a position of 0 starts with no
        // resume extra.
        if (item.getPosition() > 0 && !"live".equals(item.getType())) {
            intent.putExtra("resume_position_ms", item.getPosition());
        }
        startActivity(intent);
    }

    /** True when the text is empty or consists only of whitespace. */
    private static boolean isBlank(String text) {
        // Also checks isSpaceChar, so a no-break space (U+00A0), which isWhitespace rejects, still
        // counts as blank; an empty string returns true because the loop never runs.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, as a plain Fragment would, unless the fix is disabled; in
        // that case the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        // This overload runs alongside onAttach(Context); both call inject, and the injected flag
        // keeps the work from running twice.
        super.onAttach(activity);
        ContextWrapper context = componentContext;
        // A second attach must come from the activity the existing wrapper was built for, because
        // the wrapper and the injected objects are tied to it.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
