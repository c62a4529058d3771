/*
 * Builds a time-based program guide: a RecyclerView of channel rows, each filled with program
 * cells laid out along a horizontal time window. windowStartMs, windowMinutes and contentWidthPx
 * together map times to pixel offsets through timeToX, and addProgramCell, buildTimeRuler and
 * updateNowIndicator all rely on that mapping. Selection state (selectedChannel, selectedProgram,
 * selectedKey) is set by showSelection, which fills the detail panel and marks matching cells by
 * comparing their tags with keys from buildProgramKey. onProgramSelected opens PlayerActivity for
 * live or programless cells, runs a catch-up check for ended ones and shows a toast for upcoming
 * ones. On attach, the Hilt context wrapper is created before dependencies are injected, and
 * injection runs once.
 */
package com.beltaro.tv.ui.advanced;

import app.playlist.ServerUrlHelper;
import app.playlist.PrefsManager;

import kotlin.ranges.RangesKt;
import lazy.LazyValue;

import app.dispatch.TaskDispatcher;

import kotlin.collections.EmptyList;

import auth.CachedAuthResult;


import kotlin.jvm.internal.Intrinsics;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.advanced.AdvancedGuideFragmentEntryPoint;
import app.advanced.CatchupAvailabilityCheck;
import app.advanced.FocusChangeListener;
import app.advanced.GuideChannelAdapter;
import app.advanced.GuideNavClickListener;
import app.advanced.GuideRefreshRunnable;
import app.advanced.ItemClickListener;
import app.binding.ChannelListBinding;
import app.coroutines.Coroutines;
import app.data.query2.ActivityAdvancedBinding;
import app.data.query2.ItemSlotHolder;
import app.repository.ChannelRepository;
import app.tv.helpers.TvUtils;

import com.google.android.material.button.MaterialButton;
import com.beltaro.tv.data.local.AppDatabase;
import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.ui.player.PlayerActivity;

import fragment.Fragment;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import views.ViewUtils;

