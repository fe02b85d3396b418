/*
 * Pairs one string key and one long value with a call chosen by kind, for later use as a
 * one-argument function. Kinds 0 to 20 are DAO operations run on a TransactionContinuation,
 * spanning the analytics outbox, queue health stats, conversations, behavior records, challenges,
 * diary, blocked domains, recovery snapshots, sync state and user data, and every one receives
 * key, value and the connection in that order. Any kind above 20 or below 0 instead passes the
 * pair to matchesWindow with a ProactiveRiskWindow. Both constructors take kind explicitly and
 * differ only in the order of key and value.
 */
package com.tortelix.bridavik.analytics.delivery;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsDao_Impl;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorOutboxDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorSosEventDao_Impl;
import com.tortelix.bridavik.database.dao.ChallengeDao_Impl;
import com.tortelix.bridavik.database.dao.DiaryDao_Impl;
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao_Impl;
import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao_Impl;
import com.tortelix.bridavik.database.dao.SyncUserStateDao_Impl;
import com.tortelix.bridavik.database.dao.UserDataDao_Impl;
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactiveProtectionRecoveryCoordinatorKt;

import a9.TransactionContinuation;
import kotlin.jvm.functions.Function1;

public final class OutboxKeyedTransactionFunction implements Function1 {
    public final int kind;
    /**
     * The long passed second to every target, after key.
     */
    public final long value;
    /**
     * The string passed first to every target; in the default branch it goes to matchesWindow
     * instead of a DAO.
     */
    public final String key;

    /**
     * Value-first overload. For the same three arguments it builds exactly the same object as the
     * key-first overload below, so callers may use either.
     */
    public OutboxKeyedTransactionFunction(long value, String key, int kind) {
        this.kind = kind;
        this.value = value;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        // Some branches copy key into a local and others copy value, but every call still passes
        // the unchanged fields in key, value, connection order. For kinds 0 to 20 the argument
        // must be a TransactionContinuation, or the cast throws ClassCastException.
        switch (kind) {
            // Kinds 0 and 1 are the only branches here that reach AnalyticsDeliveryOutboxDao_Impl;
            // kind 2 goes to the separate AnalyticsQueueHealthStatsDao_Impl.
            case 0:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsDeliveryOutboxDao_Impl.deleteOlderThan(key, this.value, connection);
                }
            case 1:
                {
                    long value = this.value;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsDeliveryOutboxDao_Impl.countDueBefore(key, value, connection);
                }
            case 2:
                {
                    long value = this.value;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsQueueHealthStatsDao_Impl.deleteStatsBefore(key, value, connection);
                }
            case 3:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return Im2ConversationDao_Impl.updateLastReadAt(key, this.value, connection);
                }
            case 4:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return Im2ConversationDao_Impl.updateUpdatedAt(key, this.value, connection);
                }
            case 5:
                {
                    long value = this.value;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return BehaviorEpisodeActionDao_Impl.markUploaded(key, value, connection);
                }
            case 6:
                {
                    long value = this.value;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return BehaviorOutboxDao_Impl.markSent(key, value, connection);
                }
            case 7:
                {
                    long value = this.value;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return BehaviorSosEventDao_Impl.markSynced(key, value, connection);
                }
            // Kinds 8 to 12 form a block of five ChallengeDao_Impl calls that share the same key
            // and value arguments and differ only in the method called, so the kind number alone
            // decides which one runs; for example, kind 10 calls updateCheckinAt.
            case 8:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return ChallengeDao_Impl.updateCompletedAt(key, this.value, connection);
                }
            case 9:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return ChallengeDao_Impl.updateStartedAt(key, this.value, connection);
                }
            case 10:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return ChallengeDao_Impl.updateCheckinAt(key, this.value, connection);
                }
            case 11:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return ChallengeDao_Impl.updateFailedAt(key, this.value, connection);
                }
            case 12:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return ChallengeDao_Impl.updateUpdatedAt(key, this.value, connection);
                }
            case 13:
                {
                    long value = this.value;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return DiaryDao_Impl.markDeleted(key, value, connection);
                }
            case 14:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return DnsBlockedDomainDao_Impl.updateLastBlockedAt(key, this.value, connection);
                }
            case 15:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return RecoveryDisplaySnapshotDao_Impl.deleteBefore(key, this.value, connection);
                }
            // Kinds 16 to 19 all target SyncUserStateDao_Impl with the same key, so renumbering
            // any of them redirects the value to a different method on the same row.
            case 16:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return SyncUserStateDao_Impl.updateLastPushAt(key, this.value, connection);
                }
            case 17:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return SyncUserStateDao_Impl.updateLastPullAt(key, this.value, connection);
                }
            case 18:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return SyncUserStateDao_Impl.updateLastSnapshotAt(key, this.value, connection);
                }
            case 19:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return SyncUserStateDao_Impl.updateLastSyncAt(key, this.value, connection);
                }
            // Kind 20 is the last DAO branch; kind 21 and any higher or negative value fall to the
            // default.
            case 20:
                {
                    String key = this.key;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return UserDataDao_Impl.updateQuitDate(key, this.value, connection);
                }
            // Not a database call: the argument is cast to ProactiveRiskWindow, so passing a
            // TransactionContinuation here throws ClassCastException. The result is whatever
            // matchesWindow returns for key, value and that window.
            default:
                {
                    long value = this.value;
                    ProactiveRiskWindow window = (ProactiveRiskWindow) obj;
                    return ProactiveProtectionRecoveryCoordinatorKt.matchesWindow(key, value, window);
                }
        }
    }

    /**
     * Key-first overload with the same effect. The fields are final, so a built function always
     * runs the same operation with the same pair.
     */
    public OutboxKeyedTransactionFunction(String key, long value, int kind) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }
}
