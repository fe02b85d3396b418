/*
 * The nine progress stages of a restore, from CheckingBackup to Completing. Declaration order sets
 * each ordinal and the sequence getEntries yields, so inserting a stage shifts the ordinals of
 * every later stage.
 */
package com.tortelix.bridavik.sync.restore;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RestoreStage {
    CheckingBackup,
    DownloadingSnapshot,
    DownloadingIncremental,
    RestoringActivityConfigs,
    RestoringChallengesAndCheckins,
    RestoringDiaryAndCommitment,
    ReconcilingBehavior,
    RebuildingStatistics,
    Completing;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
