/*
 * Builds ProfileAnnualSurveyViewModel from one repository Provider that create() stores. Each
 * get() call reads the Provider once, casts the result to ProfileAnnualSurveyRepository and passes
 * it to newInstance(), which returns a new view model.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.repository.user.ProfileAnnualSurveyRepository;

import dagger.internal.Provider;

public final class ProfileAnnualSurveyViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private ProfileAnnualSurveyViewModel_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileAnnualSurveyViewModel get() {
    // A value that is not a ProfileAnnualSurveyRepository fails here with ClassCastException.
    return newInstance((ProfileAnnualSurveyRepository) repositoryProvider.get());
  }

  public static ProfileAnnualSurveyViewModel_Factory create(
      Provider repositoryProvider) {
    return new ProfileAnnualSurveyViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct construction path that skips Provider entirely.
   */
  public static ProfileAnnualSurveyViewModel newInstance(ProfileAnnualSurveyRepository repository) {
    return new ProfileAnnualSurveyViewModel(repository);
  }
}
