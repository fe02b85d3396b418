/*
 * Lists the ten states one reminder instance can take, from PLANNED through delivery and user
 * responses. getEntries returns them as a read-only list built once from values().
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactiveReminderInstanceStatus {
    PLANNED,
    LEASED,
    SCHEDULED,
    POSTED,
    OPENED,
    DISMISSED,
    NOT_NEEDED_NOW,
    SKIPPED_TODAY,
    EXPIRED,
    SUPPRESSED;

    private static final EnumEntries<ProactiveReminderInstanceStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProactiveReminderInstanceStatus> getEntries() {
        return $ENTRIES;
    }
}
