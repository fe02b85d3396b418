/*
 * Hilt module in the singleton component that binds ProfileAnnualSurveyRepository to
 * DefaultProfileAnnualSurveyRepository, so every injection site in that component shares one
 * instance.
 */
package com.tortelix.bridavik.repository.user;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@InstallIn({SingletonComponent.class})
@Module
public abstract class ProfileAnnualSurveyRepositoryModule {
    public static final int $stable = 0;

    @Binds
    @Singleton
    public abstract ProfileAnnualSurveyRepository bindProfileAnnualSurveyRepository(DefaultProfileAnnualSurveyRepository defaultProfileAnnualSurveyRepository);
}
