/*
 * A mutation with no data that marks a snapshot invalid, held as a single shared instance.
 */
package com.tortelix.bridavik.repository.longtermchange;

import org.jetbrains.annotations.NotNull;

public final class LongTermSnapshotInvalidate implements LongTermSnapshotMutation {
    public static final int $stable = 0;

    @NotNull
    public static final LongTermSnapshotInvalidate INSTANCE = new LongTermSnapshotInvalidate();

    /**
     * The constructor is private, so INSTANCE is the only value that exists.
     */
    private LongTermSnapshotInvalidate() {
    }

    /**
     * Equality depends only on type, so any two values of this class are equal.
     */
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof LongTermSnapshotInvalidate)) return false;
        return true;
    }

    /**
     * A fixed hash stays consistent with equals, because all values of this type are equal.
     */
    public int hashCode() {
        return 240969835;
    }

    @NotNull
    public String toString() {
        return "LongTermSnapshotInvalidate";
    }
}
