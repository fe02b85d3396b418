/*
 * Names the five ways an episode action can be marked complete: a callback from an exercise, a
 * game or audio, entering a destination, or the user confirming.
 */
package com.tortelix.bridavik.domain.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EpisodeActionCompletionSignal {
    EXERCISE_CALLBACK,
    GAME_CALLBACK,
    AUDIO_CALLBACK,
    DESTINATION_ENTERED,
    USER_CONFIRMED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
