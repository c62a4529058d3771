/*
 * Value holder for an API key's status, numeric id, type and prefix, with field-based equality,
 * hashing and a readable text form.
 */
package app.keys;

import V2.f;

import java.util.Objects;

public final class ApiKeyRecord {
    public final String keyPrefix;
    public final String keyType;
    public final int keyId;
    public final f status;

    public ApiKeyRecord(f status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ApiKeyRecord)) {
            return false;
        }
        ApiKeyRecord that = (ApiKeyRecord) other;
        f status = this.status;
        f status2 = that.status;
        // status is compared by reference, so two records are equal only when they hold the same
        // status object; the two strings are compared by content.
        if (status != status2 || this.keyId != that.keyId) {
            return false;
        }
        if (!this.keyType.equals(that.keyType)) {
            return false;
        }
        return this.keyPrefix.equals(that.keyPrefix);
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[4];
        objArr[0] = this.status;
        objArr[1] = Integer.valueOf(this.keyId);
        objArr[2] = this.keyType;
        objArr[3] = this.keyPrefix;
        // Hashes the same four fields that equals compares, so equal records hash alike.
        return Objects.hash(objArr);
    }

    @Override
    public final String toString() {
        return "(status=" + this.status + ", keyId=" + this.keyId + ", keyType='" + this.keyType + "', keyPrefix='" + this.keyPrefix + '\'' + ')';
    }
}
