/*
 * Pairs a ProviderStatus with an HTTP code, where 0 means no code was recorded, and compares,
 * hashes and prints both.
 */
package app.playlist;

public final class ProviderResult {

    public final ProviderStatus status;
    public final int httpCode;

    public ProviderResult(ProviderStatus status) {
        // Results that have no HTTP response use code 0, which describe and the status report
        // treat as absent.
        this(status, 0);
    }

    public ProviderResult(ProviderStatus status, int httpCode) {
        this.status = status;
        this.httpCode = httpCode;
    }

    public final boolean equals(Object obj) {
        if(this != obj)
        {
            if(!(obj instanceof ProviderResult))
            {
                return false;
            }
            ProviderResult providerresult = (ProviderResult)obj;
            // Statuses are enum constants, so comparing by identity is enough.
            if(status != providerresult.status || httpCode != providerresult.httpCode)
            {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // status must not be null here, or hashCode throws.
        return Integer.hashCode(httpCode) + status.hashCode() * 31;
    }

    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("Result(status=");
        stringbuilder.append(status);
        stringbuilder.append(", httpCode=");
        stringbuilder.append(httpCode);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }
}
