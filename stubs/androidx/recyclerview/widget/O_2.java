// Stand-in under the shrunk name androidx.recyclerview.widget.O_2: ListAdapter with its renamed members.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;

/** a.f mirrors getCurrentList(); a(position) is getItem and b(list) is submitList. */
public abstract class O_2 extends ListAdapter<Object, x0_2> {
    // The differ's read-only list, kept current from onCurrentListChanged.
    public static final class Differ {
        public List f = Collections.emptyList();
    }

    public final Differ a = new Differ();

    public O_2(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    // getItem(position)
    public final Object a(int position) {
        return getItem(position);
    }

    // submitList(list)
    public final void b(List list) {
        submitList(list);
    }

    // submitList for a list of any element type, as the shrunk callers hand it over
    @Override
    public void submitList(List list) {
        super.submitList(list);
    }

    @Override
    public void onCurrentListChanged(List<Object> previousList, List<Object> currentList) {
        this.a.f = currentList;
    }
}
