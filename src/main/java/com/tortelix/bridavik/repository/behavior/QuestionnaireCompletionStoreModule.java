/*
 * Binds QuestionnaireCompletionStore to SharedPreferencesQuestionnaireCompletionStore in the
 * singleton component, and the Singleton scope makes every request share one instance.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public abstract class QuestionnaireCompletionStoreModule {
  @Singleton
  @Binds
  public abstract QuestionnaireCompletionStore bindQuestionnaireCompletionStore(
      SharedPreferencesQuestionnaireCompletionStore impl);
  public static final int $stable = 0;
}
