/*
 * Names three upload states as plain strings, so stored or compared values are these exact texts.
 */
package com.tortelix.bridavik.sync;

/**
 * 本机上传状态常量。
 */
public final class SyncUploadState {
    public static final int $stable = 0;
    public static final SyncUploadState INSTANCE = new SyncUploadState();
    public static final String PENDING = "PENDING";
    public static final String IN_FLIGHT = "IN_FLIGHT";
    public static final String FAILED = "FAILED";

    private SyncUploadState() {
    }
}