@AndroidEntryPoint
public final class AdvancedGuideFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Hilt context wrapper built once by ensureContextWrapper around the base context; k() returns
     * it instead of the base context.
     */
    public ContextWrapper componentContext;
    /**
     * Set from a Hilt flag check in ensureContextWrapper; when true, k() still returns the wrapper
     * even after the base context has become null.
     */
    public boolean isOnAttachCalled;
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads; lock is the monitor for that check.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object lock = new Object();
    /**
     * Guards injectDependencies, which is called from both attach paths (A and z), so the fields
     * are filled only on the first call.
     */
    public boolean isInjectionHandled = false;

    public ChannelListBinding binding;
    /**
     * The four injected dependencies below are assigned in injectDependencies; prefsManager is
     * read in onProgramSelected, which throws if it is still null.
     */
    public ItemSlotHolder channelDao;
    public ChannelRepository channelRepository;
    public ActivityAdvancedBinding epgDao;
    public PrefsManager prefsManager;

    /**
     * Single adapter instance, given this fragment, attached to the RecyclerView in O and fully
     * rebound by moveToTime.
     */
    public final GuideChannelAdapter guideAdapter = new GuideChannelAdapter(this);
    /**
     * Starts as an empty list; onProgramSelected passes the selected channel's position in it and
     * its size to the player.
     */
    public List channels = EmptyList.INSTANCE;
    /**
     * Both collections are cleared by moveToTime whenever the window moves.
     */
    public final HashMap rowCache = new HashMap<>();
    public final HashSet visibleKeys = new HashSet<>();
    /**
     * Epoch milliseconds of the window's left edge; set in O and in moveToTime, and the origin
     * that timeToX measures from.
     */
    public long windowStartMs;
    /**
     * Window length in minutes; O replaces the default with a resource integer, and a value of
     * zero makes the pixel scale zero, so no cells are added.
     */
    public int windowMinutes = WINDOW_MINUTES_DEFAULT;
    /**
     * Pixel width that windowMinutes spans; while it is zero or negative, addProgramCell adds
     * nothing and updateNowIndicator hides the marker.
     */
    public int contentWidthPx;

    public CachedChannel selectedChannel;
    public CachedEpgProgram selectedProgram;
    /**
     * Same format as the cell tags, so selected state can be restored by comparing tags with this
     * string.
     */
    public String selectedKey;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runnable posted by K and removed by I; it holds a reference to this fragment.
     */
    public final CachedAuthResult refreshTask = new CachedAuthResult(19, this);
    /**
     * Created in the constructor from a TaskDispatcher initializer and read through getTimeFormat
     * for every time label.
     */
    public final LazyValue dateFormatLazy;

    /**
     * Default used only until O reads the window length from resources.
     */
    private static final int WINDOW_MINUTES_DEFAULT = 120;

    public AdvancedGuideFragment() {
        TaskDispatcher initializer = new TaskDispatcher(3, this);
        dateFormatLazy = new LazyValue(initializer);
    }

    // Adds a focusable cell for the program to the row, clipped to the visible time window.
    public static final void addProgramCell(AdvancedGuideFragment fragment, FrameLayout layout, CachedChannel channel,
            CachedEpgProgram program) {
        // A null program stands for a cell that covers the whole window, so its start and end
        // default to the window edges; otherwise the program is clipped to the window, e.g. window
        // 10:00–12:00 with a 9:30–10:45 program gives a 10:00–10:45 cell.
        long startUtcMs = program != null ? program.getStartUtcMs() : fragment.windowStartMs;
        long cellStart = Math.max(startUtcMs, fragment.windowStartMs);
        long cellEnd = Math.min(program != null ? program.getEndUtcMs() : fragment.getWindowEndMs(),
                fragment.getWindowEndMs());
        // Programs that lie wholly outside the window, or that clip to zero length, add no cell.
        if (cellEnd <= cellStart) {
            return;
        }
        int minutes = fragment.windowMinutes;
        // Same pixels-per-minute scale as timeToX; when the width or the window length is not
        // positive the scale is zero and no cell is drawn.
        if ((minutes > 0 ? (float) fragment.contentWidthPx / minutes : 0.0f) <= 0.0f) {
            return;
        }
        // One timestamp is used for both the activated state and the dimming, so the two checks
        // cannot disagree across a minute boundary.
        long jCurrentTimeMillis = System.currentTimeMillis();
        Context context = layout.getContext();
        String key = buildProgramKey(channel, program);
        String title;
        if (program == null || (title = program.getTitle()) == null) {
            title = fragment.p(2132082739);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        // Start time shown as a second line; programless cells get an empty string and so only one
        // line.
        String time = program == null ? "" : fragment.getTimeFormat().format(new Date(program.getStartUtcMs()));
        TextView cell = new TextView(context);
        // Width is the pixel span of the clipped interval minus a 3dp gap, e.g. 1200px over 120
        // minutes is 10px per minute, so a 45-minute cell is 450px minus the gap; very short cells
        // are widened to 6dp.
        int width = (int) (fragment.timeToX(cellEnd) - fragment.timeToX(cellStart)) - fragment.dpToPx(3);
        int minWidth = fragment.dpToPx(6);
        // Height -1 is MATCH_PARENT, so the cell fills the row's height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width < minWidth ? minWidth : width, -1);
        // Offset uses the clipped start, so a program that began before the window starts at x = 0
        // instead of a negative position.
        layoutParams.leftMargin = (int) fragment.timeToX(cellStart);
        cell.setLayoutParams(layoutParams);
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        // Style 1 is Typeface.BOLD and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so only the title text
        // is bold.
        builder.setSpan(new StyleSpan(1), 0, title.length(), 33);
        Intrinsics.checkNotNull(time);
        if (time.length() > 0) {
            int length = builder.length();
            builder.append("\n").append(time);
            // The appended time line is drawn at 10dp through an AbsoluteSizeSpan in dip units,
            // smaller than the 11sp title.
            builder.setSpan(new AbsoluteSizeSpan(10, true), length, builder.length(), 33);
        }
        cell.setText(builder);
        cell.setTextSize(11.0f);
        cell.setMaxLines(2);
        cell.setEllipsize(TextUtils.TruncateAt.END);
        // Gravity 16 is CENTER_VERTICAL.
        cell.setGravity(16);
        cell.setPadding(fragment.dpToPx(8), 0, fragment.dpToPx(6), 0);
        cell.setTextColor(context.getColor(2131100550));
        cell.setBackground(context.getDrawable(2131230864));
        cell.setTag(key);
        cell.setFocusable(true);
        cell.setClickable(true);
        // Activated only while now lies in [start, end) of a real program; programless cells are
        // never activated.
        cell.setActivated(program != null && jCurrentTimeMillis >= program.getStartUtcMs()
                && jCurrentTimeMillis < program.getEndUtcMs());
        // Selection comes from comparing keys, so a rebuilt cell picks up the current selection
        // without a separate pass.
        cell.setSelected(Intrinsics.areEqual(key, fragment.selectedKey));
        // Programs that have already ended are dimmed to 0.62 alpha; live, upcoming and
        // programless cells stay opaque.
        cell.setAlpha(program != null && program.getEndUtcMs() <= jCurrentTimeMillis ? 0.62f : 1.0f);
        // Both listeners carry the channel and program of this cell, with a mode argument of 1.
        cell.setOnFocusChangeListener(new FocusChangeListener(fragment, channel, program, 1));
        cell.setOnClickListener(new ItemClickListener(fragment, channel, program, 1));
        layout.addView(cell);
    }

    // Key used as the cell tag to match the selected program.
    public static String buildProgramKey(CachedChannel channel, CachedEpgProgram program) {
        // Key is streamId:startUtcMs, or streamId:0 for a programless cell, e.g. stream 42 with a
        // program starting at 1700000000000 gives "42:1700000000000".
        return channel.getStreamId() + ":" + (program != null ? program.getStartUtcMs() : 0L);
    }

    /**
     * Runs the base call, then builds the context wrapper, then injects; injectDependencies does
     * nothing after its first run.
     */
    @Override
    public final void A(Context context) {
        super.A(context);
        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, so the caller adds the root to the container.
        View viewInflate = layoutInflater.inflate(2131624009, viewGroup, false);
        ConstraintLayout root = (ConstraintLayout) viewInflate;
        // Each required view is looked up in turn through a deep search; the first one not found
        // ends the method with a NullPointerException naming that view's resource.
        LinearLayout linearLayout2 = (LinearLayout) TvUtils.findViewByIdDeep(2131427437, viewInflate);
        if (linearLayout2 != null) {
            MaterialButton materialButton3 = (MaterialButton) TvUtils.findViewByIdDeep(2131427528, viewInflate);
            if (materialButton3 != null) {
                MaterialButton materialButton4 = (MaterialButton) TvUtils.findViewByIdDeep(2131427529, viewInflate);
                if (materialButton4 != null) {
                    MaterialButton materialButton5 = (MaterialButton) TvUtils.findViewByIdDeep(2131427552, viewInflate);
                    if (materialButton5 != null) {
                        MaterialButton materialButton6 = (MaterialButton) TvUtils.findViewByIdDeep(2131427553, viewInflate);
                        if (materialButton6 != null) {
                            MaterialButton materialButton7 = (MaterialButton) TvUtils.findViewByIdDeep(2131427554, viewInflate);
                            if (materialButton7 != null) {
                                // This view is only checked for presence and is not passed to the
                                // binding.
                                if ((LinearLayout) TvUtils.findViewByIdDeep(2131427951, viewInflate) != null) {
                                    FrameLayout frameLayout3 = (FrameLayout) TvUtils.findViewByIdDeep(2131427953, viewInflate);
                                    if (frameLayout3 != null) {
                                        RecyclerView recyclerView = (RecyclerView) TvUtils.findViewByIdDeep(2131428408, viewInflate);
                                        if (recyclerView != null) {
                                            TextView textView2 = (TextView) TvUtils.findViewByIdDeep(2131428674, viewInflate);
                                            if (textView2 != null) {
                                                TextView textView3 = (TextView) TvUtils.findViewByIdDeep(2131428675, viewInflate);
                                                if (textView3 != null) {
                                                    TextView textView4 = (TextView) TvUtils.findViewByIdDeep(2131428676, viewInflate);
                                                    if (textView4 != null) {
                                                        TextView textView5 = (TextView) TvUtils.findViewByIdDeep(2131428677, viewInflate);
                                                        if (textView5 != null) {
                                                            TextView textView6 = (TextView) TvUtils.findViewByIdDeep(2131428721, viewInflate);
                                                            if (textView6 != null) {
                                                                TextView textView7 = (TextView) TvUtils.findViewByIdDeep(2131428723, viewInflate);
                                                                if (textView7 != null) {
                                                                    View viewFindViewByIdDeep = TvUtils.findViewByIdDeep(2131428842, viewInflate);
                                                                    if (viewFindViewByIdDeep != null) {
                                                                        // All views were found, so the binding is built from
                                                                        // them in a fixed argument order that its fields
                                                                        // depend on.
                                                                        this.binding = new ChannelListBinding(root, linearLayout2, materialButton3, materialButton4, materialButton5, materialButton6, materialButton7, frameLayout3, recyclerView, textView2, textView3, textView4, textView5, textView6, textView7, viewFindViewByIdDeep);
                                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                        return root;
                                                                    }

                                                                    throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131428842)));
                                                                } else {
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131428723)));
                                                                }
                                                            } else {
                                                                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131428721)));
                                                            }
                                                        } else {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131428677)));
                                                        }
                                                    } else {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131428676)));
                                                    }
                                                } else {
                                                    throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131428675)));
                                                }
                                            } else {
                                                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131428674)));
                                            }
                                        } else {
                                            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131428408)));
                                        }
                                    } else {
                                        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131427953)));
                                    }
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131427951)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131427554)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131427553)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131427552)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131427529)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131427528)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131427437)));
        }
    }

    /**
     * Removes every pending callback and message (a null token matches all) and drops the binding,
     * so later calls to buildTimeRuler, showSelection and updateNowIndicator return early.
     */
    @Override
    public final void E() {
        this.P = true;
        this.mainHandler.removeCallbacksAndMessages(null);
        this.binding = null;
    }

    @Override
    public final LayoutInflater G(Bundle bundle) {
        LayoutInflater layoutInflaterG = super.G(bundle);
        return layoutInflaterG.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterG, this));
    }

    /**
     * Removes pending posts of refreshTask, pairing with the post made in K.
     */
    @Override
    public final void I() {
        this.P = true;
        this.mainHandler.removeCallbacks(this.refreshTask);
    }

    @Override
    public final void K() {
        this.P = true;
        this.mainHandler.post(this.refreshTask);
    }

    @Override
    public final void O(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        int i = 1800000;
        // The resource value replaces the default before any time math runs, so every later window
        // calculation uses it.
        this.windowMinutes = o().getInteger(2131492867);
        // Example: at 10:47:20 the remainder modulo 30 minutes is 17:20, giving 10:30, and one
        // more slot back gives a start of 10:00; with 120 minutes the window ends at 12:00.
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Window starts half an hour before the current half-hour slot.
        this.windowStartMs = (jCurrentTimeMillis - (jCurrentTimeMillis % i)) - i;
        ChannelListBinding channelListBinding = this.binding;
        Intrinsics.checkNotNull(channelListBinding);
        Bundle bundle = getArguments();
        // Category name comes from the fragment arguments; a missing bundle or key shows an empty
        // string.
        String string = bundle != null ? bundle.getString("categoryName") : null;
        if (string == null) {
            string = "";
        }
        ((TextView) channelListBinding.descTextView).setText(string);
        ChannelListBinding channelListBinding2 = this.binding;
        Intrinsics.checkNotNull(channelListBinding2);
        channelListBinding2.channelRecyclerView.setAdapter(this.guideAdapter);
        ChannelListBinding channelListBinding3 = this.binding;
        Intrinsics.checkNotNull(channelListBinding3);
        // Keeps up to eight off-screen row views in the RecyclerView's cache.
        channelListBinding3.channelRecyclerView.setItemViewCacheSize(8);
        ChannelListBinding channelListBinding4 = this.binding;
        Intrinsics.checkNotNull(channelListBinding4);
        LinearLayout advTopBar = (LinearLayout) channelListBinding4.rootView;
        Intrinsics.checkNotNullExpressionValue(advTopBar, "advTopBar");
        ViewUtils.setup(advTopBar);
        ChannelListBinding channelListBinding5 = this.binding;
        Intrinsics.checkNotNull(channelListBinding5);
        ((MaterialButton) channelListBinding5.retryButtonView).setOnClickListener(new GuideNavClickListener(this, 0));
        ChannelListBinding channelListBinding6 = this.binding;
        Intrinsics.checkNotNull(channelListBinding6);
        ((MaterialButton) channelListBinding6.sortControlView).setOnClickListener(new GuideNavClickListener(this, 1));
        ChannelListBinding channelListBinding7 = this.binding;
        Intrinsics.checkNotNull(channelListBinding7);
        ((MaterialButton) channelListBinding7.iconView).setOnClickListener(new GuideNavClickListener(this, 2));
        ChannelListBinding channelListBinding8 = this.binding;
        Intrinsics.checkNotNull(channelListBinding8);
        channelListBinding8.searchTextView.setOnClickListener(new GuideNavClickListener(this, 3));
        ChannelListBinding channelListBinding9 = this.binding;
        Intrinsics.checkNotNull(channelListBinding9);
        channelListBinding9.fastScrollView.setOnClickListener(new GuideNavClickListener(this, 4));
        ChannelListBinding channelListBinding10 = this.binding;
        Intrinsics.checkNotNull(channelListBinding10);
        ((TextView) channelListBinding10.groupListView).setVisibility(0);
        ChannelListBinding channelListBinding11 = this.binding;
        Intrinsics.checkNotNull(channelListBinding11);
        String string2 = p(2132083033);
        ((TextView) channelListBinding11.groupListView).setText(string2);
        ChannelListBinding channelListBinding12 = this.binding;
        Intrinsics.checkNotNull(channelListBinding12);
        // Posted on the RecyclerView, so the runnable runs on the main thread after this method
        // has returned.
        channelListBinding12.channelRecyclerView.post(new GuideRefreshRunnable(this, 0));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unsynchronized check skips the lock once the manager exists,
        // and the second check inside the lock stops two threads from both creating one.
        if (this.fragmentComponentManager == null) {
            Object obj = this.lock;
            synchronized (obj) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager;
    }

    public final int dpToPx(int dp) {
        // Scales by display density and truncates, e.g. density 2.0 and 3dp give 6px.
        return (int) (o().getDisplayMetrics().density * dp);
    }

    // Adds a time label for every half hour inside the visible window.
    public final void buildTimeRuler() {
        ChannelListBinding channelListBinding = this.binding;
        if (channelListBinding == null) {
            return;
        }
        FrameLayout frameLayout2 = (FrameLayout) channelListBinding.includedLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "guideRuler");
        // Old labels are removed first, so repeated calls do not stack labels.
        frameLayout2.removeAllViews();
        long j = this.windowStartMs;
        // Rounds the window start up to a half-hour boundary: 10:00 stays 10:00, 10:10 becomes
        // 10:30.
        long j2 = j - (j % 1800000L);
        if (j2 < j) {
            j2 += 1800000L;
        }
        // End is exclusive, so a 10:00–12:00 window gets labels at 10:00, 10:30, 11:00 and 11:30.
        while (j2 < getWindowEndMs()) {
            TextView textView2 = new TextView(T());
            textView2.setText(getTimeFormat().format(new Date(j2)));
            textView2.setTextSize(11.0f);
            textView2.setTextColor(textView2.getContext().getColor(2131100552));
            // Width -2 is WRAP_CONTENT and height -1 is MATCH_PARENT; gravity 16 below centers the
            // text vertically.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
            // Label sits 4dp to the right of its time's x position.
            layoutParams.leftMargin = dpToPx(4) + ((int) timeToX(j2));
            textView2.setLayoutParams(layoutParams);
            textView2.setGravity(16);
            frameLayout2.addView(textView2);
            j2 += 1800000L;
        }
    }

    @Override
    public final ViewModelProvider.Factory c() {
        // Wraps the default factory with Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    public final DateFormat getTimeFormat() {
        // Value comes from dateFormatLazy, whose initializer is set up in the constructor.
        return (DateFormat) this.dateFormatLazy.getValue();
    }

    public final long getWindowEndMs() {
        // The 60000L literal makes the multiplication long, e.g. 120 minutes adds 7,200,000 ms.
        return this.windowStartMs + (this.windowMinutes * 60000L);
    }

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            // Runs only while no wrapper exists, so the wrapper and flag are fixed from the first
            // base context seen.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.k(), this);
            this.isOnAttachCalled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.k());
        }
    }

    public final void injectDependencies() {
        if (this.isInjectionHandled) {
            return;
        }
        this.isInjectionHandled = true;
        // Dependencies come from the singleton component reached through this fragment's generated
        // component.
        AdvancedGuideFragmentEntryPoint entryPoint = (AdvancedGuideFragmentEntryPoint) generatedComponent();
        AdvancedGuideFragment advancedGuideFragment = (AdvancedGuideFragment) UnsafeCasts.unsafeCast(this);
        ApplicationComponentImpl appComponent = ((FragmentComponentImpl) entryPoint).singletonImpl;
        advancedGuideFragment.channelDao = appComponent.getPlaylistDao();
        advancedGuideFragment.channelRepository = (ChannelRepository) appComponent.catalogRepoProvider.get();
        AppDatabase db = (AppDatabase) appComponent.databaseProvider.get();
        Intrinsics.checkNotNullParameter(db, "db");
        // epgDao comes from the database provider and is checked for null before it is assigned.
        ActivityAdvancedBinding activityAdvancedBinding = db.getPlaylistDao();
        dagger.internal.Preconditions.checkNotNullFromProvides(activityAdvancedBinding);
        advancedGuideFragment.epgDao = activityAdvancedBinding;
        advancedGuideFragment.prefsManager = (PrefsManager) appComponent.prefsProvider.get();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Fills the detail panel for the selected program and updates the selected cells in the list.
    public final void showSelection(CachedChannel channel, CachedEpgProgram program) {
        String strQ;
        // Selection is stored before the binding check, so it survives while the view is gone and
        // is restored through selectedKey when cells are built.
        this.selectedChannel = channel;
        this.selectedProgram = program;
        this.selectedKey = buildProgramKey(channel, program);
        ChannelListBinding channelListBinding = this.binding;
        if (channelListBinding == null) {
            return;
        }
        CachedChannel cachedChannel = this.selectedChannel;
        if (cachedChannel == null) {
            return;
        }
        CachedEpgProgram cachedEpgProgram = this.selectedProgram;
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Status text resource: the default for a live or null program, a second one when now is
        // at or past the end, and a third when now is before the start.
        int i = 2132082741;
        if (cachedEpgProgram != null) {
            if (jCurrentTimeMillis >= cachedEpgProgram.getEndUtcMs()) {
                i = 2132082734;
            } else if (jCurrentTimeMillis < cachedEpgProgram.getStartUtcMs()) {
                i = 2132082744;
            }
        }
        String strP = p(i);
        Intrinsics.checkNotNull(strP);
        String upperCase = cachedChannel.getName().toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // Locale.ROOT keeps the uppercasing independent of the device locale.
        channelListBinding.nameTextView.setText(upperCase + "  \u00b7  " + strP);
        if (cachedEpgProgram == null || (strQ = cachedEpgProgram.getTitle()) == null) {
            strQ = p(2132082739);
            Intrinsics.checkNotNullExpressionValue(strQ, "getString(...)");
        }
        ((TextView) channelListBinding.loadingIndicatorView).setText(strQ);
        // Time range "start – end" for a program, empty when there is none.
        String time = cachedEpgProgram == null ? "" : new StringBuilder().append(getTimeFormat().format(new Date(cachedEpgProgram.getStartUtcMs()))).append(" \u2013 ").append(getTimeFormat().format(new Date(cachedEpgProgram.getEndUtcMs()))).toString();
        if (cachedEpgProgram != null && jCurrentTimeMillis >= cachedEpgProgram.getStartUtcMs() && jCurrentTimeMillis < cachedEpgProgram.getEndUtcMs()) {
            StringBuilder sbAppend = new StringBuilder().append(time).append("  \u00b7  ");
            // Remaining minutes are truncated, e.g. end 11:00 and now 10:47:20 leave 760,000 ms,
            // shown as 12.
            Object[] objArr = {Integer.valueOf((int) ((cachedEpgProgram.getEndUtcMs() - jCurrentTimeMillis) / 60000))};
            time = sbAppend.append(q(objArr, 2132082751)).toString();
        }
        channelListBinding.categoryTextView.setText(time);
        TextView textView2 = channelListBinding.statusTextView;
        String description = cachedEpgProgram != null ? cachedEpgProgram.getDescription() : null;
        if (description == null) {
            description = "";
        }
        textView2.setText(description);
        // Live, or no program at all: the channel can be played directly.
        boolean z = cachedEpgProgram == null || (jCurrentTimeMillis >= cachedEpgProgram.getStartUtcMs() && jCurrentTimeMillis < cachedEpgProgram.getEndUtcMs());
        // 1 when the program has ended, otherwise 0; a null program counts as not ended.
        int i2 = (cachedEpgProgram != null && jCurrentTimeMillis >= cachedEpgProgram.getEndUtcMs()) ? 1 : 0;
        MaterialButton materialButton = (MaterialButton) channelListBinding.searchTextView;
        materialButton.setEnabled(true);
        materialButton.setAlpha(1.0f);
        // Button label: play for live or none, an ended label, or an upcoming label with the start
        // time; the last branch is reached only when cachedEpgProgram is non-null because z covers
        // null.
        String strP2 = z ? p(2132082746) : i2 != 0 ? p(2132082745) : q(new Object[]{getTimeFormat().format(new Date(cachedEpgProgram.getStartUtcMs()))}, 2132082743);
        materialButton.setText(strP2);
        Integer tvArchive = cachedChannel.getTvArchive();
        // Archive counts as available when tvArchive is positive (null counts as 0) and
        // catchupDead is 0.
        boolean z2 = (tvArchive != null ? tvArchive.intValue() : 0) > 0 && cachedChannel.getCatchupDead() == 0;
        // Ended with no archive: the label is replaced and the button is forced off below.
        boolean z3 = (i2 == 0 || z2) ? false : true;
        if (z3) {
            materialButton.setText(p(2132082738));
        }
        // Enabled when live or programless, or ended with archive; an upcoming program leaves it
        // disabled at 0.6 alpha.
        boolean z4 = z || (i2 != 0 && z2);
        if (z3) {
            z4 = false;
        }
        if (!z4) {
            materialButton.setEnabled(false);
            materialButton.setAlpha(0.6f);
        }
        Integer tvArchive2 = cachedChannel.getTvArchive();
        boolean z5 = (tvArchive2 != null ? tvArchive2.intValue() : 0) > 0 && cachedChannel.getCatchupDead() == 0;
        // 8 is GONE and 0 is VISIBLE; the control shows only for a real live program on a channel
        // with archive.
        channelListBinding.fastScrollView.setVisibility((cachedEpgProgram == null || !z || !z5) ? 8 : 0);
        ChannelListBinding channelListBinding2 = this.binding;
        if (channelListBinding2 == null) {
            return;
        }
        // Only rows attached to the RecyclerView are updated; rows bound later get their state
        // from the key check in addProgramCell.
        RecyclerView recyclerView = channelListBinding2.channelRecyclerView;
        int childCount2 = recyclerView.getChildCount();
        for (int i4 = 0; i4 < childCount2; i4++) {
            // Rows without the program container are skipped.
            ViewGroup programRow = (ViewGroup) recyclerView.getChildAt(i4).findViewById(2131427952);
            if (programRow != null) {
                int childCount = programRow.getChildCount();
                for (int i5 = 0; i5 < childCount; i5++) {
                    View childAt = programRow.getChildAt(i5);
                    childAt.setSelected(Intrinsics.areEqual(childAt.getTag(), this.selectedKey));
                }
            }
        }
    }

    @Override
    public final Context k() {
        // Returns null only when there is no base context and the flag is false; otherwise the
        // wrapper is ensured and returned.
        if (super.k() == null && !this.isOnAttachCalled) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    // Moves the window start, limited to one week around the current time.
    public final void moveToTime(long timeMs) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Clamped to a week on either side of now, e.g. asking for now plus ten days gives now
        // plus seven days.
        this.windowStartMs = RangesKt.coerceIn(timeMs, jCurrentTimeMillis - 604800000L, jCurrentTimeMillis + 604800000L);
        // Caches are cleared before the ruler, marker and adapter are rebuilt, so every row
        // rebinds against the new window.
        this.rowCache.clear();
        this.visibleKeys.clear();
        buildTimeRuler();
        updateNowIndicator();
        this.guideAdapter.notifyDataSetChanged();
    }

    public final void updateNowIndicator() {
        ChannelListBinding channelListBinding = this.binding;
        if (channelListBinding == null) {
            return;
        }
        long jCurrentTimeMillis = System.currentTimeMillis();
        View view = channelListBinding.cardPreviewWidget;
        // Hidden while the width is unknown or now lies outside [windowStartMs, window end).
        if (this.contentWidthPx <= 0 || jCurrentTimeMillis < this.windowStartMs || jCurrentTimeMillis >= getWindowEndMs()) {
            view.setVisibility(8);
            return;
        }
        // Moved by translationX rather than by layout params, using the same time-to-pixel scale
        // as the cells.
        view.setTranslationX(timeToX(jCurrentTimeMillis));
        view.setVisibility(0);
    }

    // Horizontal offset in pixels of a point in time from the window start.
    public final float timeToX(long timeMs) {
        // Example: start 10:00, 120 minutes, width 1200px gives 10px per minute, so 10:45 maps to
        // 450px; times before the start give negative values.
        float f = (timeMs - this.windowStartMs) / 60000.0f;
        int i = this.windowMinutes;
        return (i > 0 ? (float) this.contentWidthPx / i : 0.0f) * f;
    }

    public final void onProgramSelected(CachedChannel channel, CachedEpgProgram program) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Live or programless cells play the channel directly; ended programs go to the catch-up
        // check; upcoming ones show a toast.
        if (program == null || (jCurrentTimeMillis >= program.getStartUtcMs() && jCurrentTimeMillis < program.getEndUtcMs())) {
            Context contextK = k();
            // Without a context nothing happens.
            if (contextK == null) {
                return;
            }
            a5.h_2 urlPattern = ServerUrlHelper.urlPattern;
            PrefsManager prefsManager = this.prefsManager;
            if (prefsManager == null) {
                // prefsManager must already be injected; otherwise this throws an
                // uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("prefsManager");
                throw null;
            }
            String server = prefsManager.getServerUrl();
            if (server == null) {
                server = "";
            }
            PrefsManager prefsManager2 = this.prefsManager;
            if (prefsManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefsManager");
                throw null;
            }
            String username = prefsManager2.getUsername();
            if (username == null) {
                username = "";
            }
            PrefsManager prefsManager3 = this.prefsManager;
            if (prefsManager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefsManager");
                throw null;
            }
            String password = prefsManager3.getPassword();
            if (password == null) {
                password = "";
            }
            // Null server, username or password become empty strings before the live URL is built.
            String strLiveUrl = ServerUrlHelper.liveUrl(server, username, password, channel.getStreamId());
            Intent intent = new Intent(contextK, (Class<?>) PlayerActivity.class);
            intent.putExtra("stream_id", channel.getStreamId());
            intent.putExtra("channel_name", channel.getName());
            intent.putExtra("stream_url", strLiveUrl);
            intent.putExtra("logo_url", channel.getStreamIcon());
            // indexOf gives -1 when the channel is not in channels.
            intent.putExtra("channel_index", this.channels.indexOf(channel));
            intent.putExtra("channel_count", this.channels.size());
            X(intent);
            return;
        }
        if (jCurrentTimeMillis >= program.getEndUtcMs()) {
            // Ended programs run CatchupAvailabilityCheck as a coroutine in a lifecycle scope
            // instead of starting playback here.
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(r()), null, null, new CatchupAvailabilityCheck(this, channel, program, null), 3);
            return;
        }
        Context contextT = T();
        Object[] objArr = {getTimeFormat().format(new Date(program.getStartUtcMs()))};
        // Upcoming programs show a short toast (0 is LENGTH_SHORT) with the formatted start time.
        Toast.makeText(contextT, q(objArr, 2132082743), 0).show();
    }

    @Override
    public final void z(Activity activity) {
        this.P = true;
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects a second attach to a different activity, then follows the same
        // wrapper-then-inject order as A.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectDependencies();
    }

}
