/*
 * Binds an ActivityDailyClickDao_Impl and an ActivityDailyClick, and on invoke runs either the
 * insert-ignore helper or the replace helper, both of which yield a long.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.ActivityDailyClick;

public final class ActivityDailyClickLongDaoTask implements fe.c_2 {
    public final ActivityDailyClickDao_Impl activityClickDao;
    public final ActivityDailyClick click;
    public final int caseIndex;

    public ActivityDailyClickLongDaoTask(ActivityDailyClickDao_Impl activityClickDao, ActivityDailyClick click, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activityClickDao = activityClickDao;
        this.click = click;
    }

    @Override
    public final Object invoke(Object obj) {
        long l;
        switch (caseIndex) {
            case 0:
                long l2 = ActivityDailyClickDao_Impl.insertIgnoreOnConnection(this.activityClickDao, this.click, (a9.a_2) obj);
                l = l2;
                break;
                
            // Any index other than 0 replaces.
            default:
                long l3 = ActivityDailyClickDao_Impl.replaceOnConnection(this.activityClickDao, this.click, (a9.a_2) obj);
                l = l3;
                break;
        }
        // Because invoke returns Object, the primitive long is boxed to a Long, so callers get a
        // Long from either branch.
        return l;
    }
}
