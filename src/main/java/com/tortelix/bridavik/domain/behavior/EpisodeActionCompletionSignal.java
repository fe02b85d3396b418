package com.tortelix.bridavik.domain.behavior;

import xc.q0_2;

import yd.a_2;

/**
 * No wire string is attached, so any text form comes from the constant name. Renaming a constant
 * changes that text.
 */
public enum EpisodeActionCompletionSignal {
    EXERCISE_CALLBACK,
    GAME_CALLBACK,
    AUDIO_CALLBACK,
    DESTINATION_ENTERED,
    USER_CONFIRMED;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
