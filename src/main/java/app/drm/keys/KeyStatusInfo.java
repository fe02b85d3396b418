/*
 * Value type for a key entry: a status, an int id, and type and prefix strings. equals, hashCode
 * and toString all cover the same four fields.
 */
package app.drm.keys;

import crypto.KeyStatus;

import java.util.Objects;

import strings.HashCombiner;

public final class KeyStatusInfo {
    public final String keyType;
    public final String keyPrefix;
    public final int keyId;
    public final KeyStatus status;

    public KeyStatusInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof KeyStatusInfo)) {
            return false;
        }
        KeyStatusInfo keyStatusInfo = (KeyStatusInfo)object;
        // Status is compared by identity. keyType and keyPrefix are dereferenced on the receiver,
        // so they must be non-null there.
        return this.status == keyStatusInfo.status && this.keyId == keyStatusInfo.keyId && this.keyType.equals(keyStatusInfo.keyType) && this.keyPrefix.equals(keyStatusInfo.keyPrefix);
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes keyId and hashes the same four fields that equals compares, which
        // keeps the two consistent.
        return Objects.hash(new Object[]{this.status, this.keyId, this.keyType, this.keyPrefix});
    }

    @Override
    public final String toString() {
        return HashCombiner.concat(new StringBuilder("(status=").append(this.status).append(", keyId=").append(this.keyId).append(", keyType='"), this.keyType, "', keyPrefix='", this.keyPrefix, "')");
    }
}
