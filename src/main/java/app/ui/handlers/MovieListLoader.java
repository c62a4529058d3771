/*
 * Computes the movie list a fragment shows, as the body of a coroutine with no suspension points.
 * Starting from the fragment's movies, it keeps only one category when searchText is set and drops
 * adult categories while the parental guard is locked. It then keeps titles or plots that contain
 * the search query, sorts by the stored preference, and finally drops entries below the minimum
 * rating. Each step builds a new list, so the fragment's movies list is never modified, and an
 * empty input yields an empty result.
 */
package app.ui.handlers;

import app.playlist.AppUtils;
import app.playlist.ParentalPinGuard;
import app.playlist.TieBreakComparator;

import com.beltaro.tv.data.model.VodItem;
import com.beltaro.tv.ui.main.MoviesFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MovieListLoader extends K4.j implements S4.p_2 {

    public final MoviesFragment fragment;

    public MovieListLoader(MoviesFragment moviesFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = moviesFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run gets a new instance carrying the same fragment and the given continuation.
        return new MovieListLoader(this.fragment, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // Builds a fresh instance for the scope and continuation, then runs its body with Unit.
        return ((MovieListLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure; after that, the body runs straight
        // through to the returned list.
        ResultKt.throwOnFailure(obj);
        MoviesFragment moviesFragment = this.fragment;
        List list2 = moviesFragment.movies;
        String str2 = moviesFragment.searchText;
        // When searchText is set, only items whose category name equals it exactly
        // (case-sensitive) are kept.
        if (str2 != null) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((VodItem) next).getCategoryName(), str2)) {
                    arrayList.add(next);
                }
            }
            list2 = arrayList;
        }
        ParentalPinGuard guard = ParentalPinGuard.INSTANCE;
        Intrinsics.checkNotNullParameter(list2, "items");
        // unlocked is a static flag; while it is false, items whose category isAdultContent
        // reports as adult are removed.
        if (!ParentalPinGuard.unlocked) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String categoryName = ((VodItem) next).getCategoryName();
                if (!ParentalPinGuard.isAdultContent(categoryName)) {
                    arrayList.add(next);
                }
            }
            list2 = arrayList;
        }
        // A blank query skips this filter. For example, the query "star" keeps a movie named "Lone
        // Star" or one whose plot mentions "Stars", ignoring case; a null plot matches by name
        // only.
        if (!StringsKt.isBlank(moviesFragment.searchQuery)) {
            String query = moviesFragment.searchQuery;
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                VodItem vodItem2 = (VodItem) next2;
                String plot;
                if (StringsKt.contains(vodItem2.getName(), query, true) || ((plot = vodItem2.getPlot()) != null && StringsKt.contains(plot, query, true))) {
                    arrayList2.add(next2);
                }
            }
            list2 = arrayList2;
        }
        String strO = moviesFragment.getPrefsManager().getMovieSort();
        // "recent" keeps the original order; unknown values sort by name ascending
        switch (strO.hashCode()) {
            case -934918565:
                if (!strO.equals("recent")) {
                    list2 = CollectionsKt.sortedWith(list2, new TieBreakComparator(StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE), 2));
                }
                break;
            case 404979699:
                if (strO.equals("rating_desc")) {
                    // Name and rating extractors are passed so sortByKey can order by rating, with
                    // the name available as a key.
                    list2 = AppUtils.sortByKey(list2, "rating_desc", (Object item) -> ((VodItem) item).getName(), (Object item) -> ((VodItem) item).getRating());
                    break;
                }
                list2 = CollectionsKt.sortedWith(list2, new TieBreakComparator(StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE), 2));
                break;
            case 1233394629:
                if (strO.equals("name_desc")) {
                    list2 = CollectionsKt.sortedWith(list2, new TieBreakComparator(StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE), 3));
                    break;
                }
                list2 = CollectionsKt.sortedWith(list2, new TieBreakComparator(StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE), 2));
                break;
            default:
                list2 = CollectionsKt.sortedWith(list2, new TieBreakComparator(StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE), 2));
                break;
        }
        // The rating filter runs after sorting, so the surviving items keep their sorted order; a
        // minRating of 0 or less keeps everything.
        int minRating = moviesFragment.getPrefsManager().getMinRating();
        if (minRating > 0) {
            ArrayList arrayList3 = new ArrayList();
            Iterator it3 = list2.iterator();
            while (it3.hasNext()) {
                Object next3 = it3.next();
                if (AppUtils.meetsMinRating(minRating, ((VodItem) next3).getRating())) {
                    arrayList3.add(next3);
                }
            }
            list2 = arrayList3;
        }
        return list2;
    }
}
