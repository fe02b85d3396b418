package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.analytics.ProactiveProtectionAnalytics;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@InstallIn({SingletonComponent.class})
public interface ProactiveProtectionRuntimeModule {
    @Singleton
    ProactiveActionOutcomeOwner bindProactiveActionOutcomeOwner(DefaultProactiveActionOutcomeOwner defaultProactiveActionOutcomeOwner);

    @Singleton
    ProactiveOutcomeTransport bindProactiveOutcomeTransport(RetrofitProactiveOutcomeTransport retrofitProactiveOutcomeTransport);

    // DefaultProactiveProtectionProjectionOwner is also bound below as
    // ProactiveProtectionProjectionOwner. Changing the class here changes only the outbox binding.
    @Singleton
    ProactivePlanCommandOutbox bindProactivePlanCommandOutbox(DefaultProactiveProtectionProjectionOwner defaultProactiveProtectionProjectionOwner);

    @Singleton
    ProactiveProtectionAnalyticsSink bindProactiveProtectionAnalyticsSink(ProactiveProtectionAnalytics proactiveProtectionAnalytics);

    // The wall clock and the monotonic clock are bound separately, so each can be replaced on its
    // own.
    @Singleton
    ProactiveProtectionClock bindProactiveProtectionClock(SystemProactiveProtectionClock systemProactiveProtectionClock);

    // Both the clock anchor store and the invitation store are backed by SharedPreferences.
    @Singleton
    ProactiveProtectionClockAnchorStore bindProactiveProtectionClockAnchorStore(SharedPreferencesProactiveProtectionClockAnchorStore sharedPreferencesProactiveProtectionClockAnchorStore);

    @Singleton
    ProactiveProtectionDeliveryPlatform bindProactiveProtectionDeliveryPlatform(AndroidProactiveProtectionDeliveryPlatform androidProactiveProtectionDeliveryPlatform);

    @Singleton
    ProactiveProtectionInvitationStore bindProactiveProtectionInvitationStore(SharedPreferencesProactiveProtectionInvitationStore sharedPreferencesProactiveProtectionInvitationStore);

    @Singleton
    ProactiveProtectionMonotonicClock bindProactiveProtectionMonotonicClock(SystemProactiveProtectionMonotonicClock systemProactiveProtectionMonotonicClock);

    @Singleton
    ProactiveProtectionProjectionOwner bindProactiveProtectionProjectionOwner(DefaultProactiveProtectionProjectionOwner defaultProactiveProtectionProjectionOwner);

    // Projection data lives in Room, unlike the SharedPreferences-backed stores.
    @Singleton
    ProactiveProtectionProjectionStore bindProactiveProtectionProjectionStore(RoomProactiveProtectionProjectionStore roomProactiveProtectionProjectionStore);

    // Session checks go through the encrypted implementation.
    @Singleton
    ProactiveProtectionSessionAccess bindProactiveProtectionSessionAccess(EncryptedProactiveProtectionSessionAccess encryptedProactiveProtectionSessionAccess);

    @Singleton
    ProactiveProtectionTransport bindProactiveProtectionTransport(RetrofitProactiveProtectionTransport retrofitProactiveProtectionTransport);
}
