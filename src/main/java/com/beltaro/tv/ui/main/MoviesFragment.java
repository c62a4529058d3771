/*
 * Shows a grid of movies with a search field, two sort chips, filter buttons, a category sidebar
 * and a fast-scroll handle, and loads its data through coroutine jobs. Hilt supplies the
 * repositories. onAttach builds a context wrapper and then injects once. onCreateView checks that
 * every required view exists and stores them in a binding. onViewCreated wires adapters and
 * listeners to that binding and starts the movie load, and onDestroyView cancels the load and
 * clears the binding. The binding is non-null only between those two callbacks, and every
 * `Intrinsics.checkNotNull` on it relies on that.
 */
package com.beltaro.tv.ui.main;

import app.advanced.EditorActionHandler;
import app.advanced.ScrollListener;
import app.advanced.SearchTextWatcher;
import base.SettingsHost;
import app.binding.MoviesFragmentBinding;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.Job;
import app.coroutines.Coroutines;
import app.data.query2.WatchHistoryRepository;
import dispatch.EmptySetHolder;
import app.playlist.AppUtils;
import app.playlist.LoadingIndicator;
import app.playlist.PrefsManager;
import app.playlist.SpeechLauncher;
import app.playlist.ToolbarClickListener;
import app.repository.VodRepository;
import app.ui.handlers.MovieAdapter;
import app.ui.handlers.LoadMoviesJob;
import app.ui.handlers.LoadWatchHistoryJob;
import app.ui.handlers.MoviesFragmentEntryPoint;
import app.ui.handlers.MoviesItemClickListener;
import app.ui.handlers.MoviesLoader;
import app.ui.handlers.MoviesModeSupplier;
import handlers.MoviesTabClickListener;
import app.ui.handlers.MoviesToolbarClickListener;
import app.ui.handlers.SelectablePlaylistAdapter;
import ui.InsetsHelper;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.ui.tasks.TaskRunnable;
import util.LazyValue;
import viewutil.ViewUtils;
import app.tv.helpers.TvUtils;
import model.registry.IncludedLayoutBinding;
import kotlin.jvm.internal.Intrinsics;
import com.beltaro.tv.R;
import com.beltaro.tv.ui.widget.AlphaFastScrollHandle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment responsible for displaying Movies
 */
@AndroidEntryPoint
public final class MoviesFragment extends SettingsHost implements GeneratedComponentManagerHolder {
    public String selectedCategoryId;
    // The chosen category's name (MoviesTabClickListener); null keeps every category.
    public String searchText;
    public int columnCount;
    /**
     * Handle of the LoadMoviesJob started in onViewCreated. It is cancelled before a relaunch and
     * again in onDestroyView, so an earlier load never keeps running next to a new one.
     */
    public Job collectJob;
    public boolean isLoading;
    /**
     * Created once in ensureContextWrapper from the first attached context, and returned by
     * getContext from then on.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read together with the wrapper. When true, getContext keeps returning the wrapper even after
     * super.getContext() has become null.
     */
    public boolean isContextFixDisabled;
    /**
     * Volatile so the unlocked null check in componentManager sees an instance that is fully
     * built.
     */
    public volatile FragmentComponentManager componentManagerInstanceImpl;
    public MoviesFragmentBinding binding;
    public VodRepository moviesStore;
    public PrefsManager prefsManager;
    public MovieAdapter movieAdapter;
    public WatchHistoryRepository settingsDao;
    /**
     * Created in onViewCreated around MoviesTabClickListener variant 0, next to the category
     * adapter below.
     */
    public SelectablePlaylistAdapter sidebarAdapter;
    /**
     * Uses MoviesTabClickListener variant 1 and is the adapter set on rvSidebar.
     */
    public SelectablePlaylistAdapter sidebarCategoryAdapter;
    /**
     * Wraps the include's progressLayout. It stays null when that layout is absent, so callers
     * must null-check it.
     */
    public LoadingIndicator layoutHelper;
    /**
     * Lock for the double-checked creation of componentManagerInstanceImpl. It is final and set in
     * the constructor, before any lookup can run.
     */
    public final Object lock;
    /**
     * Set to true before injection starts, so the second onAttach overload does not inject twice.
     */
    public boolean isInjected;
    /**
     * These collections start empty rather than null, so code that reads them before the first
     * load finishes iterates nothing instead of failing.
     */
    public Map extras = MapsKt.emptyMap();
    public Set selectedItems = EmptySetHolder.INSTANCE;

