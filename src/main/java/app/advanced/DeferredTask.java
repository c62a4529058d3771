/*
 * Runs one of nine deferred UI actions, chosen by kind. Each action is applied to a target object
 * with an argument, both cast to the types that kind expects. Kind 0 re-selects a catalogue
 * poster, 1 opens a tapped favorite and 2 opens a watch-history item in the player. Kind 3 selects
 * a live TV category and 4 clears and dismisses a live TV dialog. Kinds 5 and 6 reload movies or
 * series with new search text or a new category, 7 opens a search result, and any other kind
 * starts an auth request from settings. Every branch returns Unit.INSTANCE.
 */
package app.advanced;

import app.playlist.ServerUrlHelper;
import app.playlist.DevTelemetry;
import app.favorites.FavoritesPlayerLauncher;
import app.settings.callbacks.AuthRequestCoroutine;
import app.search.SearchResultItem;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.data.model.Favorite;
import com.beltaro.tv.data.model.WatchHistoryItem;
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import com.beltaro.tv.ui.favorites.FavoritesFragment;
import com.beltaro.tv.ui.library.WatchLibraryFragment;
import com.beltaro.tv.ui.main.LiveTvFragment;
import com.beltaro.tv.ui.main.MoviesFragment;
import com.beltaro.tv.ui.main.SeriesFragment;
import com.beltaro.tv.ui.search.SearchActivity;
import com.beltaro.tv.ui.series.SeriesDetailActivity;
import com.beltaro.tv.ui.settings.SettingsFragment;

