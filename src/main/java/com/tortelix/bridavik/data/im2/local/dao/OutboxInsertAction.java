/*
 * Carries three Strings, a nullable Long and a long into one of two five-argument updates, run
 * when invoke casts its argument to a_2. Kind 0 calls the message DAO's queryUpdateSendAck, and
 * any other kind calls the behavior outbox's updateCommandStatus. Both receive the values in field
 * order, with thirdText last.
 */
package com.tortelix.bridavik.data.im2.local.dao;

import a9.a_2;

import com.tortelix.bridavik.database.dao.BehaviorOutboxDao_Impl;

import fe.c_2;

public final class OutboxInsertAction implements c_2 {
    // Selects which DAO update invoke() runs.
    public final int kind;
    public final String firstText;
    public final String secondText;
    /**
     * Boxed so it can be null. It is passed on as is, so any handling of null rests with the
     * called update.
     */
    public final Long optionalValue;
    public final long longArg;
    public final String thirdText;

    public OutboxInsertAction(String firstText, String secondText, Long optionalValue, long longArg, String thirdText, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.optionalValue = optionalValue;
        this.longArg = longArg;
        this.thirdText = thirdText;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (this.kind) {
            case 0:
                String thirdText = this.thirdText;
                a_2 transactionContinuation = (a_2) connection;
                return Im2MessageDao_Impl.queryUpdateSendAck(this.firstText, this.secondText, this.optionalValue, this.longArg, thirdText, transactionContinuation);
            default:
                String thirdText2 = this.thirdText;
                a_2 transactionContinuation2 = (a_2) connection;
                return BehaviorOutboxDao_Impl.updateCommandStatus(this.firstText, this.secondText, this.optionalValue, this.longArg, thirdText2, transactionContinuation2);
        }
    }
}
