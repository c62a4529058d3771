package app.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for a category tab of the advanced catalogue (layout item_adv_category_tab). The root
 * also serves as the tab container; CategoryTabAdapter looks the views up itself.
 */
public final class CategoryTabBinding {
    public final LinearLayout root;
    public final LinearLayout tabContainer;
    public final TextView label;
    public final TextView count;
    public final View indicator;

    public CategoryTabBinding(LinearLayout root, LinearLayout tabContainer, TextView label, TextView count, View indicator) {
        this.root = root;
        this.tabContainer = tabContainer;
        this.label = label;
        this.count = count;
        this.indicator = indicator;
    }
}
