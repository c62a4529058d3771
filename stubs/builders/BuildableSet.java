// Stand-in under the shrunk name builders.BuildableSet: kotlin.collections.builders.SetBuilder (the set createSetBuilder() makes and build() seals).
package builders;

import java.util.LinkedHashSet;

public class BuildableSet extends LinkedHashSet<String> {
    public boolean built;
}
