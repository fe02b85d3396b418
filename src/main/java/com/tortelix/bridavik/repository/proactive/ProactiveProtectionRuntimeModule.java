/*
 * Hilt module that binds each proactive protection interface to one implementation in the
 * singleton component, so injecting an interface yields that class. Each @Binds also carries
 * @Singleton, so the bound interface caches a single object for the component's lifetime.
 * Analytics, clocks, stores, delivery, session and transports are all wired here.
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.analytics.ProactiveProtectionAnalytics;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public interface ProactiveProtectionRuntimeModule {
    @Singleton
    @Binds
    ProactiveActionOutcomeOwner bindProactiveActionOutcomeOwner(DefaultProactiveActionOutcomeOwner defaultProactiveActionOutcomeOwner);

    @Singleton
    @Binds
    ProactiveOutcomeTransport bindProactiveOutcomeTransport(RetrofitProactiveOutcomeTransport retrofitProactiveOutcomeTransport);

    // DefaultProactiveProtectionProjectionOwner backs both this binding and the projection owner
    // binding below. Dagger caches each scoped @Binds under its own key, so the two share one
    // object only if that class is itself singleton-scoped.
    @Singleton
    @Binds
    ProactivePlanCommandOutbox bindProactivePlanCommandOutbox(DefaultProactiveProtectionProjectionOwner defaultProactiveProtectionProjectionOwner);

    @Singleton
    @Binds
    ProactiveProtectionAnalyticsSink bindProactiveProtectionAnalyticsSink(ProactiveProtectionAnalytics proactiveProtectionAnalytics);

    // Both clocks bind to system implementations here, and replacing a binding in another module
    // changes the time seen by every consumer of that interface.
    @Singleton
    @Binds
    ProactiveProtectionClock bindProactiveProtectionClock(SystemProactiveProtectionClock systemProactiveProtectionClock);

    @Singleton
    @Binds
    ProactiveProtectionClockAnchorStore bindProactiveProtectionClockAnchorStore(SharedPreferencesProactiveProtectionClockAnchorStore sharedPreferencesProactiveProtectionClockAnchorStore);

    // Delivery goes through the Android platform implementation; replacing it here reroutes every
    // ProactiveProtectionDeliveryPlatform injection.
    @Singleton
    @Binds
    ProactiveProtectionDeliveryPlatform bindProactiveProtectionDeliveryPlatform(AndroidProactiveProtectionDeliveryPlatform androidProactiveProtectionDeliveryPlatform);

    @Singleton
    @Binds
    ProactiveProtectionInvitationStore bindProactiveProtectionInvitationStore(SharedPreferencesProactiveProtectionInvitationStore sharedPreferencesProactiveProtectionInvitationStore);

    @Singleton
    @Binds
    ProactiveProtectionMonotonicClock bindProactiveProtectionMonotonicClock(SystemProactiveProtectionMonotonicClock systemProactiveProtectionMonotonicClock);

    @Singleton
    @Binds
    ProactiveProtectionProjectionOwner bindProactiveProtectionProjectionOwner(DefaultProactiveProtectionProjectionOwner defaultProactiveProtectionProjectionOwner);

    @Singleton
    @Binds
    ProactiveProtectionProjectionStore bindProactiveProtectionProjectionStore(RoomProactiveProtectionProjectionStore roomProactiveProtectionProjectionStore);

    @Singleton
    @Binds
    ProactiveProtectionSessionAccess bindProactiveProtectionSessionAccess(EncryptedProactiveProtectionSessionAccess encryptedProactiveProtectionSessionAccess);

    @Singleton
    @Binds
    ProactiveProtectionTransport bindProactiveProtectionTransport(RetrofitProactiveProtectionTransport retrofitProactiveProtectionTransport);
}
