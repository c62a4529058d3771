/*
 * Builds the channel list shown on screen from channels already loaded, as a coroutine body. It
 * narrows the working list in a fixed order: category, then adult categories when the lock is on,
 * then favorites. It then cuts the list to the viewmodel's channel limit, optionally sorts it, and
 * converts each remaining channel to the UI model. Each step swaps in a new list, so this code
 * never changes the list it was given. invoke makes a fresh copy bound to the caller's
 * continuation and runs invokeSuspend, which has no suspension point and returns the list
 * directly.
 */
package app.ui.handlers;

import app.data.query2.DatabaseQueries;
import app.playlist.ChannelFilter;
import app.sorting.KeySelector;
import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.data.model.ModelsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Search + favorites + sort preference applied in-memory after loading channel table */
public final class ChannelListFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Category $category;
    public final boolean $favoritesOnly;
    public final List<CachedChannel> $items;
    public final String $query;
    public final SortOrder $sortOrder;
    /**
     * Only getChannelLimit is read from this viewmodel.
     */
    public final LiveTvViewModel settings;

    public ChannelListFilter(List<CachedChannel> list, String str, Category category, boolean z, LiveTvViewModel liveTvViewModel, SortOrder sortOrder, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.$query = str;
        this.$category = category;
        this.$favoritesOnly = z;
        this.settings = liveTvViewModel;
        this.$sortOrder = sortOrder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured input into a fresh instance bound to the given continuation; the
        // receiver argument obj is not used.
        return new ChannelListFilter(this.$items, this.$query, this.$category, this.$favoritesOnly, this.settings, this.$sortOrder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with Unit; invokeSuspend never suspends, so the value returned is
        // the finished channel list.
        return ((ChannelListFilter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List scopedLruTimeoutWithFactory;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        List<CachedChannel> list = this.$items;
        String str = this.$query;
        Category category = this.$category;
        if (!StringsKt.isBlank(str) && category != null && !Intrinsics.areEqual(category.getId(), "all")) {
            List<CachedChannel> arrayList = new ArrayList<>();
            for (CachedChannel obj2 : list) {
                // Channels are matched by category id; a null category and the "all" id never
                // reach this loop.
                if (Intrinsics.areEqual(obj2.getCategoryId(), category.getId())) {
                    arrayList.add(obj2);
                }
            }
            list = arrayList;
        }
        ChannelFilter filter = ChannelFilter.INSTANCE;
        if (ChannelFilter.isLockOn()) {
            List<CachedChannel> arrayList2 = new ArrayList<>();
            for (CachedChannel obj3 : list) {
                // Each channel is tested by both its category id and its category name.
                if (!ChannelFilter.isAdultCategory(obj3.getCategoryId(), obj3.getCategoryName())) {
                    arrayList2.add(obj3);
                }
            }
            list = arrayList2;
        }
        if (this.$favoritesOnly && !StringsKt.isBlank(str)) {
            List<CachedChannel> arrayList3 = new ArrayList<>();
            for (CachedChannel obj4 : list) {
                if (obj4.isFavorite()) {
                    arrayList3.add(obj4);
                }
            }
            list = arrayList3;
        }
        int i = this.settings.getChannelLimit();
        // The cut comes before sorting: with 500 channels and a limit of 200, the 200 kept are the
        // first in incoming order, and only those get sorted. A limit of 0 leaves an empty list.
        if (list.size() > i) {
            list = CollectionsKt.take(list, i);
        }
        if (this.$sortOrder == SortOrder.NAME || !StringsKt.isBlank(str)) {
            // Ordinal 0 is NUMBER, ordered by two DatabaseQueries key selectors in turn; ordinal 1
            // is NAME, ordered by KeySelector(13). sortedWith returns a new list.
            int ordinal = this.$sortOrder.ordinal();
            if (ordinal == 0) {
                java.util.Comparator scopedBoundedCache = kotlin.comparisons.ComparisonsKt.compareBy(new Function1[]{new DatabaseQueries(19), new DatabaseQueries(20)});
                scopedLruTimeoutWithFactory = CollectionsKt.sortedWith(list, scopedBoundedCache);
            } else if (ordinal == 1) {
                scopedLruTimeoutWithFactory = CollectionsKt.sortedWith(list, new KeySelector(13));
            } else {
                // Reached only if SortOrder gains a third constant.
                throw new NoWhenBranchMatchedException();
            }
            list = scopedLruTimeoutWithFactory;
        }
        ArrayList arrayList4 = new ArrayList(F4.m_2.u0(list, 10));
        Iterator<CachedChannel> it = list.iterator();
        while (it.hasNext()) {
            // Each cached channel is converted with the same second argument, keeping the final
            // order.
            arrayList4.add(ModelsKt.toChannel(it.next(), ""));
        }
        return arrayList4;
    }
}
