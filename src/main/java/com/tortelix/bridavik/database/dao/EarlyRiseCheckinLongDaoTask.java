/*
 * Binds an EarlyRiseCheckinDao_Impl and an EarlyRiseCheckin, and on invoke runs either the
 * insert-ignore helper or the restore insert helper; the long result is returned boxed as a Long.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.EarlyRiseCheckin;

public final class EarlyRiseCheckinLongDaoTask implements fe.c_2 {
    public final EarlyRiseCheckinDao_Impl earlyRiseDao;
    public final EarlyRiseCheckin checkin;
    public final int caseIndex;

    public EarlyRiseCheckinLongDaoTask(EarlyRiseCheckinDao_Impl earlyRiseDao, EarlyRiseCheckin checkin, int caseIndex) {
        this.caseIndex = caseIndex;
        this.earlyRiseDao = earlyRiseDao;
        this.checkin = checkin;
    }

    @Override
    public final Object invoke(Object obj) {
        long l;
        switch (caseIndex) {
            case 0:
                // Index 0 takes the insert-ignore path.
                long j = EarlyRiseCheckinDao_Impl.runInsertIgnore(this.earlyRiseDao, this.checkin, (a9.a_2) obj);
                l = j;
                break;
                
            // Any caseIndex other than 0, not only 1, reaches the restore insert.
            default:
                long j2 = EarlyRiseCheckinDao_Impl.runInsertForRestore(this.earlyRiseDao, this.checkin, (a9.a_2) obj);
                l = j2;
                break;
        }
        return l;
    }

}
