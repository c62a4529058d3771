/*
 * Derives the distinct series category names from a list of SeriesItem values, skipping null
 * categories and keeping the order in which names first appear. It can run as a two-argument
 * suspend lambda through create and invoke, or be called directly through the no-argument invoke,
 * which runs the same body with Unit. The item list is captured at construction and shared by each
 * instance that create makes.
 */
package app.ui.handlers;

import com.beltaro.tv.data.model.SeriesItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SeriesCategoryCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<SeriesItem> $seriesItems;

    /** As the load job runs it directly: new SeriesCategoryCollector(items).invoke(). */
    public SeriesCategoryCollector(List<SeriesItem> list) {
        this(list, null);
    }

    /** The distinct category names, in the order they first appear. */
    @SuppressWarnings("unchecked")
    public final List<String> invoke() {
        // The cast holds because invokeSuspend returns the list built from the category strings.
        return (List<String>) invokeSuspend(Unit.INSTANCE);
    }

    public SeriesCategoryCollector(List<SeriesItem> list, Continuation continuation) {
        super(2, continuation);
        this.$seriesItems = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeriesCategoryCollector(this.$seriesItems, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeriesCategoryCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit is never a failure, so this rethrows nothing on the direct path.
        ResultKt.throwOnFailure(obj);
        // Example: categories "Drama", null, "Comedy", "Drama" give ["Drama", "Comedy"].
        ArrayList arrayList = new ArrayList();
        for (SeriesItem seriesItem : this.$seriesItems) {
            String categoryName = seriesItem.getCategoryName();
            if (categoryName != null) {
                arrayList.add(categoryName);
            }
        }
        // Distinct category names in first-seen order.
        return CollectionsKt.toList(new LinkedHashSet(arrayList));
    }
}
