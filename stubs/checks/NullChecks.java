// Stand-in under the shrunk name checks.NullChecks: hands on to dagger.internal.Preconditions.
package checks;

import dagger.internal.Preconditions;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }

    /** The non-null check Dagger applies to a value from a @Provides method. */
    public static <T> T requireNonNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
