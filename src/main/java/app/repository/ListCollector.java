/*
 * Flow collector that uploads each emitted favourites list for a fixed id through
 * FavoritesRepository.uploadFavorites.
 */
package app.repository;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListCollector implements FlowCollector {
    public final FavoritesRepository repository;
    public final long id;

    public ListCollector(FavoritesRepository favoritesRepository, long id) {
        this.repository = favoritesRepository;
        this.id = id;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each emission must be a List; any other type throws ClassCastException.
        List userFavorites = (List) obj;
        this.repository.uploadFavorites(this.id, userFavorites);
        // Returns Unit straight away, without suspending.
        return Unit.INSTANCE;
    }
}
