/*
 * Supplies AbstinenceAddictionPatternSource objects: create stores two untyped providers, and
 * get() pulls one value from each, casts it and passes both to newInstance, which calls the
 * constructor.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.repository.user.ProfileAnnualSurveyRepository;

import dagger.internal.Provider;

/**
 * Builds AbstinenceAddictionPatternSource from two providers. It implements Factory itself, so it can
 * be handed to another factory as a provider.
 */
public final class AbstinenceAddictionPatternSource_Factory implements dagger.internal.Factory {
  private final Provider profileAnnualSurveyRepositoryProvider;

  private final Provider userPreferencesRepositoryProvider;

  private AbstinenceAddictionPatternSource_Factory(
      Provider profileAnnualSurveyRepositoryProvider,
      Provider userPreferencesRepositoryProvider) {
    this.profileAnnualSurveyRepositoryProvider = profileAnnualSurveyRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public AbstinenceAddictionPatternSource get() {
    // Arguments are evaluated left to right, so the survey provider is asked first; a provider
    // that returns the wrong type fails here with ClassCastException, not when create stores it.
    return newInstance((ProfileAnnualSurveyRepository) profileAnnualSurveyRepositoryProvider.get(), (UserPreferencesRepository) userPreferencesRepositoryProvider.get());
  }

  public static AbstinenceAddictionPatternSource_Factory create(
      Provider profileAnnualSurveyRepositoryProvider,
      Provider userPreferencesRepositoryProvider) {
    return new AbstinenceAddictionPatternSource_Factory(profileAnnualSurveyRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Builds the object from ready values with no providers involved, and each call constructs a new
   * instance.
   */
  public static AbstinenceAddictionPatternSource newInstance(
      ProfileAnnualSurveyRepository profileAnnualSurveyRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new AbstinenceAddictionPatternSource(profileAnnualSurveyRepository, userPreferencesRepository);
  }
}
