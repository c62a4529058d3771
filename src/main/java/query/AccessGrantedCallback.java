package query;

import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the parental PIN grants a locked catalogue category: the category is then applied as
 * if it had not been locked.
 */
public final class AccessGrantedCallback implements Function0<Object> {
    public final AdvancedCatalogueFragment fragment;
    public final int index;
    public final String category;

    public AccessGrantedCallback(AdvancedCatalogueFragment fragment, int index, String category) {
        this.fragment = fragment;
        this.index = index;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        fragment.applyCategory(index, category);
        return Unit.INSTANCE;
    }
}
