/*
 * Binds two Strings, a long and a third String for one of four update statements across three DAO
 * implementations, picked by kind when invoke receives its argument. Every branch copies the
 * fields into locals and casts the argument to a_2. It then passes firstText, longArg, secondText
 * and thirdText in that same order. Kind 0 runs the message DAO's queryUpdateMessageByEvent, kind
 * 1 the behavior outbox's updateSubmitToConflict, and kind 2 the relapse-state DAO's
 * markSupersededRow.
 */
package com.tortelix.bridavik.data.im2.local.dao;

import a9.a_2;

import com.tortelix.bridavik.database.dao.BehaviorOutboxDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorRelapseStateDao_Impl;

import fe.c_2;

public final class RelapseStateQuery implements c_2 {
    // Selects which DAO statement invoke() runs.
    public final int kind;
    public final String firstText;
    public final long longArg;
    public final String secondText;
    public final String thirdText;

    /**
     * kind sits third, between the second String and the long. For example, ("a", "b", 2, 5L, "c")
     * selects markSupersededRow with longArg 5 and thirdText "c".
     */
    public RelapseStateQuery(String firstText, String secondText, int kind, long longArg, String thirdText) {
        this.kind = kind;
        this.firstText = firstText;
        this.longArg = longArg;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final Object invoke(Object connection) {
        // Any value other than 0, 1 or 2, negative ones included, falls to markPendingDeletionRow.
        switch (this.kind) {
            case 0:
                String firstText = this.firstText;
                long longArg = this.longArg;
                String secondText = this.secondText;
                String thirdText = this.thirdText;
                a_2 transactionContinuation = (a_2) connection;
                return Im2MessageDao_Impl.queryUpdateMessageByEvent(firstText, longArg, secondText, thirdText, transactionContinuation);
            case 1:
                String firstText2 = this.firstText;
                long longArg2 = this.longArg;
                String secondText2 = this.secondText;
                String thirdText2 = this.thirdText;
                a_2 transactionContinuation2 = (a_2) connection;
                return BehaviorOutboxDao_Impl.updateSubmitToConflict(firstText2, longArg2, secondText2, thirdText2, transactionContinuation2);
            case 2:
                String firstText3 = this.firstText;
                long longArg3 = this.longArg;
                String secondText3 = this.secondText;
                String thirdText3 = this.thirdText;
                a_2 transactionContinuation3 = (a_2) connection;
                return BehaviorRelapseStateDao_Impl.markSupersededRow(firstText3, longArg3, secondText3, thirdText3, transactionContinuation3);
            default:
                String firstText4 = this.firstText;
                long longArg4 = this.longArg;
                String secondText4 = this.secondText;
                String thirdText4 = this.thirdText;
                a_2 transactionContinuation4 = (a_2) connection;
                return BehaviorRelapseStateDao_Impl.markPendingDeletionRow(firstText4, longArg4, secondText4, thirdText4, transactionContinuation4);
        }
    }

    /**
     * This shorthand always selects kind 0, the message DAO's event update. It takes the long
     * after both Strings and has no kind parameter.
     */
    public RelapseStateQuery(String firstText, String secondText, long longArg, String thirdText) {
        this.kind = 0;
        this.firstText = firstText;
        this.secondText = secondText;
        this.longArg = longArg;
        this.thirdText = thirdText;
    }
}
