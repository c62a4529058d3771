/*
 * Shows a browsable grid of series with a search field, sort chips, toolbar buttons and a category
 * sidebar. onCreateView finds every required view or throws, and bundles the views into a binding.
 * onViewCreated attaches adapters, listeners and the fast-scroll handle, then starts the load
 * coroutine on the view lifecycle scope. onDestroyView cancels that work and releases the binding,
 * so any binding access outside this window fails. Dependencies are injected through Hilt during
 * onAttach, which also builds the context wrapper that getContext and the layout inflater use.
 */
package com.beltaro.tv.ui.main;

import app.ui.tasks.TaskRunnable;

import app.playlist.ToolbarClickListener;
import app.playlist.LoadingIndicator;
import app.playlist.SpeechLauncher;
import app.playlist.AppUtils;
import app.playlist.PrefsManager;

import kotlin.collections.CollectionsKt;
import lazy.LazyValue;

import ui.InsetsHelper;

import model.registry.IncludedLayoutBinding;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;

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
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.query2.WatchHistoryRepository;

import kotlinx.coroutines.Job;
import app.coroutines.Coroutines;

import com.google.android.material.button.MaterialButton;
import com.beltaro.tv.ui.widget.AlphaFastScrollHandle;

import base.SettingsHost;

import app.repository.VodRepository;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.binding.ChannelListBinding;

import app.advanced.SearchTextWatcher;
import app.advanced.ScrollListener;
import app.advanced.EditorActionHandler;

import java.util.ArrayList;
import java.util.List;

import app.tv.helpers.TvUtils;

import app.adapter.MediaListAdapter;

import app.ui.handlers.SeriesFragmentAction;
import app.ui.handlers.SeriesModeSupplier;
import app.ui.handlers.SeriesToolbarClickListener;
import app.ui.handlers.SeriesLoader;
import app.ui.handlers.LoadSeriesJob;
import app.ui.handlers.SeriesFragmentEntryPoint;
import app.ui.handlers.SelectablePlaylistAdapter;
import app.ui.handlers.OnCategorySelected;

import viewutil.ViewUtils;

/**
 * Injection runs at most once per instance, in injectIfNeeded, and both onAttach overloads call
 * it; the isInjected flag makes the second call do nothing.
 */
