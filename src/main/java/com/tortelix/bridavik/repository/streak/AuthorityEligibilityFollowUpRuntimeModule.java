/*
 * Hilt module in the singleton component that binds the four follow-up interfaces to their
 * SharedPreferences, WorkManager, rollout-controls and default readiness implementations. Each
 * binding is singleton-scoped.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class AuthorityEligibilityFollowUpRuntimeModule {
  public static final int $stable = 0;

  @Singleton
  @Binds
  public abstract AuthorityEligibilityFollowUpSessionStore bindSessionStore(
      SharedPreferencesAuthorityEligibilityFollowUpSessionStore store
  );
  @Singleton
  @Binds
  public abstract AuthorityEligibilityFollowUpController bindController(
      WorkManagerAuthorityEligibilityFollowUpController controller
  );
  /**
   * The same class is bound as the eligibility rollout gate in another module, so it carries both
   * gate contracts.
   */
  @Singleton
  @Binds
  public abstract AuthorityEligibilityFollowUpRolloutGate bindRolloutGate(
      AbstinenceRolloutControls controls
  );
  @Singleton
  @Binds
  public abstract AuthorityEligibilityFactReadiness bindFactReadiness(
      DefaultAuthorityEligibilityFactReadiness readiness
  );
}
