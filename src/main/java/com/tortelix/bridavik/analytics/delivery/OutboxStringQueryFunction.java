/*
 * Binds one string to a one-argument call chosen by kind, thirty in all: kinds 0 to 28 as listed
 * and the default for anything else. Each runs on the TransactionContinuation given to invoke and
 * returns that DAO call's result unchanged. Kinds 0 to 3 reach the analytics outbox, 4 to 11 the
 * conversation and message DAOs, 12 to 14 the abstinence DAOs, 15 to 18 achievements, 19 to 23 app
 * info and network rules, 24 to 26 audio history, and 27 onward the auth user DAO.
 */
package com.tortelix.bridavik.analytics.delivery;

import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao_Impl;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao_Impl;
import com.tortelix.bridavik.database.dao.AbstinenceAuthorityProjectionDao_Impl;
import com.tortelix.bridavik.database.dao.AbstinenceLegacyBaselineOutboxDao_Impl;
import com.tortelix.bridavik.database.dao.AchievementDao_Impl;
import com.tortelix.bridavik.database.dao.AppInfoDao_Impl;
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao_Impl;
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao_Impl;
import com.tortelix.bridavik.database.dao.AuthUserDao_Impl;

import a9.TransactionContinuation;
import kotlin.jvm.functions.Function1;

public final class OutboxStringQueryFunction implements Function1 {
    public final int kind;
    /**
     * Apart from the connection, this string is the only argument passed to each DAO method, so
     * its meaning is set by the branch, for example loadByPackage versus loadByEmail.
     */
    public final String sql;

    /**
     * kind comes second and is not checked, so any value above 28 or below 0 reaches
     * AuthUserDao_Impl.loadByEmail.
     */
    public OutboxStringQueryFunction(String sql, int kind) {
        this.kind = kind;
        this.sql = sql;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts the argument to TransactionContinuation the same way, so a wrong type
        // fails with ClassCastException whichever kind is set.
        switch (kind) {
            // Kinds 0 to 3 are the only ones that touch the analytics outbox. For example, new
            // OutboxStringQueryFunction(s, 3).invoke(conn) returns
            // AnalyticsDeliveryOutboxDao_Impl.countPending(s, conn).
            case 0:
                return AnalyticsDeliveryOutboxDao_Impl.loadPending(sql, (TransactionContinuation) obj);
            case 1:
                return AnalyticsDeliveryOutboxDao_Impl.loadDeadLetters(sql, (TransactionContinuation) obj);
            case 2:
                return AnalyticsDeliveryOutboxDao_Impl.loadQueueHealth(sql, (TransactionContinuation) obj);
            case 3:
                return AnalyticsDeliveryOutboxDao_Impl.countPending(sql, (TransactionContinuation) obj);
            case 4:
                return Im2ConversationDao_Impl.deleteById(sql, (TransactionContinuation) obj);
            case 5:
                return Im2ConversationDao_Impl.clearUnread(sql, (TransactionContinuation) obj);
            case 6:
                return Im2ConversationDao_Impl.deleteAll(sql, (TransactionContinuation) obj);
            case 7:
                return Im2MessageDao_Impl.deleteByConversation(sql, (TransactionContinuation) obj);
            case 8:
                return Im2MessageDao_Impl.markRead(sql, (TransactionContinuation) obj);
            case 9:
                return Im2MessageDao_Impl.countUnread(sql, (TransactionContinuation) obj);
            case 10:
                return Im2MessageDao_Impl.deleteById(sql, (TransactionContinuation) obj);
            case 11:
                return Im2MessageDao_Impl.markFailed(sql, (TransactionContinuation) obj);
            case 12:
                return AbstinenceAuthorityProjectionDao_Impl.deleteByUser(sql, (TransactionContinuation) obj);
            case 13:
                return AbstinenceLegacyBaselineOutboxDao_Impl.loadByUser(sql, (TransactionContinuation) obj);
            case 14:
                return AbstinenceLegacyBaselineOutboxDao_Impl.deleteByUser(sql, (TransactionContinuation) obj);
            case 15:
                return AchievementDao_Impl.loadById(sql, (TransactionContinuation) obj);
            case 16:
                return AchievementDao_Impl.loadByCategory(sql, (TransactionContinuation) obj);
            case 17:
                return AchievementDao_Impl.deleteById(sql, (TransactionContinuation) obj);
            case 18:
                return AchievementDao_Impl.markUnlocked(sql, (TransactionContinuation) obj);
            case 19:
                return AppInfoDao_Impl.loadByPackage(sql, (TransactionContinuation) obj);
            case 20:
                return AppInfoDao_Impl.deleteByPackage(sql, (TransactionContinuation) obj);
            case 21:
                return AppInfoDao_Impl.loadCategory(sql, (TransactionContinuation) obj);
            case 22:
                return AppInfoDao_Impl.countByCategory(sql, (TransactionContinuation) obj);
            case 23:
                return AppNetworkBlockRuleDao_Impl.loadByPackage(sql, (TransactionContinuation) obj);
            case 24:
                return AudioCollectionHistoryDao_Impl.loadByCollection(sql, (TransactionContinuation) obj);
            case 25:
                return AudioCollectionHistoryDao_Impl.loadRecent(sql, (TransactionContinuation) obj);
            case 26:
                return AudioCollectionHistoryDao_Impl.deleteByCollection(sql, (TransactionContinuation) obj);
            case 27:
                return AuthUserDao_Impl.loadById(sql, (TransactionContinuation) obj);
            case 28:
                return AuthUserDao_Impl.loadByToken(sql, (TransactionContinuation) obj);
            // Catch-all: kind 29 and every out-of-range kind perform the email lookup, so adding a
            // numbered case takes that number away from this branch.
            default:
                return AuthUserDao_Impl.loadByEmail(sql, (TransactionContinuation) obj);
        }
    }
}
