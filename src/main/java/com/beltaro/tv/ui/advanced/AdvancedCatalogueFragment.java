/*
 * Shows a movie or series catalogue, chosen by the "catalogueKind" argument, as a hero card,
 * category tabs, rating chips, a search field and a poster grid. Hilt injects the repository and
 * prefs on attach, onCreateView looks up and binds the views, and onViewCreated wires the adapters
 * and listeners and starts the load coroutine. A category choice passes through selectCategory,
 * with its parental PIN check, to applyCategory, which filters allItems by genre and minimum
 * rating, sorts them, fills the grid and shows the first result in the hero card. Typed text goes
 * through onSearchTextChanged to startSearch, and focus moves go through scheduleHeroRefresh,
 * which waits 250 ms before the hero refreshes. allItems, categories, searchQuery, selectedTab and
 * itemsByKey are shared by these paths, and onDestroyView cancels every job and clears binding.
 */
package com.beltaro.tv.ui.advanced;

import app.playlist.AppUtils;
import app.playlist.ChannelFilter;
import app.playlist.ParentalPinGuard;
import app.playlist.PrefsManager;
import app.playlist.SingletonFactory;
import app.playlist.SpeechLauncher;
import app.playlist.ToolbarClickListener;

import kotlin.collections.CollectionsKt;
import lazy.LazyValue;

import app.common.RefreshRunnable;

import lists.ListUtils;

import listeners.ActionClickListener;
import listeners.FocusAttachListener;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.DeviceProfile;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Deferred;
import app.coroutines.Coroutines;
import app.coroutines.DispatchingFunction;
import kotlinx.coroutines.Job;

import com.google.android.material.button.MaterialButton;
import com.beltaro.tv.ui.movies.MovieDetailActivity;
import com.beltaro.tv.ui.series.SeriesDetailActivity;

import fragment.SettingsHost;

import app.repository.VodRepository;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import binding.FragmentAdvCatalogueBinding;

import app.advanced.AdvPoster;
import app.advanced.AdvancedCatalogueEntryPoint;
import app.advanced.CatalogueActions;
import app.advanced.CatalogueLoadJob;
import app.advanced.CatalogueProvider;
import app.advanced.CategoryTabAdapter;
import app.advanced.DeferredTask;
import app.advanced.DpadKeyListener;
import app.advanced.EditorActionHandler;
import app.advanced.FocusTracker;
import app.advanced.FragmentAction;
import app.advanced.GridFilterJob;
import app.advanced.MediaCardBinder;
import app.advanced.MediaKind;
import app.advanced.PosterAdapter;
import app.advanced.SearchTextWatcher;
import app.advanced.VodInfoLoader;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;

import app.ui.tasks.ScrollListener;

import app.tv.helpers.TvUtils;

import query.AccessGrantedCallback;
import kotlin.text.StringsKt;

import selectors.SortKeySelector;

