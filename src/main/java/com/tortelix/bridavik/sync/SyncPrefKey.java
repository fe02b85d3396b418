/*
 * Holds the string keys of the synced preference entries, readable statically without creating an
 * instance.
 */
package com.tortelix.bridavik.sync;

/**
 * 同步偏好 key 常量。
 */
public final class SyncPrefKey {
    public static final int $stable = 0;
    public static final SyncPrefKey INSTANCE = new SyncPrefKey();
    public static final String COMMITMENT_TEXT = "commitment_text";
    public static final String DEEP_REFLECTION_ANSWERS = "deep_reflection_answers_latest";

    private SyncPrefKey() {
    }
}
