/*
 * Binds an AchievementDao_Impl and an Achievement so that invoke can later pass both, with its
 * cast argument, to the insert or update helper that caseIndex selects.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.Achievement;

public final class AchievementEntityDaoTask implements fe.c_2 {
    public final AchievementDao_Impl achievementDao;
    public final Achievement achievement;
    public final int caseIndex;

    public AchievementEntityDaoTask(AchievementDao_Impl achievementDao, Achievement achievement, int caseIndex) {
        this.caseIndex = caseIndex;
        this.achievementDao = achievementDao;
        this.achievement = achievement;
    }

    @Override
    public final Object invoke(Object transactionContinuation) {
        switch (caseIndex) {
            case 0:
                // Index 0 inserts; every other index, not just 1, falls through to the update
                // branch below.
                return AchievementDao_Impl.insertInTransaction(achievementDao, achievement, (a9.a_2) transactionContinuation);
            default:
                return AchievementDao_Impl.updateInTransaction(achievementDao, achievement, (a9.a_2) transactionContinuation);
                
        }
    }
}
