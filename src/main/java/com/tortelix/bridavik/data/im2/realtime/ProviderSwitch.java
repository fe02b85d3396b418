/*
 * Maps a fixed integer index to one of twenty-nine static calls across analytics, incident
 * reporting, network headers, recovery, streak migration and VPN policy classes, so one class can
 * serve many no-argument value slots. The index is set once in the constructor and never changes.
 * Each invoke call runs the chosen static method again and returns its result as Object, keeping
 * nothing between calls. Callers must cast the result to whatever the chosen method returns.
 */
package com.tortelix.bridavik.data.im2.realtime;

import com.tortelix.bridavik.di.AnalyticsModule;
import com.tortelix.bridavik.di.PaidActivationBindingsModule;
import com.tortelix.bridavik.incident.DefaultIncidentEvidenceReporter;
import com.tortelix.bridavik.incident.IncidentSignatureInterceptor;
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.services.TokenRefreshService;
import com.tortelix.bridavik.repository.behavior.ExpectedDecision;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner;
import com.tortelix.bridavik.repository.longtermchange.LongTermReviewOwner;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationCoordinator;
import com.tortelix.bridavik.repository.recovery.RoomRecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationCoordinatorModule;
import com.tortelix.bridavik.service.vpn.AppPolicySnapshotBuilder;
import com.tortelix.bridavik.service.vpn.DefaultAppIdentityRegistry;
import com.tortelix.bridavik.service.vpn.DomainPolicySnapshotBuilder;
import com.tortelix.bridavik.service.vpn.FakeAppIdentityRegistry;
import com.tortelix.bridavik.service.vpn.FirestackAppPolicyApplier;
import com.tortelix.bridavik.service.vpn.FirestackCallbackRouterConfig;
import com.tortelix.bridavik.service.vpn.FirestackDomainPolicyApplier;
import com.tortelix.bridavik.service.vpn.FirestackPolicyCoordinator;

/** Shared supplier that dispatches to one of several static value providers by index. */
public final class ProviderSwitch implements fe.a_2 {
  /**
   * Selects the branch in invoke. Values 0 through 28 pick a named case, and every other value,
   * including negatives, reaches the default branch.
   */
  public final int index;

  /**
   * No range check is done here, so an out-of-range index is accepted and only shows up as the
   * default branch's result.
   */
  public ProviderSwitch(int index) {
    this.index = index;
  }

  /**
   * Returns a fresh result on every call. For example, a switch built with index 7 calls
   * IncidentSignatureInterceptor.randomNonce each time invoke runs, and one built with index 9
   * calls TokenRefreshService.nowMillis anew each time.
   */
  @Override
  public final Object invoke() {
    switch (this.index) {
      // Cases 0 and 1 both read from Im2ReconnectPolicy. Because every branch returns Object, a
      // caller wired to the wrong index gets no compile-time error, only a wrong value or a
      // failing cast later.
      case 0:
        {
          return Im2ReconnectPolicy.midpointJitter();
        }

      case 1:
        {
          return Im2ReconnectPolicy.randomJitter();
        }

      case 2:
        {
          return AnalyticsModule.queueHealthStatsToString();
        }

      case 3:
        {
          return PaidActivationBindingsModule.supplyActivationDefault();
        }

      case 4:
        {
          return PaidActivationBindingsModule.supplyBindingDefault();
        }

      case 5:
        {
          return DefaultIncidentEvidenceReporter.supplyEvidenceDefault();
        }

      case 6:
        {
          return IncidentSignatureInterceptor.currentTimestampSeconds();
        }

      case 7:
        {
          return IncidentSignatureInterceptor.randomNonce();
        }

      case 8:
        {
          return PlatformHeaderInterceptor.defaultDeviceId();
        }

      case 9:
        {
          return TokenRefreshService.nowMillis();
        }

      case 10:
        {
          return ExpectedDecision.alwaysAuthorized();
        }

      case 11:
        {
          return LongTermGoalOwner.defaultDescription();
        }

      case 12:
        {
          return LongTermReviewOwner.newUuid();
        }

      case 13:
        {
          return LongTermReviewOwner.newUuidString();
        }

      case 14:
        {
          return RecoveryDisplayRepository.currentLocalDate();
        }

      case 15:
        {
          return RecoveryDisplayRepository.currentEpochMillis();
        }

      case 16:
        {
          return RecoveryRecommendationCoordinator.today();
        }

      case 17:
        {
          return RecoveryRecommendationCoordinator.systemZone();
        }

      case 18:
        {
          return RecoveryRecommendationCoordinator.currentInstant();
        }

      case 19:
        {
          return RecoveryRecommendationCoordinator.randomUuid();
        }

      case 20:
        {
          return RoomRecoveryDisplayDirtyMarker.currentTimeMillis();
        }

      case 21:
        {
          return LegacyBaselineMigrationCoordinatorModule.supplyMigrationDefault();
        }

      case 22:
        {
          return AppPolicySnapshotBuilder.nowMillis();
        }

      case 23:
        {
          return DefaultAppIdentityRegistry.currentTimeMillis();
        }

      case 24:
        {
          return DomainPolicySnapshotBuilder.currentEpochMillis();
        }

      case 25:
        {
          return FakeAppIdentityRegistry.currentEpochMillis();
        }

      case 26:
        {
          return FirestackAppPolicyApplier.currentEpochMillis();
        }

      case 27:
        {
          return FirestackCallbackRouterConfig.generateShortId();
        }

      case 28:
        {
          return FirestackDomainPolicyApplier.nowMillis();
        }

      // The default case covers index 29 and every value outside 0 to 28. For example, an index of
      // 30 or -1 also returns FirestackPolicyCoordinator.currentTimeMillis().
      default:
        {
          return FirestackPolicyCoordinator.currentTimeMillis();
        }
    }
  }
}
