/*
 * CheckResult variant for a successful device check that wraps the response. Equality and hash
 * follow that response.
 */
package app.repository;

import com.beltaro.tv.data.model.DeviceCheckResponse;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceCheckSuccess extends CheckResult {
    public final DeviceCheckResponse response;

    public DeviceCheckSuccess(DeviceCheckResponse response) {
        this.response = response;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceCheckSuccess)) return false;

        return Intrinsics.areEqual(this.response, ((DeviceCheckSuccess) other).response);
    }

    public final int hashCode() {
        return this.response.hashCode();
    }

    public final String toString() {
        // Prints with the bare Success( prefix, which ActiveSuccess uses too, so the text alone
        // does not name the class.
        return "Success(response=" + this.response + ")";
    }
}
