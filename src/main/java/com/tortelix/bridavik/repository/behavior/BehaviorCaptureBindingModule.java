/*
 * Hilt module that binds two interfaces, BehaviorCapture and BehaviorCaptureSyncGateway, to the
 * same RoomDailyBehaviorCapture class in the singleton component.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public abstract class BehaviorCaptureBindingModule {
    public static final int $stable = 0;

    @Singleton
    @Binds
    public abstract BehaviorCapture bindBehaviorCapture$app_release(RoomDailyBehaviorCapture roomDailyBehaviorCapture);

    // This binding is scoped separately from the one above, and injectors of this interface get
    // one cached instance for the application's lifetime.
    @Singleton
    @Binds
    public abstract BehaviorCaptureSyncGateway bindBehaviorCaptureSyncGateway$app_release(RoomDailyBehaviorCapture roomDailyBehaviorCapture);
}
