/*
 * Routes each value from a flow to one of nine updates on a live TV fragment. The branch is picked
 * by a handlerId that is fixed when the object is built. Depending on the branch, the value is
 * cast to a category list, a channel list, the selected category, a favourite flag, a sort order,
 * a loading flag, a message, a stream status or an error text. The branches never call each other;
 * they coordinate through shared fragment fields (adapters, binding, loading helper, and the flags
 * pendingCategoryId, playerReady, pendingRetry, isRetrying and playlistReloadRequested) and
 * through the view model's state flows. emit never suspends and always returns Unit, and most
 * branches throw if the fragment's binding is null.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;

import app.advanced.ActionClickListener;
import app.advanced.DeferredTask;
import app.binding.RecordingsBinding;
import app.data.query2.DatabaseQueries;
import app.playlist.AppUtils;
import app.playlist.CancelDispatcher;
import app.playlist.ClickHandler;
import app.playlist.DevTelemetry;
import app.playlist.LoadingIndicator;
import app.playlist.RunnableDispatcher;
import app.text.StringTemplates;

import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.ui.main.LiveTvFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class LiveTvObserver implements kotlinx.coroutines.flow.FlowCollector {

    /**
     * Selects the branch in emit. The values 0 to 7 each have their own case, and any other value
     * falls to the default branch, which shows an error toast.
     */
    public final int handlerId;
    public final LiveTvFragment fragment;

    /**
     * Fixes handlerId at 0, so instances built this way always run the category-list branch.
     */
    public LiveTvObserver(LiveTvFragment liveTvFragment, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.handlerId = 0;
        this.fragment = liveTvFragment;
    }

    /**
     * Any i outside 0 to 7 gives an instance that only handles error strings.
     */
    public LiveTvObserver(LiveTvFragment liveTvFragment, int i) {
        this.handlerId = i;
        this.fragment = liveTvFragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // i holds one string resource id that is reused for the progress labels in cases 0, 1 and
        // 5 and as the fallback empty-list text; i2 is View.GONE.
        int i = 2132083034;
        int i2 = 8;
        // Stays null unless the reload check in case 1 finds a category whose id is "all".
        Object obj2 = null;
        LiveTvFragment liveTvFragment = this.fragment;
        kotlin.Unit unit = Unit.INSTANCE;
        switch (this.handlerId) {
            case 0: {
                List list = (List) obj;
                // The raw list is stored on the fragment, but only the filterChannels result
                // reaches the adapter; the telemetry below reports both sizes.
                liveTvFragment.categories = list;
                List list2 = liveTvFragment.filterChannels(list);
                ListAdapter categoryAdapter = liveTvFragment.categoryAdapter;
                // Emitting before the fragment has assigned categoryAdapter throws
                // UninitializedPropertyAccessException, and nothing after this point runs.
                if (categoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                    throw null;
                }
                categoryAdapter.submitList(list2);
                // Telemetry sits in its own try, so a failure there goes to ResultKt.createFailure and the
                // progress update below still runs.
                try {
                    Set enabledEvents = DevTelemetry.enabledEvents;
                    if (DevTelemetry.isAllowed(liveTvFragment.requireContext())) {
                        Context context = liveTvFragment.requireContext();
                        kotlin.Pair[] pairs = new kotlin.Pair[4];
                        pairs[0] = new kotlin.Pair("raw", Integer.valueOf(list.size()));
                        pairs[1] = new kotlin.Pair("filtered", Integer.valueOf(list2.size()));
                        pairs[2] = new kotlin.Pair("filterQuery", liveTvFragment.searchQuery);
                        // The sample is the first 8 raw entries, each mapped by
                        // DatabaseQueries(18) and joined with "|"; a limit of -1 means no
                        // truncation. For example, 30 raw and 12 filtered categories send raw=30
                        // and filtered=12.
                        pairs[3] = new kotlin.Pair("sample", CollectionsKt.joinToString(CollectionsKt.take(list, 8), "|", "", "", -1, "...", new DatabaseQueries(18)));
                        DevTelemetry.track(context, "live_categories", MapsKt.mapOf(pairs));
                    }
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                // Progress moves to 15 only while the view model still reports loading and the
                // list is non-empty; an empty list or a finished load leaves the indicator alone.
                if (!list.isEmpty() && (Boolean) liveTvFragment.getViewModel().getLoadingFlow().getValue()) {
                    LoadingIndicator loadingIndicator = liveTvFragment.loadingHelper;
                    if (loadingIndicator != null) {
                        String string = liveTvFragment.getString(i);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        loadingIndicator.updateProgress(15, string);
                    }
                }
                return unit;
            }
            case 1: {
                List list3 = (List) obj;
                boolean z2;
                // z2 is true only when a category id is pending, the list is non-empty and that id
                // equals the selected category's id. In that case the pending id is cleared so the
                // match is handled once, and z2 is carried into the commit callback.
                if (liveTvFragment.pendingCategoryId != null && !list3.isEmpty()) {
                    String str = liveTvFragment.pendingCategoryId;
                    Category category = (Category) liveTvFragment.getViewModel().getSelectedCategoryFlow().getValue();
                    z2 = Intrinsics.areEqual(str, category != null ? category.getId() : null);
                } else {
                    z2 = false;
                }
                if (z2) {
                    liveTvFragment.pendingCategoryId = null;
                }
                ListAdapter channelAdapter = liveTvFragment.channelAdapter;
                if (channelAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                    throw null;
                }
                // ListAdapter runs the Runnable only after the new list has been committed, so the
                // callback sees the updated adapter contents.
                channelAdapter.submitList(list3, new RunnableDispatcher(z2, liveTvFragment, 5));
                // playerReady is set before loadChannel so that later emissions skip auto-play. If
                // the list is empty or every name matches the regex, nothing plays and playerReady
                // stays false, so a later list can still trigger playback.
                if (!liveTvFragment.playerReady && liveTvFragment.playerView != null) {
                    // Auto-play the first channel whose name does not match the regex
                    Iterator iterator = list3.iterator();
                    Object firstPlayable;
                    do {
                        if (!iterator.hasNext()) {
                            firstPlayable = null;
                            break;
                        }
                        firstPlayable = iterator.next();
                    } while (liveTvFragment.leadingSymbolRegex.containsMatchIn(((Channel) firstPlayable).getName()));
                    Channel channel = (Channel) firstPlayable;
                    if (channel != null) {
                        liveTvFragment.playerReady = true;
                        LiveTvFragment.loadChannel(liveTvFragment, channel, false, 0, 0L, 14);
                    }
                }
                // Same gate as in case 0, but progress advances to 45 once channels arrive.
                if (!list3.isEmpty() && (Boolean) liveTvFragment.getViewModel().getLoadingFlow().getValue()) {
                    LoadingIndicator loadingIndicator2 = liveTvFragment.loadingHelper;
                    if (loadingIndicator2 != null) {
                        String string2 = liveTvFragment.getString(i);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        loadingIndicator2.updateProgress(45, string2);
                    }
                }
                // Read once and reused both for the retry decision and for choosing the empty-list
                // message below.
                boolean booleanValue = (Boolean) liveTvFragment.getViewModel().getLoadingFlow().getValue();
                if (list3.isEmpty() && !booleanValue) {
                    Iterator iterator2 = ((List) liveTvFragment.getViewModel().getChannelListFlow().getValue()).iterator();
                    Object allEntry;
                    do {
                        if (!iterator2.hasNext()) {
                            allEntry = null;
                            break;
                        }
                        allEntry = iterator2.next();
                    } while (!Intrinsics.areEqual(((Category) allEntry).getId(), "all"));
                    Category category2 = (Category) allEntry;
                    // The current category is empty although channels exist: switch to "all" once
                    if ((category2 != null ? category2.getChannelCount() : 0) > 0 && !liveTvFragment.pendingRetry) {
                        liveTvFragment.pendingRetry = true;
                        LiveTvViewModel liveTvVM = liveTvFragment.getViewModel();
                        kotlinx.coroutines.flow.StateFlow channelListState = liveTvVM.getChannelListFlow();
                        Iterator iterator3 = ((Iterable) channelListState.getValue()).iterator();
                        Object candidate;
                        do {
                            if (!iterator3.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator3.next();
                        } while (!Intrinsics.areEqual(((Category) candidate).getId(), "all"));
                        Category category3 = (Category) candidate;
                        if (category3 == null) {
                            // If no entry has id "all", the first entry is selected instead; an
                            // empty list selects null.
                            category3 = (Category) CollectionsKt.firstOrNull((List) channelListState.getValue());
                        }
                        kotlinx.coroutines.flow.MutableStateFlow selectedCategoryState = liveTvVM.getSelectedCategoryState();
                        if (category3 != null) {
                            selectedCategoryState.setValue(category3);
                        } else {
                            selectedCategoryState.setValue(null);
                        }
                        liveTvVM.loadChannels();
                        RecordingsBinding recordingsBinding = liveTvFragment.binding;
                        if (recordingsBinding != null) {
                            View root = (ConstraintLayout) recordingsBinding.rootLayout;
                            if (root != null) {
                                // This path only hides the view with this id; a null binding, root
                                // or view skips that step, and the method still returns.
                                View view = root.findViewById(2131428419);
                                if (view != null) {
                                    view.setVisibility(8);
                                }
                                return unit;
                            }
                        }
                        return unit;
                    }
                } else if (!list3.isEmpty()) {
                    liveTvFragment.pendingRetry = false;
                }
                // isRetrying records that a non-empty channel list has been seen, which changes
                // the message chosen for a later empty list.
                if (!list3.isEmpty()) {
                    liveTvFragment.isRetrying = true;
                }
                if (list3.isEmpty()) {
                    RecordingsBinding recordingsBinding = liveTvFragment.binding;
                    Intrinsics.checkNotNull(recordingsBinding);
                    recordingsBinding.emptyText.setVisibility(0);
                    ChannelFilter channelFilter = (ChannelFilter) liveTvFragment.getViewModel().getRailFilterFlow().getValue();
                    int hadChannels;
                    // hadChannels is 1 only when loading has finished and a non-empty list arrived
                    // earlier; otherwise the plain resource i is used as the message.
                    if (!booleanValue && liveTvFragment.isRetrying) {
                        hadChannels = 1;
                    } else {
                        hadChannels = 0;
                    }
                    RecordingsBinding recordingsBinding2 = liveTvFragment.binding;
                    Intrinsics.checkNotNull(recordingsBinding2);
                    String message;
                    // The FAV and RECENT rail filters get fixed guidance text; any other filter,
                    // including null, uses a string resource.
                    if (channelFilter == ChannelFilter.FAV) {
                        message = "No favourites yet.\nSwitch to \"All\", then tap the star next to any channel to add it.";
                    } else if (channelFilter == ChannelFilter.RECENT) {
                        message = "No recently watched channels yet.\nPlay a channel and it will land here.";
                    } else {
                        message = liveTvFragment.getString(hadChannels != 0 ? 2132083154 : i);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    recordingsBinding2.emptyText.setText(message);
                    // No channels at all while a playlist is configured: request a reload once
                    if (hadChannels != 0 && !liveTvFragment.playlistReloadRequested) {
                        for (Object entry : (Iterable) liveTvFragment.getViewModel().getChannelListFlow().getValue()) {
                            if (Intrinsics.areEqual(((Category) entry).getId(), "all")) {
                                obj2 = entry;
                                break;
                            }
                        }
                        Category allCategory = (Category) obj2;
                        int allCount = allCategory != null ? allCategory.getChannelCount() : 0;
                        String playlistUrl = liveTvFragment.getPrefs().getPlaylistUrl();
                        // The XOR flips the 0/1 from the conditional, so hasPlaylist is 1 exactly
                        // when playlistUrl is non-null and isBlank returns false for it.
                        int hasPlaylist = (playlistUrl != null && !StringsKt.isBlank(playlistUrl) ? 0 : 1) ^ 1;
                        // Example: "all" counts 0 channels and the stored playlist URL is
                        // non-blank, so the flag is set and reloadPlaylist(true) runs. A null or
                        // whitespace-only URL makes hasPlaylist 0, which leaves the flag false so
                        // a later emission can still ask for a reload.
                        if (allCount == 0 && hasPlaylist != 0) {
                            liveTvFragment.playlistReloadRequested = true;
                            liveTvFragment.getViewModel().reloadPlaylist(true);
                        }
                    }
                } else {
                    RecordingsBinding recordingsBinding = liveTvFragment.binding;
                    Intrinsics.checkNotNull(recordingsBinding);
                    recordingsBinding.emptyText.setVisibility(8);
                }
                RecordingsBinding recordingsBinding3 = liveTvFragment.binding;
                Intrinsics.checkNotNull(recordingsBinding3);
                // The channel list is visible when there are channels and GONE (i2) when there are
                // none, mirroring the empty text above.
                recordingsBinding3.channelList.setVisibility(!list3.isEmpty() ? 0 : i2);
                RecordingsBinding recordingsBinding4 = liveTvFragment.binding;
                if (recordingsBinding4 != null) {
                    View root = (ConstraintLayout) recordingsBinding4.rootLayout;
                    if (root != null) {
                        // The count label is empty for an empty list and otherwise is built from
                        // the size and " channels". A missing binding, root or view skips it
                        // without error.
                        TextView countView = (TextView) root.findViewById(2131428658);
                        if (countView != null) {
                            countView.setText(list3.isEmpty() ? "" : StringTemplates.concat(list3.size(), " channels"));
                        }
                    }
                }
                return unit;
            }
            case 2: {
                Category category = (Category) obj;
                List list5 = (List) liveTvFragment.getViewModel().getChannelListFlow().getValue();
                Intrinsics.checkNotNullParameter(list5, "<this>");
                // indexOf compares with equals; a category that is absent, or null, gives -1 and
                // nothing changes.
                int indexOf = list5.indexOf(category);
                if (indexOf >= 0) {
                    CategoryAdapter categoryAdapter = liveTvFragment.categoryAdapter;
                    if (categoryAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                        throw null;
                    }
                    int previous = categoryAdapter.selectedPosition;
                    categoryAdapter.selectedPosition = indexOf;
                    // Only a real change rebinds rows: moving from position 2 to 5 notifies rows 2
                    // and 5, while re-selecting the same position notifies nothing.
                    if (previous != indexOf) {
                        categoryAdapter.notifyItemChanged(previous);
                        categoryAdapter.notifyItemChanged(indexOf);
                    }
                }
                return unit;
            }
            case 3: {
                boolean zBooleanValue = (Boolean) obj;
                RecordingsBinding recordingsBinding2 = liveTvFragment.binding;
                Intrinsics.checkNotNull(recordingsBinding2);
                recordingsBinding2.favoriteButton.setSelected(zBooleanValue);
                // The icon resource follows the favourite flag, and the selected state is set
                // alongside it so both always agree.
                int i3 = zBooleanValue ? 2131231194 : 2131231195;
                RecordingsBinding recordingsBinding3 = liveTvFragment.binding;
                Intrinsics.checkNotNull(recordingsBinding3);
                recordingsBinding3.favoriteButton.setIconResource(i3);
                return unit;
            }
            case 4: {
                SortOrder sortOrder = (SortOrder) obj;
                // Ordinal 0 gives "Sort: #", ordinal 1 gives "Sort: A-Z", and any other ordinal
                // throws before the button is touched.
                int ordinal = sortOrder.ordinal();
                String str3;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new E4.b_2();
                    }
                    str3 = "Sort: A-Z";
                } else {
                    str3 = "Sort: #";
                }
                RecordingsBinding recordingsBinding5 = liveTvFragment.binding;
                Intrinsics.checkNotNull(recordingsBinding5);
                recordingsBinding5.sortButton.setContentDescription(str3);
                // NAME gets one tint resource and every other order gets the second.
                int i6 = sortOrder == SortOrder.NAME ? 2131100513 : 2131100554;
                RecordingsBinding recordingsBinding6 = liveTvFragment.binding;
                Intrinsics.checkNotNull(recordingsBinding6);
                recordingsBinding6.sortButton.setIconTintResource(i6);
                return unit;
            }
            case 5: {
                boolean zBooleanValue2 = (Boolean) obj;
                RecordingsBinding recordingsBinding7 = liveTvFragment.binding;
                Intrinsics.checkNotNull(recordingsBinding7);
                ((ProgressBar) recordingsBinding7.progressBar).setVisibility(zBooleanValue2 ? 0 : i2);
                boolean z2 = !((Collection) liveTvFragment.getViewModel().getVisibleChannelsFlow().getValue()).isEmpty();
                // The full loading indicator starts only while loading with no visible channels;
                // every other combination finishes its animation. For example, loading with 0
                // visible channels starts it, while loading with 50 visible channels stops it.
                if (zBooleanValue2 && !z2) {
                    LoadingIndicator loadingIndicator3 = liveTvFragment.loadingHelper;
                    if (loadingIndicator3 != null) {
                        String string3 = liveTvFragment.getString(i);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        LoadingIndicator.startProgress(loadingIndicator3, string3);
                    }
                } else {
                    LoadingIndicator loadingIndicator4 = liveTvFragment.loadingHelper;
                    if (loadingIndicator4 != null) {
                        loadingIndicator4.finishAnimation();
                    }
                }
                // The visible channels are read again here. While loading with an empty list, the
                // empty text shows resource i so the screen is not left blank.
                if (zBooleanValue2 && ((Collection) liveTvFragment.getViewModel().getVisibleChannelsFlow().getValue()).isEmpty()) {
                    RecordingsBinding recordingsBinding8 = liveTvFragment.binding;
                    Intrinsics.checkNotNull(recordingsBinding8);
                    recordingsBinding8.emptyText.setText(liveTvFragment.getString(i));
                    RecordingsBinding recordingsBinding9 = liveTvFragment.binding;
                    Intrinsics.checkNotNull(recordingsBinding9);
                    recordingsBinding9.emptyText.setVisibility(0);
                }
                return unit;
            }
            case 6: {
                String str4 = (String) obj;
                // A null message leaves the empty text as it was rather than clearing it.
                if (str4 != null) {
                    RecordingsBinding recordingsBinding10 = liveTvFragment.binding;
                    Intrinsics.checkNotNull(recordingsBinding10);
                    recordingsBinding10.emptyText.setText(str4);
                    RecordingsBinding recordingsBinding11 = liveTvFragment.binding;
                    Intrinsics.checkNotNull(recordingsBinding11);
                    recordingsBinding11.emptyText.setVisibility(0);
                }
                return unit;
            }
            case 7: {
                StreamStatus streamStatus = (StreamStatus) obj;
                if (streamStatus != null) {
                    Dialog dialog = liveTvFragment.fullscreenDialog;
                    // A new dialog is built only when none is stored or the stored one is no
                    // longer showing, so statuses arriving in a row never stack dialogs. A
                    // detached fragment, whose getContext returns null, skips the dialog.
                    if (dialog == null || !dialog.isShowing()) {
                        Context context = liveTvFragment.getContext();
                        if (context != null) {
                            View viewInflate = liveTvFragment.getLayoutInflater().inflate(2131623994, null);
                            int iOrdinal = streamStatus.ordinal();
                            kotlin.Pair pair;
                            // Each status ordinal picks a pair of title and message resources; any
                            // other ordinal throws before the dialog is created.
                            if (iOrdinal != 0) {
                                if (iOrdinal != 1) {
                                    throw new E4.b_2();
                                }
                                pair = new kotlin.Pair(Integer.valueOf(2132083234), Integer.valueOf(2132083233));
                            } else {
                                pair = new kotlin.Pair(Integer.valueOf(2132083238), Integer.valueOf(2132083235));
                            }
                            int iIntValue = ((Number) pair.getFirst()).intValue();
                            int iIntValue2 = ((Number) pair.getSecond()).intValue();
                            ((TextView) viewInflate.findViewById(2131428776)).setText(iIntValue);
                            ((TextView) viewInflate.findViewById(2131428775)).setText(iIntValue2);
                            ((TextView) viewInflate.findViewById(2131428681)).setText(AppUtils.getDeviceSummary(context));
                            Dialog dialog2 = new Dialog(context);
                            // FEATURE_NO_TITLE (1) has to be requested before setContentView, or
                            // the window rejects it.
                            dialog2.requestWindowFeature(1);
                            dialog2.setContentView(viewInflate);
                            dialog2.setCancelable(true);
                            Window window = dialog2.getWindow();
                            if (window != null) {
                                // ColorDrawable(0) is fully transparent, so the window adds no
                                // background of its own behind the inflated layout.
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            // Dialog width: 88% of the screen, capped at 560dp
                            int iAtLeast = (int) (liveTvFragment.getResources().getDisplayMetrics().density * 560);
                            int iC = (int) (liveTvFragment.getResources().getDisplayMetrics().widthPixels * 0.88);
                            if (iC <= iAtLeast) {
                                iAtLeast = iC;
                            }
                            Window window2 = dialog2.getWindow();
                            if (window2 != null) {
                                // -2 is WRAP_CONTENT, so the height follows the content while the
                                // width is fixed.
                                window2.setLayout(iAtLeast, -2);
                            }
                            // Both buttons share one DeferredTask holding the fragment and this
                            // dialog; the first ActionClickListener argument distinguishes the
                            // two.
                            DeferredTask deferredTask = new DeferredTask(liveTvFragment, dialog2, 4);
                            ((Button) viewInflate.findViewById(2131427583)).setOnClickListener(new ActionClickListener(2, deferredTask));
                            ((Button) viewInflate.findViewById(2131427584)).setOnClickListener(new ActionClickListener(1, deferredTask));
                            String supportUrl = liveTvFragment.getPrefs().getSupportUrl();
                            // The third button keeps its layout visibility unless a support URL is
                            // stored; only then is it shown and wired to that URL.
                            if (supportUrl != null) {
                                View button = (Button) viewInflate.findViewById(2131427585);
                                button.setVisibility(0);
                                button.setOnClickListener(new ClickHandler((ContextWrapper) context, supportUrl, 13));
                            }
                            dialog2.setOnDismissListener(new LiveTvDismissListener(liveTvFragment));
                            dialog2.setOnCancelListener(new CancelDispatcher(1, liveTvFragment));
                            // Focus is requested after show, once the window exists. The dialog is
                            // stored last, and the guard above reads it on the next status.
                            dialog2.show();
                            ((Button) viewInflate.findViewById(2131427583)).requestFocus();
                            liveTvFragment.fullscreenDialog = dialog2;
                        }
                    }
                }
                return unit;
            }
            default: {
                String str5 = (String) obj;
                // Null or blank text does nothing. Otherwise a short toast (0 is LENGTH_SHORT) is
                // shown and the view model's error state is set back to null.
                if (str5 != null && !StringsKt.isBlank(str5)) {
                    Toast.makeText(liveTvFragment.requireContext(), str5, 0).show();
                    liveTvFragment.getViewModel().getErrorState().setValue(null);
                }
                return unit;
            }
        }
    }
}