import java.util.Iterator;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class DeferredTask implements S4.a_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTask(Object target, Object obj, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = obj;
    }

    @Override
    public final Object a() {
        Object obj = null;
        kotlin.Unit unit = Unit.INSTANCE;
        Object obj2 = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                AdvancedCatalogueFragment advancedCatalogueFragment = (AdvancedCatalogueFragment) target;
                // A running search is re-applied first, but the branch does not return here, so
                // the poster lookup below still happens.
                if (!advancedCatalogueFragment.searchQuery.isEmpty()) {
                    advancedCatalogueFragment.applySearch(advancedCatalogueFragment.searchQuery, false);
                }
                // The poster that gets selected is the entry in allItems whose key() equals the
                // argument's, not the argument itself. The first match wins, and when there is no
                // match nothing is selected.
                Iterator it = advancedCatalogueFragment.allItems.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((AdvPoster) next).key(), ((AdvPoster) obj2).key())) {
                        obj = next;
                        break;
                    }
                }
                AdvPoster advPoster = (AdvPoster) obj;
                if (advPoster != null) {
                    advancedCatalogueFragment.select(advPoster);
                }
                return unit;
            case 1:
                FavoritesFragment favoritesFragment = (FavoritesFragment) target;
                favoritesFragment.getClass();
                Favorite favorite = (Favorite) obj2;
                // Series without a stored stream open their detail page instead
                if (Intrinsics.areEqual(favorite.getType(), "SERIES")) {
                    String streamUrl = favorite.getStreamUrl();
                    if (streamUrl == null || StringsKt.isBlank(streamUrl)) {
                        // Only a refId that parses to a positive int opens SeriesDetailActivity.
                        // For example, refId "0" or "abc" falls through to URL resolution below.
                        // No builder handles SERIES there, so str stays null and the toast is
                        // shown.
                        Number number = StringsKt.toIntOrNull(favorite.getRefId());
                        if (number != null) {
                            Integer valueOf = Integer.valueOf(number.intValue());
                            Integer num = valueOf.intValue() > 0 ? valueOf : null;
                            if (num != null) {
                                int intValue = num.intValue();
                                favoritesFragment.startActivity(new Intent(favoritesFragment.requireContext(), (Class<?>) SeriesDetailActivity.class).putExtra("extra_series_id", intValue).putExtra("extra_title", favorite.getDisplayName()).putExtra("extra_cover", favorite.getPosterUrl()));
                                return unit;
                            }
                        }
                    }
                }
                String streamUrl2 = favorite.getStreamUrl();
                String str = (streamUrl2 == null || StringsKt.isBlank(streamUrl2)) ? null : streamUrl2;
                if (str == null) {
                    // No stored URL: build one from the saved server credentials
                    String serverUrl = favoritesFragment.getPrefsManager().getServerUrl();
                    if (serverUrl == null) {
                        serverUrl = "";
                    }
                    String username = favoritesFragment.getPrefsManager().getUsername();
                    if (username == null) {
                        username = "";
                    }
                    String password = favoritesFragment.getPrefsManager().getPassword();
                    if (password == null) {
                        password = "";
                    }
                    // Null credentials were replaced with empty strings, so a missing or blank
                    // server URL, username or password leaves str null, and so does a refId that
                    // is not an int.
                    if (!StringsKt.isBlank(serverUrl) && !StringsKt.isBlank(username) && !StringsKt.isBlank(password)) {
                        Integer refIdNumber = StringsKt.toIntOrNull(favorite.getRefId());
                        if (refIdNumber != null) {
                            int intValue2 = refIdNumber.intValue();
                            String type = favorite.getType();
                            // Each hashCode() case is confirmed with equals(). MOVIE gets a movie
                            // URL with mp4, LIVE gets a live URL, and EPISODE gets a series URL
                            // built from the raw refId string. Any other type, SERIES included,
                            // leaves str null.
                            int hashCode = type.hashCode();
                            if (hashCode != -826455589) {
                                if (hashCode != 2337004) {
                                    if (hashCode == 73549584 && type.equals("MOVIE")) {
                                        str = ServerUrlHelper.movieUrl(serverUrl, username, password, "mp4", intValue2);
                                    }
                                } else if (type.equals("LIVE")) {
                                    str = ServerUrlHelper.liveUrl(serverUrl, username, password, intValue2);
                                }
                            } else if (type.equals("EPISODE")) {
                                str = ServerUrlHelper.seriesUrl(serverUrl, username, password, favorite.getRefId(), "mp4");
                            }
                        }
                    }
                }
                if (str != null) {
                    // Every resolved URL, stored or freshly built, passes through rebuildFromSaved
                    // with the currently saved server URL, username and password, here taken as
                    // the getters return them, which can be null.
                    str = ServerUrlHelper.rebuildFromSaved(str, favoritesFragment.getPrefsManager().getServerUrl(), favoritesFragment.getPrefsManager().getUsername(), favoritesFragment.getPrefsManager().getPassword());
                }
                // Telemetry must not block the tap, so any throw in this block is caught and
                // dropped. The event records the type, whether a stored URL existed, whether a URL
                // was resolved, the host and the refId.
                try {
                    Context context = favoritesFragment.requireContext();
                    String type2 = favorite.getType();
                    String streamUrl3 = favorite.getStreamUrl();
                    Object host;
                    // If parsing throws, the resulting Failure becomes a null host, which is
                    // reported as an empty string.
                    try {
                        host = Uri.parse(str).getHost();
                    } catch (Throwable th2) {
                        host = ResultKt.createFailure(th2);
                    }
                    String hostName = (String) (host instanceof Failure ? null : host);
                    Pair[] pairArr = {new Pair("type", type2), new Pair("hasStoredUrl", Boolean.valueOf(streamUrl3 != null && !StringsKt.isBlank(streamUrl3))), new Pair("resolved", Boolean.valueOf(str != null && !StringsKt.isBlank(str))), new Pair("host", hostName != null ? hostName : ""), new Pair("refId", favorite.getRefId())};
                    DevTelemetry.track(context, "favorite_tap", MapsKt.mapOf(pairArr));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                if (str == null || StringsKt.isBlank(str)) {
                    Toast.makeText(favoritesFragment.requireContext(), "Can't resolve stream — remove and re-add this favorite from its detail page.", 1).show();
                    return unit;
                }
                // The flag is true only for MOVIE and SERIES favorites, and a refId that is not an
                // int becomes -1. These values, the favorite, the fragment and the resolved URL go
                // into a new FavoriteLaunchJob, which is handed with the view lifecycle's scope to
                // c5.z_2.t.
                boolean z2 = Intrinsics.areEqual(favorite.getType(), "MOVIE") || Intrinsics.areEqual(favorite.getType(), "SERIES");
                Number num2 = StringsKt.toIntOrNull(favorite.getRefId());
                int intValue3 = num2 != null ? num2.intValue() : -1;
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(favoritesFragment.getViewLifecycleOwner()), null, null, new FavoriteLaunchJob(z2, favorite, intValue3, favoritesFragment, str, null), 3);
                return unit;
            case 2:
                ((WatchLibraryFragment) target).openPlayer((WatchHistoryItem) obj2);
                return unit;
            case 3:
                ((LiveTvFragment) target).onCategorySelected((Category) obj2);
                return unit;
            case 4:
                ((LiveTvFragment) target).getViewModel().pendingDialog.setValue(null);
                ((Dialog) obj2).dismiss();
                return unit;
            case 5:
                MoviesFragment moviesFragment = (MoviesFragment) target;
                // The search text is stored before loadMovies() is called, so the new text is
                // already in place when the reload runs.
                moviesFragment.searchText = (String) obj2;
                moviesFragment.loadMovies();
                return unit;
            case 6:
                SeriesFragment seriesFragment = (SeriesFragment) target;
                // In the same way, the category is set before reloadSeries() is called.
                seriesFragment.selectedCategory = (String) obj2;
                seriesFragment.reloadSeries();
                return unit;
            case 7:
                SearchActivity searchActivity = (SearchActivity) target;
                // Results are refreshed first, then searched in the order channels, movies, series
                // for an item with the same kind and id. The first match is opened. If none
                // matches, for example when the refresh dropped the item, the argument itself is
                // opened.
                searchActivity.refreshResults();
                Object obj3 = obj2;
                Iterator it2 = CollectionsKt.plus(CollectionsKt.plus(searchActivity.channels, searchActivity.movies), searchActivity.series).iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next2 = it2.next();
                    SearchResultItem searchResultItem = (SearchResultItem) next2;
                    SearchResultItem searchResultItem2 = (SearchResultItem) obj2;
                    if (searchResultItem.kind == searchResultItem2.kind && searchResultItem.id == searchResultItem2.id) {
                        obj = next2;
                        break;
                    }
                }
                SearchResultItem searchResultItem3 = (SearchResultItem) obj;
                if (searchResultItem3 == null) {
                    searchResultItem3 = (SearchResultItem) obj3;
                }
                searchActivity.openItem2(searchResultItem3);
                return unit;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Context context = (Context) obj2;
                // The request starts only while the fragment is added, so a call arriving after
                // the fragment has been removed does nothing.
                if (settingsFragment.isAdded()) {
                    c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(settingsFragment), null, null, new AuthRequestCoroutine(settingsFragment, context, null), 3);
                }
                return unit;
        }
    }
}
