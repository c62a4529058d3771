/*
 * Continuation for the static FavoritesRepository.syncFavorites. Its time, text and list fields
 * keep the method's values between suspensions.
 */
package app.repository;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplaceContinuation extends ContinuationImpl {
    public long time;
    public String text;
    public List items;
    public int label;
    public Object result;
    public final FavoritesRepository repository;

    public ReplaceContinuation(FavoritesRepository favoritesRepository, Continuation continuation) {
        super(continuation);
        this.repository = favoritesRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's high bit makes syncFavorites resume from these fields rather than start
        // a new sync.
        this.label |= 0x80000000;
        return FavoritesRepository.syncFavorites(this.repository, 0L, null, this);
    }

}
