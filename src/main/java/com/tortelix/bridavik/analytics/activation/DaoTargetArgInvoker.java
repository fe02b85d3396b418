/*
 * Packs a case index, a receiver object and one argument into a Kotlin Function1 so that thirty
 * different two-value callbacks share one class. invoke picks a static method by caseIndex and
 * calls it with the stored target, the stored argument and the incoming value cast to a_2, then
 * returns that method's result. Both stored values are typed Object, so their types are checked
 * only by the casts inside each case at call time. In most cases target is the DAO and argument is
 * an entity or a List; cases 23 and 28 take them the other way round.
 */
package com.tortelix.bridavik.analytics.activation;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryDispatchStateEntity;
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao_Impl;
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxEntity;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsDao_Impl;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsEntity;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao_Impl;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao_Impl;
import com.tortelix.bridavik.data.im2.local.entity.Im2ConversationEntity;
import com.tortelix.bridavik.database.dao.AbstinenceAuthorityProjectionDao_Impl;
import com.tortelix.bridavik.database.dao.AchievementDao_Impl;
import com.tortelix.bridavik.database.dao.AppInfoDao_Impl;
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao_Impl;
import com.tortelix.bridavik.database.dao.AuthUserDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorEpisodeRecommendationCacheDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorOutboxDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorRelapseDraftDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorRelapseQuestionnaireCompletionDao_Impl;
import com.tortelix.bridavik.database.dao.BehaviorSosEventDao_Impl;
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao_Impl;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao_Impl;
import com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao_Impl;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao_Impl;
import com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao_Impl;
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao_Impl;
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao_Impl;
import com.tortelix.bridavik.database.entities.AbstinenceAuthorityProjection;
import com.tortelix.bridavik.database.entities.AppNetworkBlockRule;
import com.tortelix.bridavik.database.entities.AuthUser;
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionOutbox;
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionReconciliationState;
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection;
import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationAnchor;
import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache;
import com.tortelix.bridavik.database.entities.BehaviorOutbox;
import com.tortelix.bridavik.database.entities.BehaviorRelapseDraft;
import com.tortelix.bridavik.database.entities.BehaviorRelapseQuestionnaireCompletion;
import com.tortelix.bridavik.database.entities.BehaviorSosEvent;
import com.tortelix.bridavik.database.entities.DnsBlockedDomain;
import com.tortelix.bridavik.database.entities.DopaminePornYearStats;
import com.tortelix.bridavik.database.entities.DopamineStatsSnapshot;
import com.tortelix.bridavik.database.entities.HealthValueHistory;

import java.util.List;

import kotlin.jvm.functions.Function1;

import a9.a_2;

/**
 * Invokes the DAO callback selected by [caseIndex] with the captured
 * [target] and [argument] and the connection passed in.
 */
public final class DaoTargetArgInvoker implements Function1 {

    /**
     * Fixed at construction. Values 0 to 28 select a named case, and every other value, negative
     * ones included, runs the default HealthValueHistoryDao_Impl branch.
     */
    public final int caseIndex;
    /**
     * Usually the DAO instance whose static helper is called, but a String in cases 23 and 28; the
     * cast in each case decides which.
     */
    public final Object target;
    /**
     * Either a single entity or a raw List, depending on the case. A List cast checks only that
     * the object is a List, so wrong element types are not caught here.
     */
    public final Object argument;

