package com.tortelix.bridavik.incident;

import android.os.Build;

import text.StringsUtil;

/**
 * 默认事故证据事件上下文。
 */
public final class IncidentRuntimeKt {
    public static final IncidentEventContext currentIncidentContext() {
        String str = Build.VERSION.RELEASE;
        // The OS release is capped at 64 characters and stays null when absent.
        return new IncidentEventContext("1.2.174", "174", str != null ? StringsUtil.truncate(64, str) : null, null, null, 24, null);
    }
}
