/*
 * Hilt entry point for reaching the reminder owner from the singleton component when constructor
 * injection is not available.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface RelapseRecoveryReminderEntryPoint {
    RelapseRecoveryReminderOwner reminderOwner();
}
