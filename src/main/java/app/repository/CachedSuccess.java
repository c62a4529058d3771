/*
 * CheckResult variant that holds a device-check response plus an extended flag. Two instances are
 * equal only when both the response and the flag match.
 */
package app.repository;

import com.beltaro.tv.data.model.DeviceCheckResponse;
import kotlin.jvm.internal.Intrinsics;

public final class CachedSuccess extends CheckResult {
    public final boolean isExtended;
    public final DeviceCheckResponse response;

    public CachedSuccess(DeviceCheckResponse response, boolean isExtended) {
        this.response = response;
        this.isExtended = isExtended;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CachedSuccess)) return false;
        CachedSuccess success = (CachedSuccess) other;
        if (!Intrinsics.areEqual(this.response, success.response)) return false;
        return isExtended == success.isExtended;
    }

    public final int hashCode() {
        // Combines the response hash times 31 with the flag's hash, which Boolean.hashCode gives
        // as 1231 for true and 1237 for false.
        return Boolean.hashCode(isExtended) + (this.response.hashCode() * 31);
    }

    public final String toString() {
        return "CachedSuccess(response=" + this.response + ", isExtended=" + isExtended + ")";
    }
}
