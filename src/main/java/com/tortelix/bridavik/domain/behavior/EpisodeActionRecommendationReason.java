/*
 * Codes that explain why an episode action was recommended, from a fixed cold-start order to
 * personalized and contextual choices; each constant stores a snake_case code.
 */
package com.tortelix.bridavik.domain.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EpisodeActionRecommendationReason {
    COLD_START_FIXED_ORDER("cold_start_fixed_order"),
    NEXT_AFTER_STILL_URGE("next_after_still_urge"),
    PERSONALIZED_28_DAY_OUTCOMES("personalized_28_day_outcomes"),
    /**
     * The code text names the rule itself, exploration on every fourth recommendation, but no
     * counting happens in this enum.
     */
    DETERMINISTIC_EXPLORATION_EVERY_FOURTH("deterministic_exploration_every_fourth"),
    CONTEXTUAL_PERSONAL_INSIGHT("contextual_personal_insight");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    EpisodeActionRecommendationReason(String code) {
        this.code = code;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getCode() {
        return code;
    }

}
