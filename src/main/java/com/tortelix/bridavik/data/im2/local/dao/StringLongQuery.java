/*
 * Bundles a String, a long and a second String for one of nine statements across eight DAO
 * implementations, selected by kind when invoke receives its argument. The fields are read into
 * locals once, before the switch. Every branch then casts the argument to a_2 and passes
 * firstText, longArg and secondText in that order, so only the target method changes between
 * kinds.
 */
package com.tortelix.bridavik.data.im2.local.dao;

import a9.a_2;

import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao_Impl;
import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao_Impl;
import com.tortelix.bridavik.database.dao.LongTermReviewDao_Impl;
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao_Impl;
import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao_Impl;
import com.tortelix.bridavik.database.dao.SyncPrefEntryDao_Impl;
import com.tortelix.bridavik.database.dao.UserDataDao_Impl;

import fe.c_2;

public final class StringLongQuery implements c_2 {
    // Selects which DAO statement invoke() runs.
    public final int kind;
    public final String firstText;
    public final long longArg;
    public final String secondText;

    /**
     * The two constructors set the same fields and differ only in whether the first String or the
     * long comes first. So ("x", 3L, "y", 1) and (3L, "x", "y", 1) both build a kind-1 soft delete
     * with identical values.
     */
    public StringLongQuery(String firstText, long longArg, String secondText, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.longArg = longArg;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke(Object connection) {
        // The fields are final, so reading them before the switch gives the same values each
        // branch would read itself.
        String secondText = this.secondText;
        long longArg = this.longArg;
        String firstText = this.firstText;
        // Kinds 4 and 5 call two different methods on the same proactive protection DAO. Any kind
        // above 7 or below 0 reaches the user-data statement in the default branch.
        switch (this.kind) {
            case 0:
                a_2 transactionContinuation = (a_2) connection;
                return Im2MessageDao_Impl.queryDeleteConflictingMessage(firstText, longArg, secondText, transactionContinuation);
            case 1:
                a_2 transactionContinuation2 = (a_2) connection;
                return DopamineActivityConfigDao_Impl.execSoftDeleteById(firstText, longArg, secondText, transactionContinuation2);
            case 2:
                a_2 transactionContinuation3 = (a_2) connection;
                return LongTermGoalOutboxDao_Impl.recordAttemptStatement(firstText, longArg, secondText, transactionContinuation3);
            case 3:
                a_2 transactionContinuation4 = (a_2) connection;
                return LongTermReviewDao_Impl.runRecordAttempt(firstText, longArg, secondText, transactionContinuation4);
            case 4:
                a_2 transactionContinuation5 = (a_2) connection;
                return ProactiveProtectionDao_Impl.bumpOutboxAttempt(firstText, longArg, secondText, transactionContinuation5);
            case 5:
                a_2 transactionContinuation6 = (a_2) connection;
                return ProactiveProtectionDao_Impl.bumpActionOutcomeAttempt(firstText, longArg, secondText, transactionContinuation6);
            case 6:
                a_2 transactionContinuation7 = (a_2) connection;
                return RecoveryDisplaySnapshotDao_Impl.updateRecommendationOnConnection(firstText, longArg, secondText, transactionContinuation7);
            case 7:
                a_2 transactionContinuation8 = (a_2) connection;
                return SyncPrefEntryDao_Impl.softDeleteOnConnection(firstText, longArg, secondText, transactionContinuation8);
            default:
                // The default branch also covers kind 8, the only value from 0 to 8 with no case
                // of its own.
                a_2 transactionContinuation9 = (a_2) connection;
                return UserDataDao_Impl.execLongStringStatement(firstText, longArg, secondText, transactionContinuation9);
        }
    }

    /**
     * This constructor takes the long before the first String, the reverse of the constructor
     * above. Mixing up the two Strings here swaps firstText and secondText without any error.
     */
    public StringLongQuery(long longArg, String firstText, String secondText, int kind) {
        this.kind = kind;
        this.longArg = longArg;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
