/*
 * Hilt module that binds the RestoreBehaviorCoordinator interface to its
 * DefaultRestoreBehaviorCoordinator implementation.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class RestoreBehaviorCoordinatorModule {

    @Singleton
    @Binds
    public abstract RestoreBehaviorCoordinator bindRestoreBehaviorCoordinator(
            DefaultRestoreBehaviorCoordinator coordinator
    );
}
