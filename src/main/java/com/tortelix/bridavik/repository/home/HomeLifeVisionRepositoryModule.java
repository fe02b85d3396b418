/*
 * Binds the HomeLifeVisionRepository interface to DefaultHomeLifeVisionRepository in
 * SingletonComponent, so every injection point shares one instance.
 */
package com.tortelix.bridavik.repository.home;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class HomeLifeVisionRepositoryModule {
  public static final int $stable = 0;

  @Binds
  @Singleton
  public abstract HomeLifeVisionRepository bindHomeLifeVisionRepository(DefaultHomeLifeVisionRepository implementation);
}
