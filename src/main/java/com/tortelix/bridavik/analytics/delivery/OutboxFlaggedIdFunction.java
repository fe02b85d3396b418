/*
 * Binds a key, a timestamp and a boolean to a per-row DAO update that runs later on a
 * TransactionContinuation. Kind 0 calls the outbox updateDeliveryState, kind 1 calls
 * AppInfoDao_Impl.updateBlockState, and any other kind calls UserDataDao_Impl.updateFlag. Every
 * target gets key, time, flag and the connection in that order.
 */
package com.tortelix.bridavik.analytics.delivery;

import com.tortelix.bridavik.database.dao.AppInfoDao_Impl;
import com.tortelix.bridavik.database.dao.UserDataDao_Impl;

import a9.TransactionContinuation;
import kotlin.jvm.functions.Function1;

public final class OutboxFlaggedIdFunction implements Function1 {
    public final int kind;
    public final String key;
    public final long time;
    public final boolean flag;

    /**
     * The three-argument form always builds kind 0, the outbox update.
     */
    public OutboxFlaggedIdFunction(String key, long time, boolean flag) {
        kind = 0;
        this.key = key;
        this.time = time;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    boolean flag = this.flag;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsDeliveryOutboxDao_Impl.updateDeliveryState(this.key, time, flag, connection);
                }
            case 1:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AppInfoDao_Impl.updateBlockState(key, time, this.flag, connection);
                }
            default:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return UserDataDao_Impl.updateFlag(key, time, this.flag, connection);
                }
        }
    }

    /**
     * Takes kind explicitly, so it can build any branch, including kind 0. For example, kind 1
     * routes to updateBlockState, and kind 2 or kind 7 routes to updateFlag.
     */
    public OutboxFlaggedIdFunction(boolean flag, long time, String key, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.time = time;
        this.key = key;
    }
}