    public List movies = CollectionsKt.emptyList();
    public List filteredMovies = CollectionsKt.emptyList();
    public List categories = CollectionsKt.emptyList();
    public String searchQuery = "";

    /**
     * The supplier runs on the first getValue() and the result is cached. isWideLayout unboxes it
     * as a Boolean.
     */
    public final LazyValue wideLayoutLazy = new LazyValue(new MoviesModeSupplier(this, 0));
    /**
     * Built lazily by supplier variant 1 and read as a SpeechLauncher in onViewCreated. That is
     * the first access, so the launcher is created there.
     */
    public final LazyValue tooltipLazy = new LazyValue(new MoviesModeSupplier(this, 1));

    public MoviesFragment() {
        super();
        this.lock = new Object();
        this.isInjected = false;
    }

    @Override
    public final void onAttach(Context contextLocal) {
        super.onAttach(contextLocal);
        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_movies, container, false);
        int i = R.id.btn_filter_enter;
        ImageView ivFilterEnter = (ImageView) TvUtils.findViewByIdDeep(R.id.btn_filter_enter, inflate);
        if (ivFilterEnter != null) {
            i = R.id.btn_other_category;
            MaterialButton button_movie_other_categories = (MaterialButton) TvUtils.findViewByIdDeep(R.id.btn_other_category, inflate);
            if (button_movie_other_categories != null) {
                i = R.id.btn_other_category_header;
                MaterialButton button_movie_other_categories_in_sidebar = (MaterialButton) TvUtils.findViewByIdDeep(R.id.btn_other_category_header, inflate);
                if (button_movie_other_categories_in_sidebar != null) {
                    i = R.id.container_seasons;
                    if ((MaterialButton) TvUtils.findViewByIdDeep(R.id.container_seasons, inflate) != null) {
                        i = R.id.container_watch_list;
                        if ((CardView) TvUtils.findViewByIdDeep(R.id.container_watch_list, inflate) != null) {
                            i = R.id.chip_rating_7;
                            TextView chipRating7 = (TextView) TvUtils.findViewByIdDeep(R.id.chip_rating_7, inflate);
                            if (chipRating7 != null) {
                                i = R.id.chip_rating_8;
                                TextView chipRating8 = (TextView) TvUtils.findViewByIdDeep(R.id.chip_rating_8, inflate);
                                if (chipRating8 != null) {
                                    i = R.id.et_filter;
                                    EditText editText = (EditText) TvUtils.findViewByIdDeep(R.id.et_filter, inflate);
                                    if (editText != null) {
                                        i = R.id.fast_scroller;
                                        AlphaFastScrollHandle alphaFastScrollHandle = (AlphaFastScrollHandle) TvUtils.findViewByIdDeep(R.id.fast_scroller, inflate);
                                        if (alphaFastScrollHandle != null) {
                                            i = R.id.include;
                                            View include = TvUtils.findViewByIdDeep(R.id.include, inflate);
                                            if (include != null) {
                                                // The included layout is wrapped in its own binding
                                                // here, and that binding becomes the binding's
                                                // `include` member.
                                                IncludedLayoutBinding bindingSortPanel = IncludedLayoutBinding.bind(include);
                                                i = R.id.iv_search;
                                                if ((LinearLayout) TvUtils.findViewByIdDeep(R.id.iv_search, inflate) != null) {
                                                    i = R.id.panel_sort;
                                                    View panel_sort = TvUtils.findViewByIdDeep(R.id.panel_sort, inflate);
                                                    if (panel_sort != null) {
                                                        // System-bar padding is applied to the sort panel
                                                        // while it is still being checked, before the
                                                        // binding is built.
                                                        InsetsHelper.applySystemBarPadding(panel_sort);
                                                        i = R.id.progress_loader;
                                                        if ((LinearLayout) TvUtils.findViewByIdDeep(R.id.progress_loader, inflate) != null) {
                                                            i = R.id.rvFilterCategory;
                                                            if ((LinearLayout) TvUtils.findViewByIdDeep(R.id.rvFilterCategory, inflate) != null) {
                                                                i = R.id.rvFilterCategoryHeader;
                                                                if ((LinearLayout) TvUtils.findViewByIdDeep(R.id.rvFilterCategoryHeader, inflate) != null) {
                                                                    i = R.id.sidebar_seasons;
                                                                    if (TvUtils.findViewByIdDeep(R.id.sidebar_seasons, inflate) != null) {
                                                                        i = R.id.tabRecycler;
                                                                        if ((RecyclerView) TvUtils.findViewByIdDeep(R.id.tabRecycler, inflate) != null) {
                                                                            i = R.id.tabRecyclerCategory;
                                                                            RecyclerView tabRecyclerCategory = (RecyclerView) TvUtils.findViewByIdDeep(R.id.tabRecyclerCategory, inflate);
                                                                            if (tabRecyclerCategory != null) {
                                                                                i = R.id.tabRecyclerCategoryHeader;
                                                                                RecyclerView tabRecyclerCategoryHeader = (RecyclerView) TvUtils.findViewByIdDeep(R.id.tabRecyclerCategoryHeader, inflate);
                                                                                if (tabRecyclerCategoryHeader != null) {
                                                                                    i = R.id.tab_remove_filter;
                                                                                    CardView tabRemoveFilter = (CardView) TvUtils.findViewByIdDeep(R.id.tab_remove_filter, inflate);
                                                                                    if (tabRemoveFilter != null) {
                                                                                        i = R.id.textView20;
                                                                                        if ((Spinner) TvUtils.findViewByIdDeep(R.id.textView20, inflate) != null) {
                                                                                            i = R.id.textView21;
                                                                                            if ((TextView) TvUtils.findViewByIdDeep(R.id.textView21, inflate) != null) {
                                                                                                i = R.id.tv_empty_state;
                                                                                                TextView tvEmptyState = (TextView) TvUtils.findViewByIdDeep(R.id.tv_empty_state, inflate);
                                                                                                if (tvEmptyState != null) {
                                                                                                    i = R.id.tv_sidebar_label;
                                                                                                    TextView tvSidebarLabel = (TextView) TvUtils.findViewByIdDeep(R.id.tv_sidebar_label, inflate);
                                                                                                    if (tvSidebarLabel != null) {
                                                                                                        // The layout's root must be a ConstraintLayout, or
                                                                                                        // this cast throws ClassCastException.
                                                                                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                                        this.binding = new MoviesFragmentBinding(root, ivFilterEnter, button_movie_other_categories, button_movie_other_categories_in_sidebar, chipRating7, chipRating8, editText, alphaFastScrollHandle, bindingSortPanel, tabRecyclerCategory, tabRecyclerCategoryHeader, tabRemoveFilter, tvEmptyState, tvSidebarLabel);
                                                                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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
        // Reached only when one of the lookups above returned null. getResourceName turns the id
        // still held in i into a readable name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Job job = this.collectJob;
        if (job != null) {
            job.cancel(null);
        }

        if (layoutHelper != null) {
            layoutHelper.cancelAnimations();
        }
        layoutHelper = null;

        MoviesFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.rvMovies.setAdapter(null);
        this.binding = null;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle b) {
        LayoutInflater layoutInflaterImpl = super.onGetLayoutInflater(b);
        return layoutInflaterImpl.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterImpl, this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new LoadWatchHistoryJob(this, null), 3);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundleLocal) {
        Intrinsics.checkNotNullParameter(view, "view");

        ViewUtils.enableEdgeToEdge(view);

        MoviesFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        IncludedLayoutBinding bindingSort = binding.include;
        LinearLayout progressLayout;

        // progressLayout is assigned inside the condition, so the LoadingIndicator is only built
        // when both the include binding and its layout exist.
        if (bindingSort != null && (progressLayout = (LinearLayout) bindingSort.progressLayout) != null) {
            this.layoutHelper = new LoadingIndicator(progressLayout);
        } else {
            this.layoutHelper = null;
        }

        MoviesFragmentBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        RecyclerView.LayoutManager layoutManager = binding2.rvMovies.getLayoutManager(); GridLayoutManager layoutManager2 = null;

        // If a GridLayoutManager is already set, its span count carries over to the new grid
        // created below.
        if (layoutManager instanceof GridLayoutManager) {
            layoutManager2 = (GridLayoutManager) layoutManager;
        }

        // Without a grid already set the lazy layout flag is still evaluated, the column count stays 5
        int spanCount;
        if (layoutManager2 != null) {
            spanCount = layoutManager2.getSpanCount();
        } else {
            isWideLayout();
            spanCount = 5;
        }

        // Adapter variant 0 of MoviesItemClickListener handles taps on movie cards. The adapter
        // exists before the layout manager is set, so it can be attached right after.
        this.movieAdapter = new MovieAdapter(this, new MoviesItemClickListener(this, 0));

        // A new grid always replaces the current layout manager. Only the span count survives from
        // the old one; for example, an existing 4-column grid gives a new 4-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), spanCount);
        MoviesFragmentBinding bindingMovies = this.binding;
        Intrinsics.checkNotNull(bindingMovies);
        RecyclerView rvMovies = bindingMovies.rvMovies;
        rvMovies.setLayoutManager(gridLayoutManager);

        MovieAdapter movieAdapterLocal = this.movieAdapter;
        if (movieAdapterLocal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("movieAdapter");
            throw null;
        }

        rvMovies.setAdapter(movieAdapterLocal);
        rvMovies.setHasFixedSize(true);
        // Keeps up to 30 recycled views of view type 0, so fast scrolling through a wide grid
        // reuses cards instead of inflating new ones.
        rvMovies.getRecycledViewPool().setMaxRecycledViews(0, 30);

        // This scroll listener receives the same grid manager set on rvMovies just above.
        rvMovies.addOnScrollListener(new ScrollListener(this, gridLayoutManager, 1));

        MoviesFragmentBinding b4 = this.binding;
        // The fast scroller is linked only when both the binding and the handle are present. Its
        // recyclerView is set before the scroll listener is added. The TaskRunnable is posted to
        // the handle's queue, so it runs after the current UI pass rather than inline.
        if (b4 != null) {
            AlphaFastScrollHandle handle = b4.fastScroller;
            if (handle != null) {
                RecyclerView rv = b4.rvMovies;
                Intrinsics.checkNotNullExpressionValue(rv, "rvMovies");
                handle.recyclerView = rv;
                rv.addOnScrollListener(new app.ui.tasks.ScrollListener(0, handle));
                handle.post(new TaskRunnable(0, handle));
            }
        }

        MoviesFragmentBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        TextView etSearch = binding3.etSearch;
        Intrinsics.checkNotNullExpressionValue(etSearch, "etSearch");
        // SearchTextWatcher variant 3 reacts to each edit of the search field.
        etSearch.addTextChangedListener(new SearchTextWatcher(3, this));

        // The tooltip anchors to the container_seasons view that onCreateView checked. It is given
        // the search field and the localized title.
        SpeechLauncher speechTooltipLazy = (SpeechLauncher) tooltipLazy.getValue();
        MoviesFragmentBinding bindingSpeech = this.binding;
        Intrinsics.checkNotNull(bindingSpeech);
        View iconSearchLocal = bindingSpeech.root.findViewById(R.id.container_seasons);
        MoviesFragmentBinding bindingText = this.binding;
        Intrinsics.checkNotNull(bindingText);
        String speechTitle = getString(R.string.search_or_filter_tooltip_title);
        Intrinsics.checkNotNullExpressionValue(speechTitle, "getString(...)");
        speechTooltipLazy.launch(iconSearchLocal, bindingText.etSearch, speechTitle);

        MoviesFragmentBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        // EditorActionHandler variant 1 handles the keyboard action key on the search field.
        binding5.etSearch.setOnEditorActionListener(new EditorActionHandler(1, this));

        MoviesFragmentBinding b13 = this.binding;
        Intrinsics.checkNotNull(b13);
        // Each of the three header buttons gets a different MoviesToolbarClickListener variant (0,
        // 1, 2) and is null-checked before wiring.
        View btnFilter = b13.btnFilterEnter;
        if (btnFilter != null) btnFilter.setOnClickListener(new MoviesToolbarClickListener(this, 0));

        MoviesFragmentBinding b_settings = this.binding;
        Intrinsics.checkNotNull(b_settings);
        View btnSettings = b_settings.btnOtherCategory;
        if (btnSettings != null) btnSettings.setOnClickListener(new MoviesToolbarClickListener(this, 1));

        MoviesFragmentBinding b14 = this.binding;
        Intrinsics.checkNotNull(b14);
        TextView chipNewest = b14.chipRating7;
        Intrinsics.checkNotNullExpressionValue(chipNewest, "chipRating7");
        MoviesFragmentBinding b15 = this.binding;
        Intrinsics.checkNotNull(b15);
        TextView chipYear = b15.chipRating8;
        Intrinsics.checkNotNullExpressionValue(chipYear, "chipRating8");
        // The two chips share one item-click listener and one set of direction, sort-type and
        // item-count suppliers. Each listener receives both chips, and the listeners differ only
        // in their last argument (1 or 2).
        MoviesItemClickListener itemClick = new MoviesItemClickListener(this, 1);
        MoviesModeSupplier directionSupplier = new MoviesModeSupplier(this, 2);
        MoviesModeSupplier sortTypeSupplier = new MoviesModeSupplier(this, 3);
        MoviesModeSupplier itemCountSupplier = new MoviesModeSupplier(this, 4);

        chipNewest.setOnClickListener(new ToolbarClickListener(itemClick, sortTypeSupplier, itemCountSupplier, null, directionSupplier, chipNewest, chipYear, 1));
        chipYear.setOnClickListener(new ToolbarClickListener(itemClick, sortTypeSupplier, itemCountSupplier, null, directionSupplier, chipNewest, chipYear, 2));

        // The same direction and sort-type supplier objects used by the chip listeners are passed
        // here, so the chip state and the click handling read from one source.
        AppUtils.bindSortState(null, (kotlin.jvm.functions.Function0) directionSupplier, chipNewest, (kotlin.jvm.functions.Function0) sortTypeSupplier, chipYear);

        MoviesFragmentBinding b18 = this.binding;
        Intrinsics.checkNotNull(b18);
        View removeFilter = b18.btnOtherCategoryHeader;
        if (removeFilter != null) removeFilter.setOnClickListener(new MoviesToolbarClickListener(this, 2));

        MoviesTabClickListener categoryTabListener = new MoviesTabClickListener(this, 1);
        // The category sidebar adapter uses tab listener variant 1 and is set on rvSidebar just
        // below.
        this.sidebarCategoryAdapter = new SelectablePlaylistAdapter(categoryTabListener, 1);

        MoviesFragmentBinding b20 = this.binding;
        Intrinsics.checkNotNull(b20);
        // A vertical list that is not reversed, so categories run top to bottom.
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        RecyclerView rvSidebar = b20.rvSidebar;
        rvSidebar.setLayoutManager(layoutManager3);
        SelectablePlaylistAdapter sidebarCategoryAdapterLocal = this.sidebarCategoryAdapter;
        if (sidebarCategoryAdapterLocal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sidebarCategoryAdapter");
            throw null;
        }
        rvSidebar.setAdapter(sidebarCategoryAdapterLocal);
        rvSidebar.setHasFixedSize(true);

        MoviesTabClickListener seasonTabListener = new MoviesTabClickListener(this, 0);
        this.sidebarAdapter = new SelectablePlaylistAdapter(seasonTabListener, 0);

        // The root is padded by the system bar and cutout insets (edge to edge above).
        utils.ViewUtils.configure(view);

        // Any earlier job is cancelled first, and the new one is stored so onDestroyView can
        // cancel it. A repeated onViewCreated therefore leaves only one LoadMoviesJob running.
        Job job = this.collectJob;
        if (job != null) job.cancel(null);
        this.collectJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new LoadMoviesJob(this, null), 3);
    }

    public final void loadMovies() {
        // This job is not kept in collectJob. It ends only when the view lifecycle scope is
        // cancelled, and it must be called while a view exists because getViewLifecycleOwner
        // requires one.
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new MoviesLoader(this, null), 3);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the check inside the lock stops two threads from each creating one.
        if (this.componentManagerInstanceImpl == null) {
            Object obj = this.lock;
            synchronized (obj) {
                if (this.componentManagerInstanceImpl == null) {
                    this.componentManagerInstanceImpl = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstanceImpl;
    }

    /** The repository under the name the load job reads. */
    public final VodRepository getVodRepository() {
        // Null until injectDependencies has run during onAttach.
        return this.moviesStore;
    }

    /** The watch-history DAO under the name LoadWatchHistoryJob reads. */
    public final WatchHistoryRepository getWatchHistoryDao() {
        return this.settingsDao;
    }

    /** requireContext() under the name the load job calls. */
    public final Context T() {
        return requireContext();
    }

    public final PrefsManager getPrefsManager() {
        // Throws UninitializedPropertyAccessException when read before injection. The trailing
        // return null is never reached because that call throws.
        PrefsManager prefsManager = this.prefsManager;

        if (prefsManager != null) {
            return prefsManager;
        }

        Intrinsics.throwUninitializedPropertyAccessException("prefsManager");
        return null;
    }

    public final boolean isWideLayout() {
        // The first call runs supplier variant 0, and later calls return the cached Boolean.
        return ((Boolean) wideLayoutLazy.getValue()).booleanValue();
    }

    @Override
    public final void onAttach(Activity activity) {
        // The state check rejects an attach to a different activity than the one the existing
        // wrapper was built for. Such a second attach throws IllegalStateException.
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            if (!this.isContextFixDisabled) {
                return null;
            }
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Builds the wrapper only once. Later calls do nothing, so the wrapper and the fix flag
        // stay tied to the first attached context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectDependencies() {
        // The flag is set before any provider runs. The component from generatedComponent is cast
        // to FragmentComponentImpl, and the repository, preferences and watch-history source are
        // taken from its singleton component.
        if (!this.isInjected) {
            this.isInjected = true;
            MoviesFragmentEntryPoint hiltEntryPoint = (MoviesFragmentEntryPoint) generatedComponent();
            MoviesFragment injectedLocal = (MoviesFragment) UnsafeCasts.unsafeCast(this);
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) hiltEntryPoint;
            ApplicationComponentImpl singletonCImpl = fragmentComponent.singletonImpl;

            injectedLocal.moviesStore = (VodRepository) singletonCImpl.xtreamRepoProvider.get();
            injectedLocal.prefsManager = (PrefsManager) singletonCImpl.prefsProvider.get();
            injectedLocal.settingsDao = singletonCImpl.getSettingsDao();
        }
    }

    public final void hideKeyboard() {
        // The instanceof check turns any other service object into null, so nothing happens in
        // that case. Without a view, a null window token is passed.
        Object systemService = requireContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            View view = getView();
            inputMethodManager.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 0);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory, so ViewModels requested by this fragment can be
        // injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
