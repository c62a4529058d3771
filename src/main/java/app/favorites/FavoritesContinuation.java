/*
 * Resumption frame for FavoritesFragment.migrateLegacyFavorites. Each resume stores the incoming
 * value in result, flags label and calls that function again with this same object, so iterator,
 * prefs, state and label stay on it between calls.
 */
package app.favorites;

import android.content.SharedPreferences;

import callbacks.Continuation;

import continuations.ContinuationImpl;

import com.beltaro.tv.ui.favorites.FavoritesFragment;

import java.util.Iterator;

public final class FavoritesContinuation extends ContinuationImpl {
    public final FavoritesFragment fragment;
    public Iterator iterator;
    public int label;
    public SharedPreferences prefs;
    public Object result;
    public Object state;

    public FavoritesContinuation(FavoritesFragment favoritesFragment, Continuation continuation) {
        super(continuation);
        this.fragment = favoritesFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept on the frame because migrateLegacyFavorites receives only the
        // fragment and this object.
        this.result = obj;
        // Mark the frame as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return FavoritesFragment.migrateLegacyFavorites(this.fragment, this);
    }
}
