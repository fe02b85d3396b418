/*
 * Lists the dependencies that widget code reads from the app-wide singleton graph: streak, config,
 * settings, countdown, broadcaster, user data, profile, challenge and user-manager objects.
 */
package com.tortelix.bridavik.widget.data;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.UserProfileDataStore;
import com.tortelix.bridavik.repository.streak.StreakClockRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt builds this interface on the singleton component, so classes it cannot inject directly can
 * still obtain these shared instances from the application context.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface WidgetEntryPoint {

    StreakClockRepository streakClockRepository();

    WidgetConfigRepository widgetConfigRepository();

    WidgetSettingsDataStore widgetSettingsDataStore();

    CustomCountdownDataStore customCountdownDataStore();

    WidgetBroadcaster widgetBroadcaster();

    UserDataRepository userDataRepository();

    UserProfileDataStore userProfileDataStore();

    ChallengeRepository challengeRepository();

    UserManager userManager();
}
