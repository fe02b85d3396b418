/*
 * Binds the relapse questionnaire cache to SharedPreferencesRelapseQuestionnaireCache and the
 * remote source to RetrofitRelapseQuestionnaireRemote in the singleton component. Each binding is
 * scoped, so one shared instance serves every request.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public abstract class RelapseQuestionnaireDataSourceModule {
  @Binds
  @Singleton
  public abstract RelapseQuestionnaireCache bindRelapseQuestionnaireCache(SharedPreferencesRelapseQuestionnaireCache impl);
  @Binds
  @Singleton
  public abstract RelapseQuestionnaireRemote bindRelapseQuestionnaireRemote(RetrofitRelapseQuestionnaireRemote impl);
  public static final int $stable = 0;

}
