/*
 * Captures a String and an int, then runs one of five statements from four DAO implementations
 * when invoke receives its argument. Every branch casts that argument to a_2 and passes the String
 * first and the int second, so only the target method differs between kinds. Kinds 0 and 1 reach
 * the message DAO, 2 the achievement DAO and 3 the upload queue. Any other value, including
 * negatives, reaches the year-reason lookup.
 */
package com.tortelix.bridavik.data.im2.local.dao;

import a9.a_2;

import com.tortelix.bridavik.database.dao.AchievementDao_Impl;
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao_Impl;
import com.tortelix.bridavik.database.dao.YearReasonDao_Impl;

import fe.c_2;

public final class DaoBlockQuery implements c_2 {
    // Selects which DAO query invoke() runs.
    public final int kind;
    public final int intArg;
    public final String text;

    /**
     * The parameters come in the order text, intArg, kind. A call such as ("k", 20, 3) runs
     * selectPendingBatch with 20.
     */
    public DaoBlockQuery(String text, int intArg, int kind) {
        this.kind = kind;
        this.text = text;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (this.kind) {
            case 0:
                int intArg = this.intArg;
                // Throws ClassCastException if invoke receives anything that is not an a_2.
                a_2 transactionContinuation = (a_2) connection;
                return Im2MessageDao_Impl.queryLatestMessages(this.text, intArg, transactionContinuation);
            case 1:
                int intArg2 = this.intArg;
                a_2 transactionContinuation2 = (a_2) connection;
                return Im2MessageDao_Impl.queryPruneConversationMessages(this.text, intArg2, transactionContinuation2);
            case 2:
                int intArg3 = this.intArg;
                a_2 transactionContinuation3 = (a_2) connection;
                return AchievementDao_Impl.execIntStatement(this.text, intArg3, transactionContinuation3);
            case 3:
                int intArg4 = this.intArg;
                a_2 transactionContinuation4 = (a_2) connection;
                return SyncUploadQueueDao_Impl.selectPendingBatch(this.text, intArg4, transactionContinuation4);
            default:
                int intArg5 = this.intArg;
                a_2 transactionContinuation5 = (a_2) connection;
                return YearReasonDao_Impl.queryReasonById(this.text, intArg5, transactionContinuation5);
        }
    }
}
