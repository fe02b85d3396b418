/*
 * Carries an int and two longs into the single call updateStreakBaselineTx, which is made when
 * invoke receives its argument.
 */
package com.tortelix.bridavik.database.dao;

public final class ChallengeLongDaoTask implements fe.c_2 {
    public final int intArg;
    public final long firstLong;
    public final long secondLong;

    public ChallengeLongDaoTask(int i, long j, long j2) {
        this.firstLong = j;
        this.secondLong = j2;
        this.intArg = i;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = firstLong;
        long j2 = secondLong;
        int i = this.intArg;
        a9.a_2 transactionContinuation = (a9.a_2) obj;
        // The argument order differs from the constructor: both longs come first, then the int.
        return ChallengeDao_Impl.updateStreakBaselineTx(j, j2, i, transactionContinuation);
    }
}
