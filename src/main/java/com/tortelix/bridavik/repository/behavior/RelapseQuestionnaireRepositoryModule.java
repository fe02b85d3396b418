/*
 * Binds RelapseQuestionnaireRepository to DefaultRelapseQuestionnaireRepository in the singleton
 * component, and the Singleton scope means every injection shares one repository.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public abstract class RelapseQuestionnaireRepositoryModule {
  @Binds
  @Singleton
  public abstract RelapseQuestionnaireRepository bindRelapseQuestionnaireRepository(DefaultRelapseQuestionnaireRepository impl);
  public static final int $stable = 0;

}
