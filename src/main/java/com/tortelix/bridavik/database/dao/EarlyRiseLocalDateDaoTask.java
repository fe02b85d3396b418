/*
 * Binds a user id, an EarlyRiseCheckinDao_Impl and one date, and on invoke forwards them to
 * runGetByDate for index 0 or to runExists for any other index.
 */
package com.tortelix.bridavik.database.dao;

import java.time.LocalDate;

public final class EarlyRiseLocalDateDaoTask implements fe.c_2 {
    public final int caseIndex;
    public final LocalDate date;
    public final EarlyRiseCheckinDao_Impl earlyRiseDao;
    public final String userId;

    public EarlyRiseLocalDateDaoTask(String userId, EarlyRiseCheckinDao_Impl earlyRiseDao, LocalDate date, int caseIndex) {
        this.caseIndex = caseIndex;
        this.userId = userId;
        this.earlyRiseDao = earlyRiseDao;
        this.date = date;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0: {
    LocalDate localDate = this.date;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return EarlyRiseCheckinDao_Impl.runGetByDate(userId, earlyRiseDao, localDate, transactionContinuation);
}
default: {
    LocalDate localDate = this.date;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    // Both branches pass the same three values in the same order; only the called helper differs.
    return EarlyRiseCheckinDao_Impl.runExists(userId, earlyRiseDao, localDate, transactionContinuation);
}
        }
    }
}
