/*
 * Wraps one write, to either the analytics outbox or achievements, as a function of a transaction
 * handle. The constructor's parameter order picks the target: the key-first form builds kind 0 for
 * AnalyticsDeliveryOutboxDao_Impl.recordAttempt, and the flag-first form builds kind 1 for
 * AchievementDao_Impl.updateProgress. Both targets receive count, time, the connection, key and
 * flag in that order.
 */
package com.tortelix.bridavik.analytics.delivery;

import com.tortelix.bridavik.database.dao.AchievementDao_Impl;

import a9.TransactionContinuation;
import kotlin.jvm.functions.Function1;

public final class OutboxAchievementFunction implements Function1 {
    public final int kind;
    public final String key;
    public final long time;
    public final boolean flag;
    public final int count;

    public OutboxAchievementFunction(String key, long time, boolean flag, int count) {
        kind = 0;
        this.key = key;
        this.time = time;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke expects a TransactionContinuation; any other argument type fails the cast with
        // ClassCastException before a DAO is called.
        switch (kind) {
            case 0:
                {
                    int count = this.count;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsDeliveryOutboxDao_Impl.recordAttempt(count, time, connection, key, flag);
                }
            default:
                {
                    int count = this.count;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AchievementDao_Impl.updateProgress(count, time, connection, key, flag);
                }
        }
    }

    public OutboxAchievementFunction(boolean flag, long time, String key, int count) {
        kind = 1;
        this.flag = flag;
        this.time = time;
        this.key = key;
        this.count = count;
    }
}
