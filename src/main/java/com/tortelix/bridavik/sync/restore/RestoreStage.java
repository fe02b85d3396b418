package com.tortelix.bridavik.sync.restore;

import xc.q0_2;

import yd.a_2;

/**
 * entries is built once from values(), keeping this declaration order, so reordering constants
 * changes both.
 */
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

    private static final a_2 entries = q0_2.b(values());

    public static a_2 getEntries() {
        return entries;
    }
}