import views.ViewUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@AndroidEntryPoint
public final class AdvancedCatalogueFragment extends SettingsHost implements GeneratedComponentManagerHolder, listeners.PlayTarget {
    /**
     * Source handed to each search coroutine; while it is null, startSearch cancels the old search
     * and starts nothing.
     */
    public Deferred catalogRepository;
    /**
     * Running search coroutine; it is cancelled by a new search, a query shorter than two
     * characters, a category pick during a search, and onDestroyView.
     */
    public Job searchJob;
    /**
     * Index of the category last applied, so a search that is cleared returns to this tab.
     */
    public int selectedTab;
    /**
     * Hilt context wrapper, created once by ensureContextWrapper and returned by getContext.
     */
    public ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix; when true, getContext returns the wrapper even while
     * super.getContext() is null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in componentManager sees a manager that another thread
     * published under componentLock.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Non-null only between onCreateView and onDestroyView; applyCategory and showHero return
     * early when it is null, and other readers check it with checkNotNull.
     */
    public FragmentAdvCatalogueBinding binding;
    public VodRepository vodRepository;
    public PrefsManager prefsManager;
    /**
     * Built in onViewCreated; showHero throws an uninitialized-property error if it is called
     * before that.
     */
    public MediaCardBinder hero;
    public PosterAdapter gridAdapter;
    public CategoryTabAdapter categoryAdapter;
    public Job loadJob;
    public Job heroDetailJob;
    /**
     * The one pending delayed hero refresh; each scheduleHeroRefresh replaces it and onDestroyView
     * removes it from the handler.
     */
    public RefreshRunnable pendingRefresh;
    /**
     * Key of the item last passed to showHero; scheduleHeroRefresh ignores items with this key.
     */
    public String heroKey;
    /**
     * Item the hero card shows, which may be the richer entry from itemsByKey; playHero opens it.
     */
    public AdvPoster heroItem;
    public final Object componentLock = new Object();
    /**
     * Guards inject, so calling both onAttach overloads still injects only once.
     */
    public boolean injected = false;
    /**
     * Bound to the main looper, so the delayed hero refresh runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Entries keyed by AdvPoster.key(); for movies, showHero and openDetail use the entry here in
     * place of the item passed in.
     */
    public final HashMap itemsByKey = new HashMap<>();
    public List allItems;
    /**
     * allItems and categories both start as the same empty list; the callers handle an empty list
     * through getOrNull and firstOrNull.
     */
    public List categories = allItems = ListUtils.EMPTY;
    /**
     * Length is the search flag: empty means no search is active.
     */
    public String searchQuery = "";
    /**
     * Built from CatalogueProvider kind 1 on its first getValue, which happens in onViewCreated.
     */
    public final LazyValue speechLauncher;

    public AdvancedCatalogueFragment() {
        CatalogueProvider speechLauncherProvider = new CatalogueProvider(this, 1);
        speechLauncher = new LazyValue(speechLauncherProvider);
    }

