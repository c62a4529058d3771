/*
 * One comparator class whose kind selects how the wrapped comparator is used. Kinds 0, 1, 6 and
 * the default call it on the items and break ties with a second key. Kinds 2 to 5 call it on the
 * trimmed names of VOD or series items, ascending or descending.
 */
package app.playlist;

import com.beltaro.tv.data.model.SeriesItem;
import com.beltaro.tv.data.model.VodItem;
import com.beltaro.tv.download.DownloadItem;

import java.util.Comparator;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

public final class TieBreakComparator implements Comparator {

    public final int kind;
    public final Comparator comparator;

    public TieBreakComparator(Comparator comparator, int kind) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
            {
                // Ties go to the shorter normalized name
                int compare = comparator.compare(left, right);
                // For example, two pairs that tie under the wrapped comparator with normalized
                // names of 4 and 7 characters put the 4-character one first.
                return compare == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(((NormalizedName)((kotlin.Pair)left).getSecond()).normalized.length()),
                        Integer.valueOf(((NormalizedName)((kotlin.Pair)right).getSecond()).normalized.length())) : compare;
            }
            case 1:
            {
                int compare = comparator.compare(left, right);
                // Ties fall back to the pair's second value in descending order, because right is
                // passed first.
                return compare == 0 ? ComparisonsKt.compareValues((Comparable)((kotlin.Pair)right).getSecond(), (Comparable)((kotlin.Pair)left).getSecond()) : compare;
            }
            case 2:
            {
                // Names are trimmed, so leading or trailing spaces do not affect order.
                String name = StringsKt.trim(((VodItem)left).getName()).toString();
                String name1 = StringsKt.trim(((VodItem)right).getName()).toString();
                return comparator.compare(name, name1);
            }
            case 3:
            {
                // Swapping the arguments makes kind 3 the descending form of kind 2.
                String name = StringsKt.trim(((VodItem)right).getName()).toString();
                String name1 = StringsKt.trim(((VodItem)left).getName()).toString();
                return comparator.compare(name, name1);
            }
            case 4:
            {
                // Kinds 4 and 5 do for series items what kinds 2 and 3 do for VOD items.
                String name = StringsKt.trim(((SeriesItem)left).getName()).toString();
                String name1 = StringsKt.trim(((SeriesItem)right).getName()).toString();
                return comparator.compare(name, name1);
            }
            case 5:
            {
                String name = StringsKt.trim(((SeriesItem)right).getName()).toString();
                String name1 = StringsKt.trim(((SeriesItem)left).getName()).toString();
                return comparator.compare(name, name1);
            }
            case 6:
            {
                // Ties put running downloads first
                int compare = comparator.compare(left, right);
                // Negating the equality makes running items false, and false sorts before true.
                return compare == 0
                        ? ComparisonsKt.compareValues(Boolean.valueOf(!Intrinsics.areEqual(((DownloadItem)left).status, "running")),
                        Boolean.valueOf(!Intrinsics.areEqual(((DownloadItem)right).status, "running"))) : compare;
            }
            default:
            {
                int compare = comparator.compare(left, right);
                if(compare == 0)
                {
                    DownloadItem item = (DownloadItem)left;
                    // Finished downloads use negated completedAt, so later completions come first;
                    // for example completedAt 200 (-200) sorts before 100 (-100). Unfinished ones
                    // use sortOrder in ascending order.
                    Long order = item.isDone() ? -item.completedAt : item.sortOrder;
                    DownloadItem item1 = (DownloadItem)right;
                    compare = ComparisonsKt.compareValues(order, item1.isDone() ? -item1.completedAt : item1.sortOrder);
                }
                return compare;
            }
        }
    }
}