@AndroidEntryPoint
public final class SeriesFragment extends SettingsHost implements GeneratedComponentManagerHolder {
    /**
     * Set at the end of a successful onCreateView and nulled in onDestroyView; onViewCreated reads
     * it without null checks, so it relies on that order.
     */
    public ChannelListBinding binding;
    /**
     * Holds the LoadSeriesJob coroutine so it can be cancelled before a replacement is launched
     * and when the view is destroyed.
     */
    public Job loadJob;
    public PrefsManager prefsManager;
    public WatchHistoryRepository dataRepository;
    /**
     * Rebuilt on every onViewCreated, so each new view gets a fresh adapter rather than the one
     * detached in onDestroyView.
     */
    public MediaListAdapter seriesAdapter;
    public SelectablePlaylistAdapter categoryAdapter;
    /**
     * Attached to the vertical sidebar list; its selection callback is OnCategorySelected in mode
     * 0.
     */
    public SelectablePlaylistAdapter sidebarCategoryAdapter;
    /**
     * Null when the included loading layout has no container; otherwise wraps it, and
     * onDestroyView stops its animations before dropping it.
     */
    public LoadingIndicator loadingOverlay;
    /**
     * The three lists start empty, not null, so code reading them before the first load sees zero
     * items.
     */
    public List seriesList = CollectionsKt.emptyList();
    public List genreList = CollectionsKt.emptyList();
    public List categoryList = CollectionsKt.emptyList();
    public int selectedPosition;
    public boolean pendingRefresh;
    public String selectedCategory;
    /**
     * Starts empty, meaning no filter text.
     */
    public String searchQuery = "";
    public VodRepository seriesRepository;
    /**
     * Evaluated once on first getValue through SeriesModeSupplier mode 0; isTablet unboxes the
     * result as a Boolean.
     */
    public final LazyValue isTabletLazy = new LazyValue(new SeriesModeSupplier(this, 0));
    /**
     * Built lazily on first use in onViewCreated and then reused for every later view of this
     * fragment.
     */
    public final LazyValue hintController = new LazyValue(new SeriesModeSupplier(this, 1));
    /**
     * Created once by ensureContextWrapper; onAttach(Activity) checks that it still belongs to the
     * activity being attached.
     */
    public ContextWrapper componentContext;
    public boolean isContextFixDisabled;
    /**
     * Volatile so the unlocked first check in componentManager sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    public boolean isInjected = false;

    /**
     * Calls super first so super.getContext() is available when the wrapper is built, then
     * injects.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    /**
     * Looks up each view in a fixed order. id always holds the id being looked up, so the first
     * missing view breaks out of the block and its id reaches the exception message. Some views
     * are only checked for presence and are not passed to the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(2131624025, container, false);
        int id = 2131427504;
        lookup:
        {
            ImageView imageView = (ImageView) TvUtils.findViewByIdDeep(id, rootView);
            if (imageView == null) {
                break lookup;
            }
            id = 2131427602;
            MaterialButton materialButton = (MaterialButton) TvUtils.findViewByIdDeep(id, rootView);
            if (materialButton == null) {
                break lookup;
            }
            id = 2131427609;
            MaterialButton materialButton2 = (MaterialButton) TvUtils.findViewByIdDeep(id, rootView);
            if (materialButton2 == null) {
                break lookup;
            }
            id = 2131427624;
            MaterialButton materialButton3 = (MaterialButton) TvUtils.findViewByIdDeep(id, rootView);
            if (materialButton3 == null) {
                break lookup;
            }
            id = 2131427640;
            CardView cardView = (CardView) TvUtils.findViewByIdDeep(id, rootView);
            if (cardView == null) {
                break lookup;
            }
            id = 2131427691;
            TextView textView = (TextView) TvUtils.findViewByIdDeep(id, rootView);
            if (textView == null) {
                break lookup;
            }
            id = 2131427692;
            TextView textView2 = (TextView) TvUtils.findViewByIdDeep(id, rootView);
            if (textView2 == null) {
                break lookup;
            }
            id = 2131427823;
            EditText editText = (EditText) TvUtils.findViewByIdDeep(id, rootView);
            if (editText == null) {
                break lookup;
            }
            id = 2131427885;
            AlphaFastScrollHandle alphaFastScrollHandle = (AlphaFastScrollHandle) TvUtils.findViewByIdDeep(id, rootView);
            if (alphaFastScrollHandle == null) {
                break lookup;
            }
            id = 2131428119;
            View view = TvUtils.findViewByIdDeep(id, rootView);
            if (view == null) {
                break lookup;
            }
            // The included loading layout is bound from its own root, so its inner views are
            // reached through this nested binding.
            IncludedLayoutBinding includedLayoutBinding = IncludedLayoutBinding.bind(view);
            id = 2131428299;
            LinearLayout linearLayout = (LinearLayout) TvUtils.findViewByIdDeep(id, rootView);
            if (linearLayout == null) {
                break lookup;
            }
            id = 2131428301;
            LinearLayout linearLayout2 = (LinearLayout) TvUtils.findViewByIdDeep(id, rootView);
            if (linearLayout2 == null) {
                break lookup;
            }
            id = 2131428302;
            LinearLayout linearLayout3 = (LinearLayout) TvUtils.findViewByIdDeep(id, rootView);
            if (linearLayout3 == null) {
                break lookup;
            }
            id = 2131428352;
            ProgressBar progressBar = (ProgressBar) TvUtils.findViewByIdDeep(id, rootView);
            if (progressBar == null) {
                break lookup;
            }
            id = 2131428396;
            RecyclerView recyclerView = (RecyclerView) TvUtils.findViewByIdDeep(id, rootView);
            if (recyclerView == null) {
                break lookup;
            }
            id = 2131428397;
            RecyclerView recyclerView2 = (RecyclerView) TvUtils.findViewByIdDeep(id, rootView);
            if (recyclerView2 == null) {
                break lookup;
            }
            id = 2131428418;
            RecyclerView recyclerView3 = (RecyclerView) TvUtils.findViewByIdDeep(id, rootView);
            if (recyclerView3 == null) {
                break lookup;
            }
            id = 2131428431;
            CardView cardView2 = (CardView) TvUtils.findViewByIdDeep(id, rootView);
            if (cardView2 == null) {
                break lookup;
            }
            id = 2131428467;
            LinearLayout linearLayout4 = (LinearLayout) TvUtils.findViewByIdDeep(id, rootView);
            if (linearLayout4 == null) {
                break lookup;
            }
            id = 2131428468;
            View view2 = TvUtils.findViewByIdDeep(id, rootView);
            if (view2 == null) {
                break lookup;
            }
            // The padding is applied as soon as this view is found, even though a later missing
            // view will still abort the method.
            InsetsHelper.applySystemBarPadding(view2);
            id = 2131428494;
            Spinner spinner = (Spinner) TvUtils.findViewByIdDeep(id, rootView);
            if (spinner == null) {
                break lookup;
            }
            id = 2131428640;
            TextView textView3 = (TextView) TvUtils.findViewByIdDeep(id, rootView);
            if (textView3 == null) {
                break lookup;
            }
            id = 2131428753;
            TextView textView4 = (TextView) TvUtils.findViewByIdDeep(id, rootView);
            if (textView4 == null) {
                break lookup;
            }
            id = 2131428796;
            TextView textView5 = (TextView) TvUtils.findViewByIdDeep(id, rootView);
            if (textView5 == null) {
                break lookup;
            }
            // The root is cast to ConstraintLayout, so a layout whose root is another type throws
            // ClassCastException here.
            binding = new ChannelListBinding((ConstraintLayout) rootView, imageView, materialButton, materialButton2, textView, textView2, editText, alphaFastScrollHandle, includedLayoutBinding, progressBar, recyclerView2, recyclerView3, cardView2, textView4, textView5);
            return rootView;
        }
        // Reached only through break lookup; for example, if the EditText lookup returns null, id
        // still holds that lookup's id and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Teardown runs in the order job, overlay, adapter, binding, because the adapter is reached
     * through the binding and must be detached before the binding is dropped.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        LoadingIndicator loadingIndicator = this.loadingOverlay;
        if (loadingIndicator != null) {
            loadingIndicator.cancelAnimations();
        }
        this.loadingOverlay = null;
        // Must still be non-null here; this method assumes onCreateView succeeded for the view
        // being destroyed.
        ChannelListBinding channelListBinding = this.binding;
        ((RecyclerView) channelListBinding.rvSeries).setAdapter(null);
        this.binding = null;
    }

    /**
     * Clones the inflater with the component context wrapper, so views inflated for this fragment
     * get that wrapper as their context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewUtils.enableEdgeToEdge(view);
        ChannelListBinding channelListBinding = this.binding;
        IncludedLayoutBinding includedLayoutBinding = (IncludedLayoutBinding) channelListBinding.includeLoading;
        LinearLayout loadingContainer;
        // The overlay exists only when both the included binding and its loading container are
        // present; otherwise it stays null.
        this.loadingOverlay = includedLayoutBinding != null && (loadingContainer = (LinearLayout) includedLayoutBinding.loadingContainer) != null ? new LoadingIndicator(loadingContainer) : null;
        ChannelListBinding channelListBinding2 = this.binding;
        // A layout manager already set from the layout keeps its span count; otherwise the grid
        // uses 5 columns.
        RecyclerView.LayoutManager currentLayoutManager = ((RecyclerView) channelListBinding2.rvSeries).getLayoutManager();
        int i;
        if (currentLayoutManager instanceof GridLayoutManager) {
            i = ((GridLayoutManager) currentLayoutManager).getSpanCount();
        } else {
            // The result is discarded; the call only forces the lazy tablet value to be computed
            // now.
            isTablet();
            i = 5;
        }
        // Mode 0 handles item clicks and mode 1 long clicks; both are handed to the adapter
        // together.
        SeriesFragmentAction itemClickAction = new SeriesFragmentAction(this, 0);
        SeriesFragmentAction itemLongClickAction = new SeriesFragmentAction(this, 1);
        this.seriesAdapter = new MediaListAdapter(this, itemClickAction, itemLongClickAction);
        // requireContext throws IllegalStateException if the fragment is no longer attached,
        // before any layout manager is built.
        requireContext();
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(requireContext(), i);
        ChannelListBinding channelListBinding3 = this.binding;
        RecyclerView recyclerView = (RecyclerView) channelListBinding3.rvSeries;
        recyclerView.setLayoutManager(gridLayoutManager2);
        recyclerView.setAdapter(this.seriesAdapter);
        recyclerView.setHasFixedSize(true);
        // Keep at most 30 recycled holders of view type 0.
        // Setting the limit does not shrink holders already pooled, so the extras are dropped
        // here. For example, 35 pooled holders lose the last 5 and leave 30.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);
        // The scroll listener gets the same grid manager that was just installed, so it sees the
        // current span count and positions.
        recyclerView.addOnScrollListener(new ScrollListener(this, gridLayoutManager2, 2));
        ChannelListBinding channelListBinding4 = this.binding;
        // The fast-scroll handle gets the series list, a scroll listener that keeps it in step,
        // and a posted task. The task runs on the UI thread after the current work, once the
        // handle is attached.
        if (channelListBinding4 != null) {
            AlphaFastScrollHandle alphaFastScrollHandle = (AlphaFastScrollHandle) channelListBinding4.fastScrollHandle;
            if (alphaFastScrollHandle != null) {
                RecyclerView recyclerView2 = (RecyclerView) channelListBinding4.rvSeries;
                alphaFastScrollHandle.recyclerView = recyclerView2;
                recyclerView2.addOnScrollListener(new app.ui.tasks.ScrollListener(0, alphaFastScrollHandle));
                alphaFastScrollHandle.post(new TaskRunnable(0, alphaFastScrollHandle));
            }
        }
        ChannelListBinding channelListBinding5 = this.binding;
        EditText editText = (EditText) channelListBinding5.etSearch;
        // Watches edits to the search field through SearchTextWatcher mode 4.
        editText.addTextChangedListener(new SearchTextWatcher(4, this));
        // The first call creates the SpeechLauncher; on later views the same instance is reused.
        SpeechLauncher controller = (SpeechLauncher) hintController.getValue();
        ChannelListBinding channelListBinding6 = this.binding;
        // Looks up the same id that onCreateView required as a MaterialButton, and passes it to
        // launch with the search field and the hint string.
        View viewToExclude = ((ConstraintLayout) channelListBinding6.root).findViewById(2131427624);
        ChannelListBinding channelListBinding7 = this.binding;
        String hintText = getString(2132083313);
        controller.launch(viewToExclude, (EditText) channelListBinding7.etSearch, hintText);
        ChannelListBinding channelListBinding8 = this.binding;
        ((EditText) channelListBinding8.etSearch).setOnEditorActionListener(new EditorActionHandler(2, this));
        ChannelListBinding channelListBinding9 = this.binding;
        // The image view and the primary button get SeriesToolbarClickListener modes 1 and 2; the
        // secondary button further down gets mode 0.
        View viewById = (ImageView) channelListBinding9.imageView;
        if (viewById != null) {
            viewById.setOnClickListener(new SeriesToolbarClickListener(this, 1));
        }
        ChannelListBinding channelListBinding10 = this.binding;
        viewById = channelListBinding10.primaryButton;
        if (viewById != null) {
            viewById.setOnClickListener(new SeriesToolbarClickListener(this, 2));
        }
        ChannelListBinding channelListBinding11 = this.binding;
        // Both sort chips share the same sort callback and the same field, direction and change
        // suppliers. They differ only in the final argument, 1 or 2, passed to their
        // ToolbarClickListener.
        TextView textView = channelListBinding11.chipRating7;
        ChannelListBinding channelListBinding12 = this.binding;
        TextView textView2 = channelListBinding12.chipRating8;
        SeriesModeSupplier currentField = new SeriesModeSupplier(this, 2);
        SeriesModeSupplier callback = new SeriesModeSupplier(this, 3);
        SeriesFragmentAction onSortChanged = new SeriesFragmentAction(this, 2);
        SeriesModeSupplier isDescending = new SeriesModeSupplier(this, 4);
        textView.setOnClickListener(new ToolbarClickListener(onSortChanged, callback, isDescending, null, currentField, textView, textView2, 1));
        textView2.setOnClickListener(new ToolbarClickListener(onSortChanged, callback, isDescending, null, currentField, textView, textView2, 2));
        // Sets the initial chip state from the same suppliers the click listeners use, so the
        // first display matches later toggles.
        AppUtils.bindSortState(null, (kotlin.jvm.functions.Function0) currentField, textView, (kotlin.jvm.functions.Function0) callback, textView2);
        ChannelListBinding channelListBinding13 = this.binding;
        viewById = channelListBinding13.secondaryButton;
        if (viewById != null) {
            viewById.setOnClickListener(new SeriesToolbarClickListener(this, 0));
        }
        // The sidebar adapter is created in mode 1 with its own category callback.
        OnCategorySelected onSidebarCategory = new OnCategorySelected(this, 0);
        this.sidebarCategoryAdapter = new SelectablePlaylistAdapter(onSidebarCategory, 1);
        ChannelListBinding channelListBinding14 = this.binding;
        requireContext();
        // Orientation 1 is RecyclerView.VERTICAL and reverse layout is off, so categories stack
        // top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        RecyclerView recyclerView3 = channelListBinding14.rvSidebar;
        recyclerView3.setLayoutManager(layoutManager);
        recyclerView3.setAdapter(this.sidebarCategoryAdapter);
        recyclerView3.setHasFixedSize(true);
        // Built with OnCategorySelected mode 1 and adapter mode 0, distinct from the sidebar pair
        // above.
        OnCategorySelected onCategory = new OnCategorySelected(this, 1);
        this.categoryAdapter = new SelectablePlaylistAdapter(onCategory, 0);
        // Cancelling first keeps at most one load job per fragment, even if onViewCreated runs
        // again before the old job ends.
        Job job2 = this.loadJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        // Launched on the view lifecycle scope, so it is also cancelled when this view's lifecycle
        // is destroyed.
        this.loadJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new LoadSeriesJob(this, null), 3);
        // The root is padded by the system bar and cutout insets (edge to edge above).
        utils.ViewUtils.configure(view);
    }

    /**
     * Starts a SeriesLoader coroutine that is not stored in loadJob, so only the view lifecycle
     * scope ends it. getViewLifecycleOwner throws if no view exists.
     */
    public final void reloadSeries() {
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new SeriesLoader(this, null), 3);
    }

    /**
     * Double-checked locking builds the manager exactly once even if several threads ask at the
     * same time.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    /** The repository under the name the load job reads. */
    public final VodRepository getVodRepository() {
        return this.seriesRepository;
    }

    /** requireContext() under the name the load job calls. */
    public final Context T() {
        return requireContext();
    }

    /**
     * Null until injectIfNeeded has run during onAttach.
     */
    public final PrefsManager getPrefsManager() {
        return this.prefsManager;
    }

    /**
     * Hides the soft keyboard using the fragment view's window token, or a null token when there
     * is no view. Nothing happens if the service is not an InputMethodManager.
     */
    public final void hideKeyboard() {
        Object systemService = this.requireContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            View fragmentView = getView();
            if (fragmentView != null) {
                inputMethodManager.hideSoftInputFromWindow(fragmentView.getWindowToken(), 0);
            } else {
                inputMethodManager.hideSoftInputFromWindow(null, 0);
            }
        }
    }

    /**
     * Wraps the default factory so view models created for this fragment go through Hilt's
     * fragment factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creation happens only on the first call; later calls keep the existing wrapper and flag,
     * whichever of onAttach or getContext calls first.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before the dependencies are fetched, so a repeated call from the other
     * onAttach overload does nothing.
     */
    public final void injectIfNeeded() {
        if (!this.isInjected) {
            this.isInjected = true;
            SeriesFragmentEntryPoint entryPoint = (SeriesFragmentEntryPoint) this.generatedComponent();
            SeriesFragment cast = (SeriesFragment) UnsafeCasts.unsafeCast(this);
            // All three dependencies come from the application-level component reached through the
            // fragment component.
            ApplicationComponentImpl singletonC = ((FragmentComponentImpl) entryPoint).singletonImpl;
            cast.seriesRepository = (VodRepository) singletonC.xtreamRepoProvider.get();
            cast.dataRepository = singletonC.getSettingsDao();
            cast.prefsManager = (PrefsManager) singletonC.prefsProvider.get();
        }
    }

    /**
     * Unboxes the lazy value, so a null from its supplier would throw NullPointerException here.
     */
    public final boolean isTablet() {
        return (Boolean) this.isTabletLazy.getValue();
    }

    /**
     * Delegates to the manager that componentManager creates once.
     */
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Returns null when detached unless the context fix is disabled. With the fix disabled, a
     * fragment that was attached before keeps returning its earlier wrapper after detaching.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.isContextFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.componentContext;
    }

    /**
     * Both onAttach overloads perform the same guarded steps, so whichever runs first does the
     * work and the other finds it done. The check throws IllegalStateException when an existing
     * wrapper belongs to a different activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }
}
