package com.tortelix.bridavik.ui.viewmodels.dopamine;

import com.tortelix.bridavik.repository.dopamine.CheckinReportSourceRepository;
import com.tortelix.bridavik.utils.UserManager;

import inject.Provider2;

/**
 * Builds a CheckinReviewViewModel from report sources and the user manager. Each get() makes a new
 * one.
 */
public final class CheckinReviewViewModel_Factory implements Provider2 {
  private final Provider2 reportSourcesProvider;

  private final Provider2 userManagerProvider;

  private CheckinReviewViewModel_Factory(
      Provider2 reportSourcesProvider,
      Provider2 userManagerProvider) {
    this.reportSourcesProvider = reportSourcesProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CheckinReviewViewModel get() {
    // Both providers are raw Provider2, so swapping them compiles and fails here with
    // ClassCastException.
    return newInstance((CheckinReportSourceRepository) reportSourcesProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static CheckinReviewViewModel_Factory create(
      Provider2 reportSourcesProvider,
      Provider2 userManagerProvider) {
    return new CheckinReviewViewModel_Factory(reportSourcesProvider, userManagerProvider);
  }

  public static CheckinReviewViewModel newInstance(
      CheckinReportSourceRepository reportSources, UserManager userManager) {
    return new CheckinReviewViewModel(reportSources, userManager);
  }
}