    /**
     * The index comes first here, unlike in DaoLongKeyInvoker and DiagnoseInvoker. The caller must
     * pair caseIndex with a target and an argument of the types that case casts to.
     */
    public DaoTargetArgInvoker(final int caseIndex, final Object target, final Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(final Object p) {
        // Java evaluates the three casts left to right, so a mismatched target throws
        // ClassCastException before argument or p is checked, and nothing is called. A null target
        // or argument passes its cast and is handed on as null.
        switch (caseIndex) {
            // Expects a PaidActivationDao_Impl and a PaidActivationCommandEntity, both from this
            // package. For example, new DaoTargetArgInvoker(0, dao, command).invoke(c) returns
            // insertCommandOnConnection(dao, command, (a_2) c).
            case 0:
                return PaidActivationDao_Impl.insertCommandOnConnection(
                        (PaidActivationDao_Impl) target,
                        (PaidActivationCommandEntity) argument,
                        (a_2) p
                );

            // Cases 1 to 3 share AnalyticsDeliveryOutboxDao_Impl as target and differ only in
            // argument: a List here, an AnalyticsDeliveryOutboxEntity in case 2 and an
            // AnalyticsDeliveryDispatchStateEntity in case 3. The index must therefore match the
            // argument's shape.
            case 1:
                return AnalyticsDeliveryOutboxDao_Impl.writeUpdatedRows(
                        (AnalyticsDeliveryOutboxDao_Impl) target,
                        (List) argument,
                        (a_2) p
                );
            case 2:
                return AnalyticsDeliveryOutboxDao_Impl.insertOutboxEvent(
                        (AnalyticsDeliveryOutboxDao_Impl) target,
                        (AnalyticsDeliveryOutboxEntity) argument,
                        (a_2) p
                );
            case 3:
                return AnalyticsDeliveryOutboxDao_Impl.insertDispatchState(
                        (AnalyticsDeliveryOutboxDao_Impl) target,
                        (AnalyticsDeliveryDispatchStateEntity) argument,
                        (a_2) p
                );

            // Takes a single AnalyticsQueueHealthStatsEntity; a List in argument would fail the
            // cast.
            case 4:
                return AnalyticsQueueHealthStatsDao_Impl.saveStatsOnConnection(
                        (AnalyticsQueueHealthStatsDao_Impl) target,
                        (AnalyticsQueueHealthStatsEntity) argument,
                        (a_2) p
                );

            // Cases 5 and 6 both target Im2ConversationDao_Impl, with 5 taking a List and 6 a
            // single Im2ConversationEntity, so passing either shape to the other's index throws
            // ClassCastException.
            case 5:
                return Im2ConversationDao_Impl.upsertConversationsInTransaction(
                        (Im2ConversationDao_Impl) target,
                        (List) argument,
                        (a_2) p
                );
            case 6:
                return Im2ConversationDao_Impl.upsertConversationInTransaction(
                        (Im2ConversationDao_Impl) target,
                        (Im2ConversationEntity) argument,
                        (a_2) p
                );

            // The list's element type is unchecked here; only
            // Im2MessageDao_Impl.queryInsertIgnoreAll sees the elements.
            case 7:
                return Im2MessageDao_Impl.queryInsertIgnoreAll(
                        (Im2MessageDao_Impl) target,
                        (List) argument,
                        (a_2) p
                );

            case 8:
                return AbstinenceAuthorityProjectionDao_Impl.upsertProjection(
                        (AbstinenceAuthorityProjectionDao_Impl) target,
                        (AbstinenceAuthorityProjection) argument,
                        (a_2) p
                );

            // Cases 9 and 10 take a raw List, so AchievementDao_Impl and AppInfoDao_Impl receive
            // whatever elements the caller put in.
            case 9:
                return AchievementDao_Impl.saveAchievementsOnConnection(
                        (AchievementDao_Impl) target,
                        (List) argument,
                        (a_2) p
                );

            case 10:
                return AppInfoDao_Impl.insertAppsQuery(
                        (AppInfoDao_Impl) target,
                        (List) argument,
                        (a_2) p
                );

            // Cases 11 and 12 each expect one entity, an AppNetworkBlockRule and an AuthUser
            // respectively.
            case 11:
                return AppNetworkBlockRuleDao_Impl.insertOnConnection(
                        (AppNetworkBlockRuleDao_Impl) target,
                        (AppNetworkBlockRule) argument,
                        (a_2) p
                );

            case 12:
                return AuthUserDao_Impl.saveUserOnConnection(
                        (AuthUserDao_Impl) target,
                        (AuthUser) argument,
                        (a_2) p
                );

            // Cases 13 to 15 all target BehaviorEpisodeActionDao_Impl and differ only in argument
            // type: outbox, reconciliation state or outcome correction. The index and the argument
            // must agree, or the cast fails.
            case 13:
                return BehaviorEpisodeActionDao_Impl.runInsertOutbox(
                        (BehaviorEpisodeActionDao_Impl) target,
                        (BehaviorEpisodeActionOutbox) argument,
                        (a_2) p
                );
            case 14:
                return BehaviorEpisodeActionDao_Impl.runUpsertReconciliationState(
                        (BehaviorEpisodeActionDao_Impl) target,
                        (BehaviorEpisodeActionReconciliationState) argument,
                        (a_2) p
                );
            case 15:
                return BehaviorEpisodeActionDao_Impl.runInsertOutcomeCorrection(
                        (BehaviorEpisodeActionDao_Impl) target,
                        (BehaviorEpisodeOutcomeCorrection) argument,
                        (a_2) p
                );

            // Cases 16 and 17 share BehaviorEpisodeRecommendationCacheDao_Impl; 16 takes the cache
            // entity and 17 the anchor entity.
            case 16:
                return BehaviorEpisodeRecommendationCacheDao_Impl.saveCacheOnConnection(
                        (BehaviorEpisodeRecommendationCacheDao_Impl) target,
                        (BehaviorEpisodeRecommendationCache) argument,
                        (a_2) p
                );
            case 17:
                return BehaviorEpisodeRecommendationCacheDao_Impl.saveAnchorOnConnection(
                        (BehaviorEpisodeRecommendationCacheDao_Impl) target,
                        (BehaviorEpisodeRecommendationAnchor) argument,
                        (a_2) p
                );

            // Cases 18 to 22 each map one DAO to its single entity type with no shared targets, so
            // each of these indexes accepts exactly one pair of classes.
            case 18:
                return BehaviorOutboxDao_Impl.insertEntity(
                        (BehaviorOutboxDao_Impl) target,
                        (BehaviorOutbox) argument,
                        (a_2) p
                );

            case 19:
                return BehaviorRelapseDraftDao_Impl.insertDraft(
                        (BehaviorRelapseDraftDao_Impl) target,
                        (BehaviorRelapseDraft) argument,
                        (a_2) p
                );

            case 20:
                return BehaviorRelapseQuestionnaireCompletionDao_Impl.insertCompletion(
                        (BehaviorRelapseQuestionnaireCompletionDao_Impl) target,
                        (BehaviorRelapseQuestionnaireCompletion) argument,
                        (a_2) p
                );

            case 21:
                return BehaviorSosEventDao_Impl.insertBlock(
                        (BehaviorSosEventDao_Impl) target,
                        (BehaviorSosEvent) argument,
                        (a_2) p
                );

            case 22:
                return DnsBlockedDomainDao_Impl.insertDomain(
                        (DnsBlockedDomainDao_Impl) target,
                        (DnsBlockedDomain) argument,
                        (a_2) p
                );

            // The caller must build this case as new DaoTargetArgInvoker(23, someString, dao).
            // Giving the DAO first, as every other case expects, throws ClassCastException on the
            // String cast.
            case 23:
                // Here the string comes first and the DAO second.
                return DopamineCheckinDayDao_Impl.queryAllActiveByUser(
                        (String) target,
                        (DopamineCheckinDayDao_Impl) argument,
                        (a_2) p
                );

            // Cases 24 and 25 share DopaminePornYearStatsDao_Impl; 24 takes one
            // DopaminePornYearStats and 25 a List.
            case 24:
                return DopaminePornYearStatsDao_Impl.upsertStatement(
                        (DopaminePornYearStatsDao_Impl) target,
                        (DopaminePornYearStats) argument,
                        (a_2) p
                );
            case 25:
                return DopaminePornYearStatsDao_Impl.insertAllStatement(
                        (DopaminePornYearStatsDao_Impl) target,
                        (List) argument,
                        (a_2) p
                );

            // Another raw List; DopamineReflectionDao_Impl.insertAllOnConnection receives it
            // without element checks.
            case 26:
                return DopamineReflectionDao_Impl.insertAllOnConnection(
                        (DopamineReflectionDao_Impl) target,
                        (List) argument,
                        (a_2) p
                );

            // Takes a single DopamineStatsSnapshot, not a List.
            case 27:
                return DopamineStatsSnapshotDao_Impl.insertSnapshot(
                        (DopamineStatsSnapshotDao_Impl) target,
                        (DopamineStatsSnapshot) argument,
                        (a_2) p
                );

            // Built like case 23, with the String as target. Whatever runGetAllByUser returns is
            // passed back untyped as Object.
            case 28:
                // Here the string comes first and the DAO second.
                return EarlyRiseCheckinDao_Impl.runGetAllByUser(
                        (String) target,
                        (EarlyRiseCheckinDao_Impl) argument,
                        (a_2) p
                );

            // Reached by caseIndex 29 and by any value outside 0 to 28, so a mistyped index lands
            // here. It then fails the HealthValueHistoryDao_Impl cast unless target really is that
            // DAO.
            default:
                return HealthValueHistoryDao_Impl.runInsertOrUpdate(
                        (HealthValueHistoryDao_Impl) target,
                        (HealthValueHistory) argument,
                        (a_2) p
                );
        }
    }
}
