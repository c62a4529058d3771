// Stand-in under the shrunk name F4.A_2: the groupValues list of a kotlin.text.MatchResult (a missing group reads "").
package F4;

import java.util.regex.MatchResult;
import kotlin.collections.AbstractList;

public final class A_2 extends AbstractList<String> {
    private final MatchResult match;

    public A_2(MatchResult match) {
        this.match = match;
    }

    @Override
    public int getSize() {
        return this.match.groupCount() + 1;
    }

    @Override
    public String get(int index) {
        String group = this.match.group(index);
        return group != null ? group : "";
    }
}
