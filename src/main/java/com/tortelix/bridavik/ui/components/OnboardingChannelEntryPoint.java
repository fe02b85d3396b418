/*
 * Hilt entry point on the singleton component that hands out OnboardingChannelSelection to code
 * Hilt does not inject directly.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface OnboardingChannelEntryPoint {
    OnboardingChannelSelection onboardingChannelSelection();
}
