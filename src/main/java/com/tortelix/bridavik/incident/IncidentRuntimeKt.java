/*
 * Builds a default event context from fixed version strings and the device OS release.
 */
package com.tortelix.bridavik.incident;

import android.os.Build;

import kotlin.text.StringsKt;

/**
 * 默认事故证据事件上下文。
 */
public final class IncidentRuntimeKt {
    public static final IncidentEventContext currentIncidentContext() {
        String osRelease = Build.VERSION.RELEASE;
        // A null release stays null; longer ones keep only their first 64 characters, and the last
        // two fields are always null.
        return new IncidentEventContext("1.2.174", "174", osRelease != null ? StringsKt.take(osRelease, 64) : null, null, null);
    }
}
