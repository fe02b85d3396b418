/*
 * Hilt module, reached through its single INSTANCE, that supplies the behavior clock and two id
 * generators. The clock is a SystemBehaviorClock. The request and submission id providers are
 * lambdas that call RandomIds.newIdString each time they are invoked, so the providers are
 * singletons while the ids they return are made per call.
 */
package com.tortelix.bridavik.repository.behavior;

import app.dispatch.RandomIds;

import dagger.Provides;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public final class BehaviorCaptureProviderModule {
    public static final int $stable = 0;
    public static final BehaviorCaptureProviderModule INSTANCE = new BehaviorCaptureProviderModule();

    // A private constructor keeps INSTANCE as the only object, and the factories call into it.
    private BehaviorCaptureProviderModule() {
    }

    private static final String provideBehaviorRequestIdProvider$lambda$0() {
        return RandomIds.newIdString("toString(...)");
    }

    private static final String provideBehaviorSubmissionIdProvider$lambda$0() {
        return RandomIds.newIdString("toString(...)");
    }

    @Singleton
    @Provides
    public final BehaviorClock provideBehaviorClock() {
        return new SystemBehaviorClock();
    }

    @Singleton
    @Provides
    public final BehaviorRequestIdProvider provideBehaviorRequestIdProvider() {
        return () -> provideBehaviorRequestIdProvider$lambda$0();
    }

    @Singleton
    @Provides
    public final BehaviorSubmissionIdProvider provideBehaviorSubmissionIdProvider() {
        return () -> provideBehaviorSubmissionIdProvider$lambda$0();
    }
}
