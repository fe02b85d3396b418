/*
 * Captures the arguments of one of three calls so that call can run later, when invoke receives
 * its single argument. Each constructor fixes caseIndex to 0, 1 or 2. invoke switches on
 * caseIndex, casts the stored fields back to their real types and passes them, plus the cast
 * argument, to findOutbox, getByUserAndYearStatement or achievementItemContent.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.ui.features.home.screens.AchievementsScreenKt;
import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel;

import x1.g2_2;

public final class AchievementDaoTask implements fe.c_2 {
    /**
     * Set only by the constructors, so it is always 0, 1 or 2, and index 2 is handled by the
     * default branch.
     */
    public final int caseIndex;
    public final int intArg;
    /**
     * Holds a String for indexes 0 and 1 and a g2_2 for index 2, so it is declared Object to serve
     * all three shapes.
     */
    public final Object firstObject;
    public final Object secondObject;

    public AchievementDaoTask(String str, String str2, int i) {
        this.caseIndex = 0;
        this.firstObject = str;
        this.secondObject = str2;
        this.intArg = i;
    }

    public AchievementDaoTask(String str, int i, DopaminePornYearStatsDao_Impl dopaminePornYearStatsDao_Impl) {
        this.caseIndex = 1;
        this.firstObject = str;
        this.intArg = i;
        this.secondObject = dopaminePornYearStatsDao_Impl;
    }

    public AchievementDaoTask(int i, g2_2 achievementSnapshot, AchievementViewModel achievementViewModel) {
        this.caseIndex = 2;
        this.intArg = i;
        this.firstObject = achievementSnapshot;
        this.secondObject = achievementViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                String str = (String) this.firstObject;
                String str2 = (String) this.secondObject;
                int i = this.intArg;
                // The argument order matches the first constructor: both strings, then the int.
                return AbstinenceLegacyBaselineOutboxDao_Impl.findOutbox(str, str2, i, (a9.a_2) obj);
            }
            case 1: {
                String str3 = (String) this.firstObject;
                DopaminePornYearStatsDao_Impl dopaminePornYearStatsDao_Impl = (DopaminePornYearStatsDao_Impl) this.secondObject;
                int i2 = this.intArg;
                return DopaminePornYearStatsDao_Impl.getByUserAndYearStatement(str3, i2, dopaminePornYearStatsDao_Impl, (a9.a_2) obj);
            }
            default: {
                // UI callback of the achievements screen, not a DAO call.
                g2_2 achievementSnapshot = (g2_2) this.firstObject;
                AchievementViewModel achievementViewModel = (AchievementViewModel) this.secondObject;
                return AchievementsScreenKt.achievementItemContent(this.intArg, achievementSnapshot, achievementViewModel, (b1.x_2) obj);
            }
        }
    }
}
