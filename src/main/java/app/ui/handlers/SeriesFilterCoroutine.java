/*
 * Builds the series list that SeriesFragment shows, starting from its seriesList. It applies, in
 * order, the selected category, the parental lock, the search query, the saved sort order and the
 * minimum rating. Each filter step copies matching items into a new list and each sort returns a
 * new sorted list, so the working list is replaced step by step. The result of the last step is
 * returned from invokeSuspend.
 */
package app.ui.handlers;

import com.beltaro.tv.data.model.SeriesItem;
import com.beltaro.tv.ui.main.SeriesFragment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.playlist.ParentalPinGuard;
import app.playlist.AppUtils;
import app.playlist.TieBreakComparator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.StringCompanionObject;

public final class SeriesFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesFragment this$0;

    public SeriesFilterCoroutine(SeriesFragment seriesFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = seriesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeriesFilterCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeriesFilterCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SeriesFragment fragment = this.this$0;
        List iterable = fragment.seriesList;
        String str = fragment.selectedCategory;
        // A null category keeps every item; otherwise only items whose category equals it exactly,
        // case included, remain.
        if (str != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : iterable) {
                if (Intrinsics.areEqual(((SeriesItem) obj2).getCategoryName(), str)) {
                    arrayList.add(obj2);
                }
            }
            iterable = arrayList;
        }
        // While the parental lock is on, items whose category ParentalPinGuard.isAdultContent
        // flags are removed, even after a category was chosen.
        if (!ParentalPinGuard.unlocked) {
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : iterable) {
                String categoryName = ((SeriesItem) obj2).getCategoryName();
                if (!ParentalPinGuard.isAdultContent(categoryName)) {
                    arrayList.add(obj2);
                }
            }
            iterable = arrayList;
        }
        // A blank query, such as "" or only spaces, skips the search. Matching ignores case and
        // checks the name first, then the plot when it is not null. Example: query "war" keeps an
        // item named "Star Wars" and one whose plot says "warning".
        if (!StringsKt.isBlank(fragment.searchQuery)) {
            String str3 = fragment.searchQuery;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj3 : iterable) {
                SeriesItem seriesItem = (SeriesItem) obj3;
                if (!StringsKt.contains(seriesItem.getName(), str3, true)) {
                    String plot = seriesItem.getPlot();
                    if (plot == null || !StringsKt.contains(plot, str3, true)) {
                        continue;
                    }
                }
                arrayList2.add(obj3);
            }
            iterable = arrayList2;
        }
        // The sort order is read from preferences on each run and defaults to "recent" when no
        // value is stored; a null becomes "", which reaches the default branch.
        String string = fragment.requireContext().getSharedPreferences("beltaro_tv_prefs", 0).getString("series_sort_order", "recent");
        String sortOrder = string != null ? string : "";
        switch (sortOrder) {
            case "recent":
                // Keeps the order the items arrived in.
                break;
            case "rating_desc":
                // Sorting is left to AppUtils.sortByKey, given the name and rating of each item.
                iterable = AppUtils.sortByKey(iterable, "rating_desc", (Object item) -> ((SeriesItem) item).getName(), (Object item) -> ((SeriesItem) item).getRating());
                break;
            case "name_desc": {
                Comparator comparator = StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE);
                // Names are compared ignoring case, through TieBreakComparator built with 5.
                iterable = CollectionsKt.sortedWith(iterable, new TieBreakComparator(comparator, 5));
                break;
            }
            // Any other key, the empty string included, uses the same case-insensitive comparator
            // built with 4.
            default: {
                Comparator comparator = StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE);
                iterable = CollectionsKt.sortedWith(iterable, new TieBreakComparator(comparator, 4));
                break;
            }
        }
        int minRating = fragment.getPrefsManager().getSeriesMinRating();
        // A minimum of 0 or below turns the rating filter off. The filter runs after sorting, so
        // it keeps the sorted order.
        if (minRating > 0) {
            ArrayList arrayList3 = new ArrayList();
            for (Object obj4 : iterable) {
                if (AppUtils.meetsMinRating(minRating, ((SeriesItem) obj4).getRating())) {
                    arrayList3.add(obj4);
                }
            }
            iterable = arrayList3;
        }
        return iterable;
    }
}
