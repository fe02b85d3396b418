/*
 * Lets code that cannot take constructor injection fetch the follow-up runner from the singleton
 * component.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AuthorityEligibilityFollowUpWorkerEntryPoint {
    AuthorityEligibilityFollowUpRunner runner();
}
