/*
 * ApiResult success variant that wraps a NotificationList. Equality and hash follow that list.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

public final class ViewSuccess extends ApiResult {
    public final NotificationList view;

    public ViewSuccess(NotificationList view) {
        this.view = view;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewSuccess)) return false;

        return Intrinsics.areEqual(this.view, ((ViewSuccess) other).view);
    }

    public final int hashCode() {
        // Dereferences view, which the constructor does not null-check.
        return this.view.hashCode();
    }

    public final String toString() {
        return "Success(view=" + this.view + ")";
    }

}
