/*
 * TextWatcher shared by several search boxes, where kind picks the owner and what happens after
 * each edit. Kind 0 passes the raw text to the catalogue, and kind 1 filters the EPG list locally
 * by channel name. Kinds 2 and 5 store a trimmed query (5 also lower-cased) and re-filter the
 * library or recordings. Kinds 3 and 4 store the raw text and reload movies or series, and any
 * other kind drives the search screen. Only afterTextChanged acts.
 */
package app.advanced;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.BrowseBinding;

import app.search.SearchTask;

import kotlinx.coroutines.Job;
import app.coroutines.z_2;

import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import com.beltaro.tv.ui.epg.EpgFragment;
import com.beltaro.tv.ui.library.WatchLibraryFragment;
import com.beltaro.tv.ui.main.MoviesFragment;
import com.beltaro.tv.ui.main.SeriesFragment;
import com.beltaro.tv.ui.recordings.RecordingsFragment;
import com.beltaro.tv.ui.search.SearchActivity;

import epg.EpgChannelItem;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
   public final int kind;
   public final Object owner;

   /**
    * kind must match the owner's type, because every branch casts owner without checking.
    */
   public SearchTextWatcher(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   private final void beforeCatalogueText(int start, int count, int after, CharSequence text) {}

   private final void onCatalogueText(int start, int count, int after, CharSequence text) {}

   private final void beforeEpgText(int start, int count, int after, CharSequence text) {}

   private final void onEpgText(int start, int count, int after, CharSequence text) {}

   private final void beforeLibraryText(int start, int count, int after, CharSequence text) {}

   private final void onLibraryText(int start, int count, int after, CharSequence text) {}

   private final void beforeMoviesText(int start, int count, int after, CharSequence text) {}

   private final void onMoviesText(int start, int count, int after, CharSequence text) {}

   private final void beforeSeriesText(int start, int count, int after, CharSequence text) {}

   private final void onSeriesText(int start, int count, int after, CharSequence text) {}

   private final void beforeRecordingsText(int start, int count, int after, CharSequence text) {}

   private final void onRecordingsText(int start, int count, int after, CharSequence text) {}

   private final void beforeSearchText(int start, int count, int after, CharSequence text) {}

   private final void onSearchText(int start, int count, int after, CharSequence text) {}

   @Override
   public final void afterTextChanged(Editable editable) {
      switch (this.kind) {
         case 0:
            {
               String text;
               if (editable != null) {
                  text = editable.toString();
               } else {
                  text = null;
               }
               // A null editable becomes an empty query, so the catalogue always receives a
               // non-null string.
               String query = text == null ? "" : text;
               AdvancedCatalogueFragment.onQueryChanged((AdvancedCatalogueFragment) this.owner, query);
               return;
            }
         case 1:
            {
               String text;
               if (editable != null) {
                  text = editable.toString();
               } else {
                  text = null;
               }
               // Trimmed and lower-cased with Locale.ROOT so that matching does not depend on the
               // device language; for example, "  BBC " becomes "bbc".
               String query = StringsKt.trim((CharSequence) (text == null ? "" : text)).toString().toLowerCase(Locale.ROOT);
               EpgFragment fragment = (EpgFragment) this.owner;
               ArrayList allItems = fragment.allItems;
               // Until the full list has been loaded, edits filter nothing.
               if (allItems != null) {
                  // An empty query puts the whole unfiltered list back.
                  if (query.length() == 0) {
                     ListAdapter epgAdapter = fragment.epgAdapter;
                     if (epgAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epgAdapter");
                        throw null;
                     }
                     epgAdapter.submitList(allItems);
                  } else {
                     ListAdapter epgAdapter = fragment.epgAdapter;
                     if (epgAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epgAdapter");
                        throw null;
                     }
                     ArrayList filtered = new ArrayList<>();
                     for (Object item : allItems) {
                        // Names are lower-cased the same way, so "bbc" matches a channel named
                        // "BBC One". The comparison below can therefore be case-sensitive.
                        String name = ((EpgChannelItem) item).channel.getName().toLowerCase(Locale.ROOT);
                        if (StringsKt.contains(name, query, false)) {
                           filtered.add(item);
                        }
                     }
                     // A new list is submitted on each edit, and the original allItems is never
                     // changed, so clearing the query can restore it.
                     epgAdapter.submitList(filtered);
                  }
               }
               return;
            }
         case 2:
            {
               String text;
               String trimmed;
               // Surrounding spaces are removed, so "  news " searches the library for "news".
               if (editable != null && (text = editable.toString()) != null) {
                  trimmed = StringsKt.trim((CharSequence) text).toString();
               } else {
                  trimmed = null;
               }
               String query = trimmed == null ? "" : trimmed;
               WatchLibraryFragment fragment = (WatchLibraryFragment) this.owner;
               // The query is stored on the fragment before applyFilter is called.
               fragment.searchQuery = query;
               fragment.applyFilter();
               return;
            }
         case 3:
            {
               String text;
               // A null editable becomes an empty string. Unlike kinds 2 and 5, the text is not
               // trimmed, so spaces reach loadMovies as typed.
               if (editable == null || (text = editable.toString()) == null) {
                  text = "";
               }
               MoviesFragment fragment = (MoviesFragment) this.owner;
               fragment.searchQuery = text;
               fragment.loadMovies();
               return;
            }
         case 4:
            {
               String text;
               // As for movies, the untrimmed text is stored and the series are reloaded.
               if (editable == null || (text = editable.toString()) == null) {
                  text = "";
               }
               SeriesFragment fragment = (SeriesFragment) this.owner;
               fragment.searchQuery = text;
               fragment.reloadSeries();
               return;
            }
         case 5:
            {
               String text;
               String trimmed;
               String query;
               if (editable != null && (text = editable.toString()) != null
                     && (trimmed = StringsKt.trim((CharSequence) text).toString()) != null) {
                  // Recordings get the query both trimmed and lower-cased with Locale.ROOT, so "
                  // Film " is stored as "film".
                  query = trimmed.toLowerCase(Locale.ROOT);
               } else {
                  query = "";
               }
               RecordingsFragment fragment = (RecordingsFragment) this.owner;
               fragment.searchQuery = query;
               fragment.applyFilter();
               return;
            }
         default:
            {
               String text;
               if (editable != null) {
                  text = editable.toString();
               } else {
                  text = null;
               }
               if (text == null) {
                  text = "";
               }
               SearchActivity activity = (SearchActivity) this.owner;
               // An unset binding on the search activity throws before anything else happens.
               BrowseBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               // 8 is View.GONE and 0 is View.VISIBLE: the logo view is hidden while the box is
               // empty and shown once it holds any text, spaces included.
               int visibility = text.length() == 0 ? 8 : 0;
               binding.logoView.setVisibility(visibility);
               Job searchJob = activity.job;
               if (searchJob != null) {
                  // Any running search is cancelled first, so an older query's job is stopped
                  // before a newer one starts or the results are cleared.
                  searchJob.cancel(null);
               }
               String query = StringsKt.trim((CharSequence) text).toString();
               // Queries shorter than two characters clear the results instead of searching
               if (query.length() < 2) {
                  EmptyList empty = EmptyList.INSTANCE;
                  activity.movies = empty;
                  activity.series = empty;
                  activity.channels = empty;
                  activity.refreshResults();
                  activity.updateEmptyState(true, false, false);
               } else {
                  // The new job is kept so the next edit can cancel it.
                  activity.job = z_2.t(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new SearchTask(activity, query, null), 3);
               }
               return;
            }
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      // Before and during an edit nothing happens for any kind; all work waits for
      // afterTextChanged.
      int kind = this.kind;
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      int kind = this.kind;
   }
}
