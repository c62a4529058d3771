// Stand-in under the shrunk name setutil.SetBuilders: kotlin.collections.SetsKt.build(SetBuilder), which seals the builder and returns it.
package setutil;

import builders.BuildableSet;

public final class SetBuilders {
    private SetBuilders() {
    }

    public static BuildableSet build(BuildableSet builder) {
        builder.built = true;
        return builder;
    }
}
