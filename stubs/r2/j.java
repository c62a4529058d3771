// Stand-in under the shrunk name r2.j: com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener
// (onCheckedChanged renamed c, with the checked ids as an ArrayList).
package r2;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public interface j extends ChipGroup.OnCheckedStateChangeListener {
    void c(ChipGroup group, ArrayList checkedIds);

    @Override
    default void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        c(group, checkedIds instanceof ArrayList ? (ArrayList) checkedIds : new ArrayList<>(checkedIds));
    }
}