    /**
     * Example: "  a " trims to "a", which has length 1, so the running search is cancelled; "ab"
     * has length 2 and goes to startSearch with debounce on.
     */
    public static final void onSearchTextChanged(AdvancedCatalogueFragment fragment, String text) {
        String query = StringsKt.trim(text).toString();
        if (query.length() < 2) {
            // Too short to search: drop any running search and go back to the selected category.
            Job job = fragment.searchJob;
            if (job != null) {
                job.cancel(null);
            }
            // The category is reapplied only when a search was active, so a single character typed
            // into an empty field leaves the grid alone; if categories has no entry at
            // selectedTab, nothing is reapplied.
            if (fragment.searchQuery.length() != 0) {
                fragment.searchQuery = "";
                int tab = fragment.selectedTab;
                String category = (String) CollectionsKt.getOrNull(fragment.categories, tab);
                if (category != null) {
                    fragment.applyCategory(tab, category);
                }
            }
        } else {
            fragment.startSearch(query, true);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The wrapper is made before injection; both steps are guarded, so the Activity overload
        // can repeat them without effect.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false; the layout root is the ConstraintLayout returned
        // below.
        View view = inflater.inflate(2131624008, container, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // missingId is set to each view's id just before that view is looked up, so the exception
        // below names the first view that was absent.
        int missingId = 2131427437;
        LinearLayout topBar = (LinearLayout) ViewUtils.findChildViewById(2131427437, view);
        if (topBar != null) {
            missingId = 2131427509;
            ImageView voiceButton = (ImageView) ViewUtils.findChildViewById(2131427509, view);
            if (voiceButton != null) {
                missingId = 2131427561;
                MaterialButton heroPlayButton = (MaterialButton) ViewUtils.findChildViewById(2131427561, view);
                if (heroPlayButton != null) {
                    missingId = 2131427691;
                    TextView chipRating7 = (TextView) ViewUtils.findChildViewById(2131427691, view);
                    if (chipRating7 != null) {
                        missingId = 2131427692;
                        TextView chipRating8 = (TextView) ViewUtils.findChildViewById(2131427692, view);
                        if (chipRating8 != null) {
                            missingId = 2131427695;
                            TextView chipRatingAll = (TextView) ViewUtils.findChildViewById(2131427695, view);
                            if (chipRatingAll != null) {
                                missingId = 2131427815;
                                EditText searchField = (EditText) ViewUtils.findChildViewById(2131427815, view);
                                if (searchField != null) {
                                    missingId = 2131427978;
                                    // This child and the one checked further down are required to
                                    // exist but are not passed to the binding.
                                    if ((LinearLayout) ViewUtils.findChildViewById(2131427978, view) != null) {
                                        missingId = 2131428017;
                                        ImageView backdrop = (ImageView) ViewUtils.findChildViewById(2131428017, view);
                                        if (backdrop != null) {
                                            missingId = 2131428395;
                                            RecyclerView categoryList = (RecyclerView) ViewUtils.findChildViewById(2131428395, view);
                                            if (categoryList != null) {
                                                missingId = 2131428407;
                                                RecyclerView gridList = (RecyclerView) ViewUtils.findChildViewById(2131428407, view);
                                                if (gridList != null) {
                                                    missingId = 2131428653;
                                                    TextView messageText = (TextView) ViewUtils.findChildViewById(2131428653, view);
                                                    if (messageText != null) {
                                                        missingId = 2131428665;
                                                        TextView countText = (TextView) ViewUtils.findChildViewById(2131428665, view);
                                                        if (countText != null) {
                                                            missingId = 2131428725;
                                                            TextView heroCast = (TextView) ViewUtils.findChildViewById(2131428725, view);
                                                            if (heroCast != null) {
                                                                missingId = 2131428726;
                                                                TextView heroDirector = (TextView) ViewUtils.findChildViewById(2131428726, view);
                                                                if (heroDirector != null) {
                                                                    missingId = 2131428727;
                                                                    TextView heroGenre = (TextView) ViewUtils.findChildViewById(2131428727, view);
                                                                    if (heroGenre != null) {
                                                                        missingId = 2131428728;
                                                                        TextView heroMeta = (TextView) ViewUtils.findChildViewById(2131428728,
                                                                                view);
                                                                        if (heroMeta != null) {
                                                                            missingId = 2131428729;
                                                                            TextView heroPlot = (TextView) ViewUtils.findChildViewById(2131428729,
                                                                                    view);
                                                                            if (heroPlot != null) {
                                                                                missingId = 2131428730;
                                                                                TextView heroRating = (TextView) ViewUtils.findChildViewById(2131428730,
                                                                                        view);
                                                                                if (heroRating != null) {
                                                                                    missingId = 2131428731;
                                                                                    TextView heroTitle = (TextView) ViewUtils.findChildViewById(2131428731,
                                                                                            view);
                                                                                    if (heroTitle != null) {
                                                                                        missingId = 2131428845;
                                                                                        if (ViewUtils.findChildViewById(2131428845, view) != null) {
                                                                                            // The binding is assigned only when every lookup
                                                                                            // succeeded.
                                                                                            binding = new FragmentAdvCatalogueBinding(root, topBar, voiceButton, heroPlayButton,
                                                                                                    chipRating7, chipRating8, chipRatingAll, searchField, backdrop, categoryList,
                                                                                                    gridList, messageText, countText, heroCast, heroDirector,
                                                                                                    heroGenre, heroMeta, heroPlot, heroRating, heroTitle);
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
        // Reached when any lookup returned null; its resource name goes into the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The three jobs and the delayed refresh are stopped before binding is cleared, so none of
        // them runs against views that are gone.
        super.onDestroyView();
        Job loadJob = this.loadJob;
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        Job heroDetailJob = this.heroDetailJob;
        if (heroDetailJob != null) {
            heroDetailJob.cancel(null);
        }
        Job searchJob = this.searchJob;
        if (searchJob != null) {
            searchJob.cancel(null);
        }
        RefreshRunnable pendingRefresh = this.pendingRefresh;
        if (pendingRefresh != null) {
            handler.removeCallbacks(pendingRefresh);
        }
        // From here, applyCategory and showHero return early, and code that uses checkNotNull on
        // the binding throws.
        binding = null;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into the Hilt context wrapper, so views inflated through it get
        // that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each view is read through checkNotNull on binding, which throws if this runs without a
        // bound view.
        FragmentAdvCatalogueBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        ImageView ivBackdrop = current.ivBackdrop;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextView tvHeroTitle = (TextView) current.tvHeroTitle;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextView tvHeroMeta = current.tvHeroMeta;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextView tvHeroRating = current.tvHeroRating;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextView tvHeroPlot = current.tvHeroPlot;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextView tvHeroGenre = current.tvHeroGenre;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextView tvHeroCast = current.tvHeroCast;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextView tvHeroDirector = current.tvHeroDirector;
        // Passes a reference to kindLabel into the hero binder to label an item's kind.
        DispatchingFunction kindLabel = new DispatchingFunction(1, this, AdvancedCatalogueFragment.class, "kindLabel",
                "kindLabel(Lcom/beltaro/tv/ui/advanced/AdvPoster$Kind;)Ljava/lang/String;", 0, 1);
        // hero must exist before any showHero call, including the ones that applyCategory makes
        // after loading.
        hero = new MediaCardBinder(ivBackdrop, tvHeroTitle, tvHeroMeta, tvHeroRating, tvHeroPlot, tvHeroGenre, tvHeroCast,
                tvHeroDirector, kindLabel);
        CatalogueActions gridClickAction = new CatalogueActions(this, 0);
        CatalogueActions gridFocusAction = new CatalogueActions(this, 1);
        this.gridAdapter = new PosterAdapter(gridFocusAction, gridClickAction);
        // Column count comes from an integer resource; the view cache holds two rows, so 6 columns
        // cache 12 views.
        int spanCount = getResources().getInteger(2131492880);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        Context context = requireContext();
        CatalogueProvider focusGuard = new CatalogueProvider(this, 2);
        CatalogueProvider focusFallback = new CatalogueProvider(this, 3);
        // The grid layout manager gets two callbacks from this fragment, CatalogueProvider kinds 2
        // and 3.
        AdvFocus$GuardedGridLayoutManager manager = new AdvFocus$GuardedGridLayoutManager(context, spanCount, focusGuard,
                focusFallback);
        ((RecyclerView) current.rvGrid).setLayoutManager(manager);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        PosterAdapter gridAdapter = this.gridAdapter;
        if (gridAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
            throw null;
        }
        ((RecyclerView) current.rvGrid).setAdapter(gridAdapter);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        ((RecyclerView) current.rvGrid).setItemViewCacheSize(spanCount * 2);
        // Tab clicks reach this fragment through FragmentAction kind 0.
        FragmentAction categorySelectAction = new FragmentAction(0, this);
        this.categoryAdapter = new CategoryTabAdapter(categorySelectAction);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        CategoryTabAdapter categoryAdapter = this.categoryAdapter;
        if (categoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
            throw null;
        }
        ((RecyclerView) current.rvCategories).setAdapter(categoryAdapter);
        FragmentAdvCatalogueBinding chipsBinding = this.binding;
        Intrinsics.checkNotNull(chipsBinding);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextView chipRating7 = current.chipRating7;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextView chipRating8 = current.chipRating8;
        // Each chip listener receives the shared state providers and all three chips, so one click
        // can update them together.
        CatalogueProvider chipAllState = new CatalogueProvider(this, 4);
        CatalogueActions clearRatingAction = new CatalogueActions(this, 2);
        CatalogueProvider chipRatingState = new CatalogueProvider(this, 5);
        CatalogueActions setRatingAction = new CatalogueActions(this, 3);
        CatalogueProvider currentRating = new CatalogueProvider(this, 0);
        TextView chipRatingAll = chipsBinding.chipRatingAll;
        if (chipRatingAll != null) {
            chipRatingAll.setOnClickListener(new ToolbarClickListener(clearRatingAction, currentRating, chipRatingAll,
                    chipAllState, chipRating7, chipRatingState, chipRating8));
        }
        // The two rating chips share setRatingAction and differ only in their last argument, 1 or
        // 2.
        chipRating7.setOnClickListener(new ToolbarClickListener(setRatingAction, chipRatingState, currentRating,
                chipRatingAll, chipAllState, chipRating7, chipRating8, 1));
        chipRating8.setOnClickListener(new ToolbarClickListener(setRatingAction, chipRatingState, currentRating,
                chipRatingAll, chipAllState, chipRating7, chipRating8, 2));
        // Sets the chips' starting state once, from the same providers the listeners use.
        AppUtils.Companion.bindSortState(chipRatingAll, (Function0) chipAllState, chipRating7, (Function0) chipRatingState, chipRating8);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        EditText etCatalogueSearch = (EditText) current.etCatalogueSearch;
        // isSeries picks one of two hint strings; the same hint goes to the speech launcher below.
        String hint = getString(isSeries() ? 2132083313 : 2132083312);
        etCatalogueSearch.setHint(hint);
        etCatalogueSearch.addTextChangedListener(new SearchTextWatcher(0, this));
        etCatalogueSearch.setOnEditorActionListener(new EditorActionHandler(0, this));
        SpeechLauncher launcher = (SpeechLauncher) speechLauncher.getValue();
        current = this.binding;
        Intrinsics.checkNotNull(current);
        launcher.launch(current.voiceButton, etCatalogueSearch, hint);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        // A visibility other than VISIBLE (0) means the voice button is hidden or gone.
        if (current.voiceButton.getVisibility() != 0) {
            // Without the voice button the search field links straight to the rating chips.
            etCatalogueSearch.setNextFocusRightId(2131427695);
            current = this.binding;
            Intrinsics.checkNotNull(current);
            current.chipRatingAll.setNextFocusLeftId(2131427815);
        }
        current = this.binding;
        Intrinsics.checkNotNull(current);
        LinearLayout advTopBar = current.advTopBar;
        TvUtils.setupTopBar(advTopBar);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        ActionClickListener playClickListener = new ActionClickListener(6, this);
        current.btnHeroPlay.setOnClickListener(playClickListener);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        View btnHeroPlay = current.btnHeroPlay;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        RecyclerView rvGrid = (RecyclerView) current.rvGrid;
        // The shared holder lets FocusTracker record grid focus for the play button's key listener
        // to use.
        Ref.ObjectRef focusBridge = new Ref.ObjectRef();
        FocusTracker focusTracker = new FocusTracker(rvGrid, focusBridge);
        rvGrid.addOnAttachStateChangeListener(new FocusAttachListener(2, focusTracker));
        // Registers at once if the grid is already attached, since the attach listener only reacts
        // to later attach events.
        if (rvGrid.isAttachedToWindow()) {
            rvGrid.getViewTreeObserver().addOnGlobalFocusChangeListener(focusTracker);
        }
        btnHeroPlay.setOnKeyListener(new DpadKeyListener(focusBridge, rvGrid, 0));
        current = this.binding;
        Intrinsics.checkNotNull(current);
        ScrollListener scrollListener = new ScrollListener(2, this);
        ((RecyclerView) current.rvGrid).addOnScrollListener(scrollListener);
        // Cancels a load left over from an earlier view before a new one starts.
        Job loadJob = this.loadJob;
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        current = this.binding;
        Intrinsics.checkNotNull(current);
        // The message view shows the loading text (0 is VISIBLE) until applyCategory sets its
        // visibility again.
        current.tvEmpty.setVisibility(0);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        String loadingText = getString(2132083033);
        current.tvEmpty.setText(loadingText);
        // Launched in the fragment's lifecycle scope and kept in loadJob so onDestroyView can
        // cancel it.
        this.loadJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null,
                new CatalogueLoadJob(this, null), 3);
    }

    /**
     * An index outside categories does nothing. An active search is cleared first. Index 0 is
     * never PIN-checked, and a locked category at any other index asks for access and applies
     * later through AccessGrantedCallback.
     */
    public final void selectCategory(int index) {
        String category = (String) CollectionsKt.getOrNull(categories, index);
        if (category == null) {
            return;
        }
        if (searchQuery.length() > 0) {
            // searchQuery is reset before the field is cleared, so if the clear reaches
            // onSearchTextChanged it finds no active search and does not reapply a category a
            // second time.
            searchQuery = "";
            Job searchJob = this.searchJob;
            if (searchJob != null) {
                searchJob.cancel(null);
            }
            FragmentAdvCatalogueBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            Editable text = ((EditText) binding.etCatalogueSearch).getText();
            if (text != null) {
                text.clear();
            }
        }
        if (index != 0) {
            ParentalPinGuard pinGuard = ParentalPinGuard.INSTANCE;
            // Locked categories return here; applyCategory runs only from the callback once access
            // is granted.
            if (ParentalPinGuard.isLocked(category)) {
                pinGuard.requestCategoryAccess(requireContext(), getPrefs(), category,
                        new AccessGrantedCallback(this, index, category));
                return;
            }
        }
        applyCategory(index, category);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock makes sure only one manager is
        // created when threads race.
        if (componentManagerInstance == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    public final String formatCount(int count) {
        // Uses the default locale's integer format, so 1234 prints as "1,234" in English, followed
        // by a space and a unit picked by isSeries.
        String formatted = NumberFormat.getIntegerInstance().format(Integer.valueOf(count));
        String unit = getString(isSeries() ? 2132083320 : 2132083084);
        Intrinsics.checkNotNull(unit);
        return formatted + " " + unit;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final PrefsManager getPrefs() {
        PrefsManager prefsManager = this.prefsManager;
        // Throws if it is called before inject has run in onAttach.
        if (prefsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsManager");
            throw null;
        }
        return prefsManager;
    }

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper and reads the fix flag; later calls do nothing.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The component from componentManager is cast to the entry point, and the repository
            // and prefs come from the providers of its singleton component.
            AdvancedCatalogueEntryPoint entryPoint = (AdvancedCatalogueEntryPoint) generatedComponent();
            AdvancedCatalogueFragment fragment = (AdvancedCatalogueFragment) UnsafeCasts.unsafeCast(this);
            ApplicationComponentImpl appComponent = ((FragmentComponentImpl) entryPoint).singletonImpl;
            fragment.vodRepository = (VodRepository) appComponent.xtreamRepoProvider.get();
            fragment.prefsManager = (PrefsManager) appComponent.prefsProvider.get();
        }
    }

    public final boolean isSeries() {
        BaseBundle arguments = getArguments();
        // True only when the argument is exactly "series"; missing arguments or any other value
        // mean movies.
        return Intrinsics.areEqual(arguments != null ? arguments.getString("catalogueKind") : null, "series");
    }

    public final void openDetail(AdvPoster item) {
        Context context = getContext();
        // A detached fragment has no context, so nothing opens.
        if (context == null) {
            return;
        }
        // A locked item opens nothing now; DeferredTask holds the item for the access callback.
        if (item.locked) {
            ParentalPinGuard pinGuard = ParentalPinGuard.INSTANCE;
            PrefsManager prefs = getPrefs();
            DeferredTask onAccessGranted = new DeferredTask(this, item, 0);
            ParentalPinGuard.requestAccess(context, prefs, true, new SingletonFactory(1), onAccessGranted);
            return;
        }
        MediaKind series = MediaKind.SERIES;
        Intent intent;
        // Any kind other than SERIES takes the movie path, with a stream id and stream URL.
        if (item.kind == series) {
            intent = new Intent(context, SeriesDetailActivity.class);
            intent.putExtra("extra_series_id", item.id);
            intent.putExtra("extra_title", item.title);
            intent.putExtra("extra_cover", item.posterUrl);
            intent.putExtra("extra_rating", item.rating);
        } else {
            // Prefer the entry that already carries loaded details.
            AdvPoster detailed = (AdvPoster) itemsByKey.get(item.key());
            if (detailed != null) {
                item = detailed;
            }
            intent = new Intent(context, MovieDetailActivity.class);
            intent.putExtra("extra_stream_id", item.id);
            intent.putExtra("extra_title", item.title);
            intent.putExtra("extra_cover", item.posterUrl);
            intent.putExtra("extra_stream_url", item.streamUrl);
            intent.putExtra("extra_rating", item.rating);
        }
        // Plot and genre are added on both paths; for movies they come from the itemsByKey entry
        // when there is one.
        intent.putExtra("extra_plot", item.plot);
        intent.putExtra("extra_genre", item.genre);
        startActivity(intent);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void showHero(AdvPoster item) {
        // Without a view there is nothing to show, and heroKey stays unchanged.
        if (this.binding == null) {
            return;
        }
        // heroKey is taken from the item passed in, before any itemsByKey substitution.
        heroKey = item.key();
        if (item.isMovie()) {
            AdvPoster detailed = (AdvPoster) itemsByKey.get(item.key());
            if (detailed != null) {
                item = detailed;
            }
        }
        this.heroItem = item;
        FragmentAdvCatalogueBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // 0 is VISIBLE, so the play button appears once a hero exists.
        binding.btnHeroPlay.setVisibility(0);
        MediaCardBinder hero = this.hero;
        if (hero == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hero");
            throw null;
        }
        hero.bind(item);
        hero = this.hero;
        if (hero == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hero");
            throw null;
        }
        hero.loadPoster(item.heroImageUrl());
        // Only movies with a null or blank plot start a detail fetch, and a new fetch cancels the
        // previous one; series never fetch here.
        if (item.isMovie()) {
            String plot = item.plot;
            if (plot == null || StringsKt.isBlank(plot)) {
                // Fetch the missing plot for the hero card.
                Job heroDetailJob = this.heroDetailJob;
                if (heroDetailJob != null) {
                    heroDetailJob.cancel(null);
                }
                this.heroDetailJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null,
                        new VodInfoLoader(item, this, null), 3);
            }
        }
    }

    public final void startSearch(String query, boolean debounce) {
        // The old search is cancelled even when no repository exists yet, so a stale search cannot
        // finish later.
        Job searchJob = this.searchJob;
        if (searchJob != null) {
            searchJob.cancel(null);
        }
        Deferred repository = catalogRepository;
        if (repository == null) {
            return;
        }
        // onSearchTextChanged passes debounce true; the flag goes to GridFilterJob together with
        // the query and repository.
        this.searchJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null,
                new GridFilterJob(debounce, this, query, repository, null), 3);
    }

    public final void scheduleHeroRefresh(AdvPoster item) {
        // Focusing the item already in the hero card schedules nothing.
        if (Intrinsics.areEqual(item.key(), heroKey)) {
            return;
        }
        RefreshRunnable pendingRefresh = this.pendingRefresh;
        Handler handler = this.handler;
        if (pendingRefresh != null) {
            handler.removeCallbacks(pendingRefresh);
        }
        // Each call replaces the pending refresh, so only the last one runs when focus moves
        // across posters faster than once every 250 ms.
        handler.postDelayed(this.pendingRefresh = new RefreshRunnable(this, item, 19), 250L);
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the fix flag is off;
        // otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    public final void applyCategory(int index, String category) {
        if (this.binding == null) {
            return;
        }
        // Set first, so a search cleared later returns to this tab even when the list comes out
        // empty.
        selectedTab = index;
        Iterable items;
        // Index 0 is the all-items tab; when locked categories are hidden, it drops posters whose
        // genre is a locked category.
        if (index == 0) {
            ChannelFilter filter = ChannelFilter.INSTANCE;
            items = allItems;
            if (ChannelFilter.hideLockedCategories()) {
                ArrayList visible = new ArrayList<>();
                for (Object element : items) {
                    AdvPoster poster = (AdvPoster) element;
                    ParentalPinGuard pinGuard = ParentalPinGuard.INSTANCE;
                    if (!ParentalPinGuard.isLocked(poster.genre)) {
                        visible.add(element);
                    }
                }
                items = visible;
            }
        } else {
            Iterable source = allItems;
            ArrayList matching = new ArrayList<>();
            for (Object element : source) {
                // Other tabs keep only posters whose genre equals the category name exactly.
                if (Intrinsics.areEqual(((AdvPoster) element).genre, category)) {
                    matching.add(element);
                }
            }
            items = matching;
        }
        int minRating;
        // The minimum rating and sort order come from prefs, separately for series and movies.
        if (isSeries()) {
            minRating = getPrefs().getSeriesMinRating();
        } else {
            minRating = getPrefs().getMovieMinRating();
        }
        String sortOrder = isSeries() ? getPrefs().getSeriesSortOrder() : getPrefs().getMovieSortOrder();
        ArrayList rated = new ArrayList<>();
        for (Object element : items) {
            if (AppUtils.Companion.meetsMinRating(minRating, ((AdvPoster) element).rating)) {
                rated.add(element);
            }
        }
        // The two SortKeySelector kinds give sortByKey the keys it can sort by for sortOrder.
        List sorted = AppUtils.Companion.sortByKey(rated, sortOrder, new SortKeySelector(12), new SortKeySelector(13));
        FragmentAdvCatalogueBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The message shows only when filtering removed everything from a non-empty catalogue;
        // with an empty catalogue it is hidden (8 is GONE), which also hides the loading text.
        int emptyVisibility = sorted.isEmpty() && !allItems.isEmpty() ? 0 : 8;
        binding.tvEmpty.setVisibility(emptyVisibility);
        if (sorted.isEmpty() && !allItems.isEmpty()) {
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // The text differs according to whether a minimum rating is set.
            String emptyText = getString(minRating > 0 ? 2132083260 : 2132083162);
            binding.tvEmpty.setText(emptyText);
        }
        ListAdapter adapter = this.gridAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
            throw null;
        }
        // The grid shows at most 200 items on low-end devices, 600 otherwise.
        adapter.submitList(CollectionsKt.take(sorted, DeviceProfile.isLowRam(requireContext()) ? 200 : 600));
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The count is the full filtered size, not the capped grid size: 750 matches on a low-RAM
        // device show 200 posters and a count of 750.
        String countText = formatCount(sorted.size());
        binding.tvCount.setText(countText);
        AdvPoster first = (AdvPoster) CollectionsKt.firstOrNull(sorted);
        // An empty result leaves the previous hero card in place.
        if (first != null) {
            showHero(first);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A wrapper that already exists must belong to this same activity; otherwise checkState
        // throws.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    // The members below hand on to the ones above under the names the fragment's parts call them
    // by (CatalogueActions, CatalogueProvider, DeferredTask, FocusRunnable2, FragmentAction,
    // SearchTextWatcher, and the Kotlin jobs CatalogueLoadJob, GridFilterJob, VodInfoLoader).

    /** The hero's play button opens the item the hero shows. */
    @Override
    public final void playHero() {
        // Nothing happens until showHero has set heroItem.
        if (heroItem != null) {
            openDetail(heroItem);
        }
    }

    public static final void onQueryChanged(AdvancedCatalogueFragment fragment, String text) {
        // Passes the text on unchanged to the length check and search start above.
        onSearchTextChanged(fragment, text);
    }

    public final void openDetails(AdvPoster item) {
        openDetail(item);
    }

    /**
     * Shows the item at once, without the 250 ms delay that scheduleSelect uses.
     */
    public final void select(AdvPoster item) {
        showHero(item);
    }

    public final void onItemSelected(AdvPoster item) {
        showHero(item);
    }

    /**
     * Delayed, key-checked path through scheduleHeroRefresh.
     */
    public final void scheduleSelect(AdvPoster item) {
        scheduleHeroRefresh(item);
    }

    public final void applySearch(String query, boolean debounce) {
        startSearch(query, debounce);
    }

    /**
     * Applies the category directly, skipping the index check, search clearing and PIN check that
     * selectCategory does.
     */
    public final void selectCategory(int index, String category) {
        applyCategory(index, category);
    }

    /** A tab click: the tab's category is selected (PIN-gated as selectCategory says). */
    public final void scrollToSection(int index) {
        selectCategory(index);
    }

    public final boolean isSeriesTab() {
        return isSeries();
    }

    public final boolean isSeriesSection() {
        return isSeries();
    }

    public final PrefsManager getPrefsManager() {
        return getPrefs();
    }

    public final Context T() {
        return requireContext();
    }

    public final androidx.fragment.app.FragmentActivity i() {
        return getActivity();
    }

    public final List<AdvPoster> getItems() {
        // Returns the field itself, not a copy.
        return allItems;
    }

    public final void setItems(List<AdvPoster> items) {
        // Replaces the list without rebuilding the grid; the grid changes only on the next
        // applyCategory.
        allItems = items;
    }

    public final List<String> getCategoryNames() {
        return categories;
    }

    public final void setCategoryNames(List<String> names) {
        // Tab names indexed the same way as selectCategory and selectedTab, with index 0 as the
        // all-items tab.
        categories = names;
    }

    public final String getQuery() {
        return searchQuery;
    }

    public final void setQuery(String query) {
        // Setting it directly does not touch searchJob or the search field.
        searchQuery = query;
    }

    public final String getSelectedKey() {
        return heroKey;
    }

    public final HashMap getPosterCache() {
        // Returns the map itself; entries put into it replace movie items in showHero and
        // openDetail.
        return itemsByKey;
    }

    public final FragmentAdvCatalogueBinding getViewBinding() {
        return binding;
    }

    public final RecyclerView getGridRecycler() {
        // Reads binding without a null check, so it must be called only while the view exists.
        return (RecyclerView) binding.rvGrid;
    }
}
