/*
 * Holds a user id, an ActivityDailyClickDao_Impl and a date for one of three date-keyed calls,
 * which the caller picks through caseIndex and which runs when invoke gets its argument.
 */
package com.tortelix.bridavik.database.dao;

import java.time.LocalDate;

public final class ActivityDailyClickDateDaoTask implements fe.c_2 {

    public final ActivityDailyClickDao_Impl activityClickDao;
    public final LocalDate date;
    public final int caseIndex;
    public final String userId;

    public ActivityDailyClickDateDaoTask(String userId, ActivityDailyClickDao_Impl activityClickDao, LocalDate date, int caseIndex) {
        this.caseIndex = caseIndex;
        this.userId = userId;
        this.activityClickDao = activityClickDao;
        this.date = date;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                // For example, caseIndex 1 reaches selectByDate, while 2 or any value other than 0
                // and 1 reaches listClickedActivityIds; all three calls receive the same user, DAO
                // and date.
                return ActivityDailyClickDao_Impl.purgeByDate(userId, activityClickDao, date, (a9.a_2) obj);
            case 1:
                return ActivityDailyClickDao_Impl.selectByDate(userId, activityClickDao, date, (a9.a_2) obj);
            default:
                return ActivityDailyClickDao_Impl.listClickedActivityIds(userId, activityClickDao, date, (a9.a_2) obj);
                
        }
    }
}
