/*
 * Applies a newly received favourites list to FavoritesFragment's screen. invoke wraps the list in
 * a fresh instance through create and runs invokeSuspend straight away. invokeSuspend hands the
 * list to the adapter, updates the count text and switches between the empty-state view and the
 * list.
 */
package app.favorites;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.O_2;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import continuations.ContinuationImpl2;

import databinding.FavoritesBinding;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import text.StringTemplates;

import com.beltaro.tv.ui.favorites.FavoritesFragment;

import java.util.List;

public final class FavoritesListUpdateContinuation extends ContinuationImpl2 implements Function2 {
    public Object items;
    public final FavoritesFragment fragment;

    public FavoritesListUpdateContinuation(FavoritesFragment favoritesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = favoritesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FavoritesListUpdateContinuation favoritesListUpdateContinuation = new FavoritesListUpdateContinuation(this.fragment, continuation);
        favoritesListUpdateContinuation.items = obj;
        return favoritesListUpdateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores invokeSuspend's return value and always returns Unit; invokeSuspend has
        // no suspension point, so the work completes before invoke returns.
        FavoritesListUpdateContinuation favoritesListUpdateContinuation = (FavoritesListUpdateContinuation) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        favoritesListUpdateContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String format;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        FavoritesFragment favoritesFragment = this.fragment;
        O_2 o_2 = favoritesFragment.adapter;
        // An adapter that was never assigned throws here, before any view is touched; the
        // fragment's binding must also be set, or the checks below throw.
        if (o_2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        o_2.b(list);
        FavoritesBinding favoritesBinding = favoritesFragment.binding;
        Intrinsics.checkNotNull(favoritesBinding);
        boolean isEmpty = list.isEmpty();
        // An empty list clears the count text instead of showing a zero count; otherwise the text
        // is built from list.size() and the reorder hint.
        if (isEmpty) {
            format = "";
        } else {
            format = StringTemplates.format(list.size(), " items \u00b7 long-press to reorder");
        }
        ((TextView) favoritesBinding.countText).setText(format);
        // Visibility uses View.VISIBLE (0) and View.GONE (8) with opposite conditions, so exactly
        // one of emptyState and recyclerView is shown.
        FavoritesBinding favoritesBinding2 = favoritesFragment.binding;
        Intrinsics.checkNotNull(favoritesBinding2);
        ((LinearLayout) favoritesBinding2.emptyState).setVisibility(list.isEmpty() ? 0 : 8);
        FavoritesBinding favoritesBinding3 = favoritesFragment.binding;
        Intrinsics.checkNotNull(favoritesBinding3);
        ((RecyclerView) favoritesBinding3.recyclerView).setVisibility(!list.isEmpty() ? 0 : 8);
        return Unit.INSTANCE;
    }
}
