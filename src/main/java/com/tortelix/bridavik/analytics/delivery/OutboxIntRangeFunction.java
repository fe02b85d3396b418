/*
 * Binds four ints and a timestamp to one of two outbox updates run on a TransactionContinuation:
 * kind 0 calls rescheduleFailed and any other kind calls releaseExpiredClaims.
 */
package com.tortelix.bridavik.analytics.delivery;

import a9.TransactionContinuation;
import kotlin.jvm.functions.Function1;

public final class OutboxIntRangeFunction implements Function1 {
    public final int kind;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final long time;

    public OutboxIntRangeFunction(int first, int second, int third, int fourth, int kind, long time) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both DAO calls return an int, which is boxed to Integer when invoke returns it as
        // Object. Both receive first through fourth, then time, then the connection.
        int result;
        switch (kind) {
            case 0:
                {
                    long time = this.time;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    result = AnalyticsDeliveryOutboxDao_Impl.rescheduleFailed(first, second, third, fourth, time, connection);
                    break;
                }
            default:
                {
                    long time = this.time;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    result = AnalyticsDeliveryOutboxDao_Impl.releaseExpiredClaims(first, second, third, fourth, time, connection);
                    break;
                }
        }
        return result;
    }
}
