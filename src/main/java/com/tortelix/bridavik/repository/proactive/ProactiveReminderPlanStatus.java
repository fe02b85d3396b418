/*
 * Lists the eight states a reminder plan can be in: ACTIVE, five PAUSED_ states that each name a
 * distinct reason, EXPIRED and CLOSED. getEntries returns them as a read-only list built once from
 * values().
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactiveReminderPlanStatus {
    ACTIVE,
    PAUSED_BY_USER,
    PAUSED_SOURCE_CHANGED,
    PAUSED_CONSENT_REVOKED,
    PAUSED_TIMEZONE_CHANGED,
    PAUSED_ENTITLEMENT_INACTIVE,
    EXPIRED,
    CLOSED;

    private static final EnumEntries<ProactiveReminderPlanStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProactiveReminderPlanStatus> getEntries() {
        return $ENTRIES;
    }
}
