/*
 * Declares the singleton bindings for long-term change data in SingletonComponent. The projection
 * owner serves as the verified read model. Four transports and the evidence reader use
 * Retrofit-backed classes. Account data comes from the user-manager source, the horizon preference
 * from app preferences, and the review owner acts as coordinator. Each @Binds method only maps an
 * interface to the class that implements it.
 */
package com.tortelix.bridavik.repository.longtermchange;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public interface LongTermChangeRuntimeModule {
  @Binds
  @Singleton
  public abstract LongTermChangeVerifiedReadModel bindLongTermChangeVerifiedReadModel(
      LongTermChangeProjectionOwner implementation);

  @Binds
  @Singleton
  public abstract EpisodeReturnTransport bindEpisodeReturnTransport(
      RetrofitEpisodeReturnTransport implementation);

  @Binds
  @Singleton
  public abstract LongTermChangeProjectionTransport bindLongTermChangeProjectionTransport(
      RetrofitLongTermChangeProjectionTransport implementation);

  /**
   * Injection supplies the Retrofit reader for this interface, not
   * DisabledLongTermCheckpointEvidenceReader.INSTANCE.
   */
  @Binds
  @Singleton
  public abstract LongTermCheckpointEvidenceReader bindLongTermCheckpointEvidenceReader(
      RetrofitLongTermCheckpointEvidenceReader implementation);

  @Binds
  @Singleton
  public abstract LongTermGoalTransport bindLongTermGoalTransport(
      RetrofitLongTermGoalTransport implementation);

  @Binds
  @Singleton
  public abstract LongTermReviewTransport bindLongTermReviewTransport(
      RetrofitLongTermReviewTransport implementation);

  @Binds
  @Singleton
  public abstract LongTermReviewAccountSource bindLongTermReviewAccountSource(
      UserManagerLongTermReviewAccountSource implementation);

  @Binds
  @Singleton
  public abstract LongTermChangeHorizonPreference bindLongTermChangeHorizonPreference(
      AppLongTermChangeHorizonPreference implementation);

  @Binds
  @Singleton
  public abstract LongTermReviewCoordinator bindLongTermReviewCoordinator(
      LongTermReviewOwner implementation);
}
