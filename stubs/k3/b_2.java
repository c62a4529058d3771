// Stand-in under the shrunk name k3.b_2: hands on to kotlin.comparisons.ComparisonsKt (j = compareValues) and androidx.viewbinding.ViewBindings (o = findChildViewById).
package k3;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import kotlin.comparisons.ComparisonsKt;

public final class b_2 {
    private b_2() {
    }

    public static int j(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }

    /** findChildViewById(root, id), with the id first */
    public static <T extends View> T o(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
