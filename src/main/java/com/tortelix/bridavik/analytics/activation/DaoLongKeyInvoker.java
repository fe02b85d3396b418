/*
 * Wraps a long key and a case index into a Kotlin Function1 so that one class can stand for
 * twenty-four different one-argument callbacks. On each invoke, caseIndex picks a static method.
 * The stored key goes in first and the incoming argument second, after a cast, and that method's
 * result is returned unchanged. Most cases cast the argument to a_2; case 21 casts it to
 * HomeRecommendationEpisode, and the last two cases cast it to e_2.
 */
package com.tortelix.bridavik.analytics.activation;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao_Impl;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsDao_Impl;
import com.tortelix.bridavik.database.dao.AppInfoDao_Impl;
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao_Impl;
import com.tortelix.bridavik.database.dao.ChallengeDao_Impl;
import com.tortelix.bridavik.incident.IncidentEvidenceDao_Impl;
import com.tortelix.bridavik.repository.behavior.CurrentContextDao_Impl;
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode;
import com.tortelix.bridavik.repository.home.HomeRecommendationPolicy;
import com.tortelix.bridavik.ui.features.auth.screens.AssessmentCompleteScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.ProgressSectionKt;

import kotlin.jvm.functions.Function1;

import s2.e_2;

import a9.a_2;

/**
 * Invokes the callback selected by [caseIndex] with the captured long [key]
 * and the single argument passed in.
 */
public final class DaoLongKeyInvoker implements Function1 {
    /**
     * Chooses the branch in invoke and is fixed at construction, so one instance always calls the
     * same method. Values 0 to 22 each name a case, and any other value, negative ones included,
     * falls to the default.
     */
    public final int caseIndex;
    public final long key;

    /**
     * The key comes before the index. Because an int widens to long, a call such as new
     * DaoLongKeyInvoker(3, 5) compiles with key 3 and caseIndex 5, so the compiler does not catch
     * swapped arguments.
     */
    public DaoLongKeyInvoker(final long key, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object p) {
        // The cast runs before the call, so a wrong argument type throws ClassCastException
        // without reaching the target method; a null argument passes every cast unchanged.
        // Example: key 42 with caseIndex 13 makes invoke(x) return
        // ChallengeDao_Impl.countByUserQuery(42, (a_2) x).
        switch (caseIndex) {
            case 0:
                return PaidActivationDao_Impl.deleteCommandOnConnection(key, (a_2) p);
            case 1:
                return AnalyticsDeliveryOutboxDao_Impl.storeFlowGapCount(key, (a_2) p);
            case 2:
                return AnalyticsDeliveryOutboxDao_Impl.countPendingDeliveries(key, (a_2) p);
            case 3:
                return AnalyticsDeliveryOutboxDao_Impl.queryExpiredRows(key, (a_2) p);
            case 4:
                return AnalyticsDeliveryOutboxDao_Impl.queryEarliestPendingWakeupAt(key, (a_2) p);
            case 5:
                return AnalyticsDeliveryOutboxDao_Impl.setLastEmptyGeneration(key, (a_2) p);
            case 6:
                return AnalyticsDeliveryOutboxDao_Impl.writePolicyVersion(key, (a_2) p);
            case 7:
                return AnalyticsDeliveryOutboxDao_Impl.clearConfigurationFailures(key, (a_2) p);
            case 8:
                return AnalyticsQueueHealthStatsDao_Impl.readStatsOnConnection(key, (a_2) p);
            case 9:
                return AnalyticsQueueHealthStatsDao_Impl.writeStatsOnConnection(key, (a_2) p);
            case 10:
                return AppInfoDao_Impl.deleteAppByIdQuery(key, (a_2) p);
            case 11:
                return AppInfoDao_Impl.getAppByIdQuery(key, (a_2) p);
            case 12:
                return AudioCollectionHistoryDao_Impl.queryById(key, (a_2) p);
            case 13:
                return ChallengeDao_Impl.countByUserQuery(key, (a_2) p);
            case 14:
                return ChallengeDao_Impl.closeLegacyActiveChallengesTx(key, (a_2) p);
            case 15:
                return ChallengeDao_Impl.queryAllByUser(key, (a_2) p);
            case 16:
                return ChallengeDao_Impl.clearForUserTx(key, (a_2) p);
            case 17:
                return IncidentEvidenceDao_Impl.queryEvidenceOnConnection(key, (a_2) p);
            case 18:
                return CurrentContextDao_Impl.pruneDenialRows(key, (a_2) p);
            case 19:
                return CurrentContextDao_Impl.pruneSnapshots(key, (a_2) p);
            case 20:
                return CurrentContextDao_Impl.prunePendingSets(key, (a_2) p);
            case 21:
                return HomeRecommendationPolicy.withHistoryDisplayState(key, (HomeRecommendationEpisode) p);
            case 22:
                return AssessmentCompleteScreenKt.invokeCompleteRingDraw(key, (e_2) p);
            // Catches every index not listed above, so an out-of-range caseIndex such as 99 calls
            // fillCanvasWithColor instead of failing.
            default:
                return ProgressSectionKt.fillCanvasWithColor(key, (e_2) p);
        }
    }
}
