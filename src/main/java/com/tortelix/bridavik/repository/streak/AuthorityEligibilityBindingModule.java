/*
 * Hilt module in the singleton component that binds four streak eligibility interfaces to concrete
 * classes, each binding singleton-scoped. Wherever one of these interfaces is injected, Dagger
 * supplies the bound implementation. These include the Retrofit remotes and the Room-backed
 * blockers.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class AuthorityEligibilityBindingModule {
    public static final int $stable = 0;

    @Singleton
    @Binds
    public abstract AuthorityEligibilityRemote bindAuthorityEligibilityRemote(
            RetrofitAuthorityEligibilityRemote retrofitAuthorityEligibilityRemote);

    /**
     * AbstinenceRolloutControls also implements the follow-up rollout gate, which is bound in a
     * separate module.
     */
    @Singleton
    @Binds
    public abstract AuthorityEligibilityRolloutGate bindAuthorityEligibilityRolloutGate(AbstinenceRolloutControls abstinenceRolloutControls);

    @Singleton
    @Binds
    public abstract AuthorityEligibilityBlockers bindAuthorityEligibilityBlockers(RoomAuthorityEligibilityBlockers
            roomAuthorityEligibilityBlockers);

    @Singleton
    @Binds
    public abstract ServerPrimaryRemote bindServerPrimaryRemote(RetrofitServerPrimaryRemote retrofitServerPrimaryRemote);
}
