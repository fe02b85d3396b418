/*
 * Holds a user id, an EarlyRiseCheckinDao_Impl and a start and end date. On invoke it passes them,
 * with the cast argument, to either runGetDatesInRange or runCountInRange, as caseIndex selects.
 */
package com.tortelix.bridavik.database.dao;

import java.time.LocalDate;

public final class EarlyRiseDateRangeDaoTask implements fe.c_2 {
    public final int caseIndex;
    public final LocalDate endDate;
    public final LocalDate startDate;
    public final EarlyRiseCheckinDao_Impl earlyRiseDao;
    public final String userId;

    public EarlyRiseDateRangeDaoTask(String userId, EarlyRiseCheckinDao_Impl earlyRiseDao, LocalDate start, LocalDate end, int caseIndex) {
        this.caseIndex = caseIndex;
        this.userId = userId;
        this.earlyRiseDao = earlyRiseDao;
        this.startDate = start;
        this.endDate = end;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0: {
    LocalDate localDate = this.endDate;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    // Start is passed before end, matching the constructor's order; the bounds are forwarded as
    // given, with no check here that start comes before end.
    return EarlyRiseCheckinDao_Impl.runGetDatesInRange(userId, earlyRiseDao, startDate, localDate, transactionContinuation);
}
default: {
    LocalDate localDate = this.endDate;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return EarlyRiseCheckinDao_Impl.runCountInRange(userId, earlyRiseDao, startDate, localDate, transactionContinuation);
}
        }
    }
}
