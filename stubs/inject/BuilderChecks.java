// Stand-in under the shrunk name inject.BuilderChecks: hands on to dagger.internal.Preconditions.checkBuilderRequirement.
package inject;

import dagger.internal.Preconditions;

public final class BuilderChecks {
    private BuilderChecks() {
    }

    public static <T> void checkRequirement(Class<T> requirement, T value) {
        Preconditions.checkBuilderRequirement(value, requirement);
    }
}
