/*
 * Holds delivery timing limits in milliseconds and the set of instance statuses treated as
 * openable from home.
 */
package com.tortelix.bridavik.repository.proactive;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ProactiveProtectionDeliveryOwnerKt {
    /**
     * 5 × 60,000 = 300,000 ms, five minutes; SNOOZE_MILLIS is ten minutes and native lateness is
     * one minute.
     */
    public static final long MAX_CLOCK_SKEW_MILLIS = 5 * 60000;
    private static final long MAX_NATIVE_LATENESS_MS = 60000;
    private static final int MAX_DELIVERY_RECONCILIATION_STEPS = 8;
    private static final long SNOOZE_MILLIS = 600000;
    private static final Set<ProactiveReminderInstanceStatus> HOME_OPENABLE_STATUSES = SetsKt.setOf(new ProactiveReminderInstanceStatus[]{ProactiveReminderInstanceStatus.SCHEDULED, ProactiveReminderInstanceStatus.POSTED, ProactiveReminderInstanceStatus.OPENED});

    public static final Set<ProactiveReminderInstanceStatus> getHOME_OPENABLE_STATUSES() {
        return HOME_OPENABLE_STATUSES;
    }
}
