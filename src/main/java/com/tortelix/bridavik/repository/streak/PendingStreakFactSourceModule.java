/*
 * Binds the PendingStreakFactSource interface to its Room-backed implementation in the app-wide
 * Hilt singleton component.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class PendingStreakFactSourceModule {
    public static final int $stable = 0;

    @Binds
    @Singleton
    public abstract PendingStreakFactSource bindPendingStreakFactSource(
        RoomPendingStreakFactSource pendingStreakFactSource);
}
