/*
 * Hilt entry point on the singleton component that lets code outside constructor injection fetch
 * the feature flag, the encrypted preferences and the projection owner, for example through
 * EntryPoints.get on the application context.
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ProactiveProtectionReceiverEntryPoint {
    PersonalizedBehaviorExperienceFeatureFlag personalizedExperienceFlag();

    EncryptedUserPreferences preferences();

    ProactiveProtectionProjectionOwner proactiveOwner();
}
