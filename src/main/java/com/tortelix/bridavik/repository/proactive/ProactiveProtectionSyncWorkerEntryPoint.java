/*
 * Hilt entry point on the singleton component exposing the encrypted preferences, the feature flag
 * and the projection owner, the same three types as ProactiveProtectionReceiverEntryPoint under
 * different method names.
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ProactiveProtectionSyncWorkerEntryPoint {
    EncryptedUserPreferences encryptedPreferences();

    PersonalizedBehaviorExperienceFeatureFlag personalizedExperienceFlag();

    ProactiveProtectionProjectionOwner proactiveProtectionOwner();
}
