package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.repository.user.ProfileAnnualSurveyRepository;

import md.d_2;

/**
 * Builds AbstinenceAddictionPatternSource from two providers. It implements d_2 itself, so it can
 * be handed to another factory as a provider.
 */
public final class AbstinenceAddictionPatternSource_Factory implements d_2 {
  private final d_2 profileAnnualSurveyRepositoryProvider;

  private final d_2 userPreferencesRepositoryProvider;

  private AbstinenceAddictionPatternSource_Factory(
      d_2 profileAnnualSurveyRepositoryProvider,
      d_2 userPreferencesRepositoryProvider) {
    this.profileAnnualSurveyRepositoryProvider = profileAnnualSurveyRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  /**
   * Both providers are called on every call, and each call returns a new instance. A provider that
   * returns the wrong type fails here with ClassCastException.
   */
  @Override
  public AbstinenceAddictionPatternSource get() {
    return newInstance((ProfileAnnualSurveyRepository) profileAnnualSurveyRepositoryProvider.get(), (UserPreferencesRepository) userPreferencesRepositoryProvider.get());
  }

  public static AbstinenceAddictionPatternSource_Factory create(
      d_2 profileAnnualSurveyRepositoryProvider,
      d_2 userPreferencesRepositoryProvider) {
    return new AbstinenceAddictionPatternSource_Factory(profileAnnualSurveyRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static AbstinenceAddictionPatternSource newInstance(
      ProfileAnnualSurveyRepository profileAnnualSurveyRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new AbstinenceAddictionPatternSource(profileAnnualSurveyRepository, userPreferencesRepository);
  }
}
