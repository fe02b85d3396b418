/*
 * Builds CheckinReviewViewModel for Dagger from a report source repository provider and a user
 * manager provider. create stores them, get fetches both and passes them to newInstance, and
 * newInstance calls the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import com.tortelix.bridavik.repository.dopamine.CheckinReportSourceRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class CheckinReviewViewModel_Factory implements dagger.internal.Factory {
  private final Provider reportSourcesProvider;

  private final Provider userManagerProvider;

  private CheckinReviewViewModel_Factory(
      Provider reportSourcesProvider,
      Provider userManagerProvider) {
    this.reportSourcesProvider = reportSourcesProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CheckinReviewViewModel get() {
    // Both providers are raw Provider, so swapping them compiles and fails here with
    // ClassCastException.
    return newInstance((CheckinReportSourceRepository) reportSourcesProvider.get(), (UserManager) userManagerProvider.get());
  }

  /**
   * Calls neither provider, so no dependency is created until get runs; each later get builds a
   * new view model.
   */
  public static CheckinReviewViewModel_Factory create(
      Provider reportSourcesProvider,
      Provider userManagerProvider) {
    return new CheckinReviewViewModel_Factory(reportSourcesProvider, userManagerProvider);
  }

  /**
   * Direct constructor path for code that already holds both dependencies.
   */
  public static CheckinReviewViewModel newInstance(
      CheckinReportSourceRepository reportSources, UserManager userManager) {
    return new CheckinReviewViewModel(reportSources, userManager);
  }
}
