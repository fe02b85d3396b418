/*
 * Maps an int selector, fixed at construction, to one of thirty static calls spread across DAO
 * implementations, repositories and helpers. It forwards the single invoke argument to that call
 * after a cast and returns whatever the call returns. No other state is held, so the selector
 * alone decides the target. The caller must pass the argument type that the chosen case casts to,
 * or the cast throws ClassCastException before the target runs.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorRelapseState;
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection;
import com.tortelix.bridavik.domain.auth.PromotionChannelObservation;
import com.tortelix.bridavik.domain.streak.CurrentAbstinenceFact;
import com.tortelix.bridavik.domain.streak.CurrentAbstinenceStreakCalculator;
import com.tortelix.bridavik.incident.IncidentEvidenceDao_Impl;
import com.tortelix.bridavik.incident.PersistingIncidentEvidenceSink;
import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnosticsKt;
import com.tortelix.bridavik.repository.behavior.CapturedActivity;
import com.tortelix.bridavik.repository.behavior.CurrentContextDao_Impl;
import com.tortelix.bridavik.repository.behavior.DefaultBehaviorFactProjectionOwner;
import com.tortelix.bridavik.repository.behavior.ExpectedAttempt;
import com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeLifecycle;
import com.tortelix.bridavik.repository.behavior.RoomRelapseRecoveryActionRepository;
import com.tortelix.bridavik.repository.behavior.RoomSosInterventionRepository;
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode;
import com.tortelix.bridavik.repository.home.HomeRecommendationPolicy;
import com.tortelix.bridavik.repository.streak.RoomCurrentStreakLocalFactsSource;
import com.tortelix.bridavik.service.vpn.AppPolicySnapshotBuilder;

public final class CursorMappingDispatcher implements fe.c_2 {
    /**
     * Read only by invoke. Explicit cases run from 0 to 28; the value 29 and any value outside
     * that range use the default branch.
     */
    public final int classId;

    public CursorMappingDispatcher(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 to 6, 9 to 11 and 14 cast the argument to a9.a_2. The other cases cast it to a
        // domain type, String, ExpectedAttempt or Byte, so a selector and an argument must be
        // created together as a matching pair.
        switch (this.classId) {
            case 0:
                return BehaviorEpisodeRecommendationCacheDao_Impl.runRecommendationCacheStatement((a9.a_2) obj);
            case 1:
                return BehaviorFactProjectionStateDao_Impl.runProjectionStateStatement((a9.a_2) obj);
            case 2:
                return DopaminePornYearStatsDao_Impl.runYearStatsStatement((a9.a_2) obj);
            case 3:
                return DopamineStatsSnapshotDao_Impl.deleteAll((a9.a_2) obj);
            case 4:
                return NextDecisionPeriodDao_Impl.runDecisionPeriodStatement((a9.a_2) obj);
            case 5:
                return SyncDeviceStateDao_Impl.runDeviceStateStatement((a9.a_2) obj);
            case 6:
                return UserDataDao_Impl.runUserDataStatement((a9.a_2) obj);
            case 7:
                // Cases 7 and 8 take domain objects rather than a9.a_2. A
                // PromotionChannelObservation or CurrentAbstinenceFact passed to any a9.a_2 case
                // fails the cast.
                return OnboardingChannelSelection.ignoreObservation((PromotionChannelObservation) obj);
            case 8:
                return CurrentAbstinenceStreakCalculator.isActiveResetFact((CurrentAbstinenceFact) obj);
            case 9:
                return IncidentEvidenceDao_Impl.runEvidenceStatement((a9.a_2) obj);
            case 10:
                return IncidentEvidenceDao_Impl.runEvidenceQuery((a9.a_2) obj);
            case 11:
                return IncidentEvidenceDao_Impl.runEvidenceCommand((a9.a_2) obj);
            case 12:
                // Cases 12, 15, 16 and 17 each take a String. For example, selector 16 with the
                // argument "x" returns RoomBehaviorEpisodeLifecycle.mapEpisodeKey("x").
                return PersistingIncidentEvidenceSink.logWarning((String) obj);
            case 13:
                // Both this case and the default branch take a Byte but route it to different
                // classes. Swapping 13 for an unlisted value such as 40 changes the helper that is
                // called.
                return BehaviorMigrationDiagnosticsKt.formatByteHex((Byte) obj);
            case 14:
                return CurrentContextDao_Impl.queryNextExpiry((a9.a_2) obj);
            case 15:
                return DefaultBehaviorFactProjectionOwner.createDrainMutex((String) obj);
            case 16:
                return RoomBehaviorEpisodeLifecycle.mapEpisodeKey((String) obj);
            case 17:
                return RoomBehaviorEpisodeLifecycle.resolveEpisodeKey((String) obj);
            case 18:
                // Cases 18 to 25 each take an ExpectedAttempt. The selector alone decides which of
                // the two repositories, and which of their static methods, receives it.
                return RoomRelapseRecoveryActionRepository.abandonCommand((ExpectedAttempt) obj);
            case 19:
                return RoomRelapseRecoveryActionRepository.closeCommand((ExpectedAttempt) obj);
            case 20:
                return RoomRelapseRecoveryActionRepository.completeCommand((ExpectedAttempt) obj);
            case 21:
                return RoomSosInterventionRepository.interruptActionCommand((ExpectedAttempt) obj);
            case 22:
                return RoomSosInterventionRepository.continueEpisodeCommand((ExpectedAttempt) obj);
            case 23:
                return RoomSosInterventionRepository.completeCurrentActionCommand((ExpectedAttempt) obj);
            case 24:
                return RoomSosInterventionRepository.abandonCurrentActionCommand((ExpectedAttempt) obj);
            case 25:
                return RoomSosInterventionRepository.restartActionCommand((ExpectedAttempt) obj);
            case 26:
                // Cases 26 to 28 take a HomeRecommendationEpisode, a CapturedActivity and a
                // BehaviorRelapseState respectively.
                return HomeRecommendationPolicy.isSourceDeleted((HomeRecommendationEpisode) obj);
            case 27:
                return RoomCurrentStreakLocalFactsSource.isResetActivity((CapturedActivity) obj);
            case 28:
                return RoomCurrentStreakLocalFactsSource.isActiveState((BehaviorRelapseState) obj);
            // Reached by 29 and by any value not matched above, for example -1 or 30. The argument
            // must be a Byte.
            default:
                return AppPolicySnapshotBuilder.formatHexByte((Byte) obj);
        }
    }
}
