/*
 * Fixes the string vocabulary and limits for behavior episodes and their actions: episode types
 * and statuses, selection results, attempt statuses, immediate results, two version numbers and
 * two episode windows. The Set fields group the single constants so a value can be checked for
 * membership, and the getters expose those same sets. The sets repeat the literal strings instead
 * of referring to the constants, so adding or renaming a value means editing both places.
 */
package com.tortelix.bridavik.domain.behavior;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class BehaviorEpisodeActionContract {
    public static final int $stable = 0;
    public static final String ATTEMPT_ABANDONED = "abandoned";
    public static final String ATTEMPT_COMPLETED = "completed";
    public static final String ATTEMPT_STARTED = "started";
    public static final int CURRENT_VERSION = 1;
    public static final String EPISODE_RELAPSE_RECOVERY = "relapse_recovery";
    public static final String EPISODE_SOS = "sos";
    /**
     * 86,400,000 ms is 24 hours (24 × 60 × 60 × 1000).
     */
    public static final long RELAPSE_WINDOW_MILLIS = 86_400_000L;
    public static final String RESULT_RELIEVED = "relieved";
    public static final String RESULT_STILL_URGE = "still_urge";
    public static final String RESULT_UNKNOWN = "unknown";
    public static final String SELECTION_ACCEPTED = "accepted";
    public static final String SELECTION_REJECTED = "rejected";
    public static final String SELECTION_SWITCHED = "switched";
    /**
     * 7,200,000 ms is 2 hours.
     */
    public static final long SOS_WINDOW_MILLIS = 7_200_000L;
    public static final String STATUS_ACTIVE = "active";
    public static final String STATUS_CLOSED = "closed";
    public static final String STATUS_EXPIRED = "expired";
    public static final String STATUS_RESOLVED = "resolved";
    public static final String STATUS_SOURCE_DELETED = "source_deleted";
    public static final int TIMED_VERSION = 2;
    public static final BehaviorEpisodeActionContract INSTANCE = new BehaviorEpisodeActionContract();
    /**
     * Kotlin setOf gives a read-only set that iterates in the listed order.
     */
    public static final Set<String> EPISODE_TYPES = SetsKt.setOf(new String[]{"relapse_recovery", "sos"});
    public static final Set<String> EPISODE_STATUSES = SetsKt.setOf(new String[]{"active", "resolved", "closed", "expired", "source_deleted"});
    /**
     * This set holds every status in EPISODE_STATUSES except active; an episode whose status is in
     * it has left the active state.
     */
    public static final Set<String> TERMINAL_EPISODE_STATUSES = SetsKt.setOf(new String[]{"resolved", "closed", "expired", "source_deleted"});
    public static final Set<String> SELECTION_RESULTS = SetsKt.setOf(new String[]{"accepted", "switched", "rejected"});
    public static final Set<String> ATTEMPT_STATUSES = SetsKt.setOf(new String[]{"started", "completed", "abandoned"});
    public static final Set<String> IMMEDIATE_RESULTS = SetsKt.setOf(new String[]{"relieved", "still_urge", "unknown"});

    private BehaviorEpisodeActionContract() {
    }

    public final Set<String> getATTEMPT_STATUSES() {
        return ATTEMPT_STATUSES;
    }

    public final Set<String> getEPISODE_STATUSES() {
        return EPISODE_STATUSES;
    }

    public final Set<String> getEPISODE_TYPES() {
        return EPISODE_TYPES;
    }

    public final Set<String> getIMMEDIATE_RESULTS() {
        return IMMEDIATE_RESULTS;
    }

    public final Set<String> getSELECTION_RESULTS() {
        return SELECTION_RESULTS;
    }

    public final Set<String> getTERMINAL_EPISODE_STATUSES() {
        return TERMINAL_EPISODE_STATUSES;
    }

}
