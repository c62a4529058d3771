/*
 * Derives the distinct VOD category names from a list of VodItem values, skipping null categories
 * and keeping first-appearance order. It can run as a two-argument suspend lambda through create
 * and invoke, or be called directly through the no-argument invoke, which runs the same body with
 * Unit. The item list is fixed at construction and shared by each instance that create makes.
 */
package app.ui.handlers;

import com.beltaro.tv.data.model.VodItem;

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

public final class VodCategoryCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<VodItem> $vodItems;

    /** As the load job runs it directly: new VodCategoryCollector(items).invoke(). */
    public VodCategoryCollector(List<VodItem> list) {
        this(list, null);
    }

    /** The distinct category names, in the order they first appear. */
    @SuppressWarnings("unchecked")
    public final List<String> invoke() {
        // The cast holds because invokeSuspend returns the list built from the category strings.
        return (List<String>) invokeSuspend(Unit.INSTANCE);
    }

    public VodCategoryCollector(List<VodItem> list, Continuation continuation) {
        super(2, continuation);
        this.$vodItems = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VodCategoryCollector(this.$vodItems, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VodCategoryCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit is never a failure, so the direct path rethrows nothing here.
        ResultKt.throwOnFailure(obj);
        // Example: categories "Action", "Kids", null, "Action" give ["Action", "Kids"].
        ArrayList arrayList = new ArrayList();
        for (VodItem vodItem : this.$vodItems) {
            String categoryName = vodItem.getCategoryName();
            if (categoryName != null) {
                arrayList.add(categoryName);
            }
        }
        // Distinct category names in first-seen order.
        return CollectionsKt.toList(new LinkedHashSet(arrayList));
    }
}
