/*
 * Builds HistoricalRelapseBackfillViewModel for Dagger from four Providers: the activity catalog,
 * behavior capture, user manager and preferences. create() keeps the Providers, get() resolves
 * them, and newInstance() calls the constructor with the results in the same order. get() builds a
 * new object on every call, so any reuse of the view model has to happen outside this factory.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository;
import com.tortelix.bridavik.repository.behavior.BehaviorCapture;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class HistoricalRelapseBackfillViewModel_Factory implements dagger.internal.Factory {
  /**
   * These fields are final and set only in the private constructor, so the set of Providers is
   * fixed for the factory's lifetime.
   */
  private final Provider catalogRepositoryProvider;

  private final Provider captureProvider;

  private final Provider userManagerProvider;

  private final Provider preferencesProvider;

  private HistoricalRelapseBackfillViewModel_Factory(
      Provider catalogRepositoryProvider,
      Provider captureProvider,
      Provider userManagerProvider,
      Provider preferencesProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.captureProvider = captureProvider;
    this.userManagerProvider = userManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HistoricalRelapseBackfillViewModel get() {
    // Calls each Provider once per get() and passes whatever it returns at that moment. A value of the
    // wrong type fails the cast.
    return newInstance((ActivityCatalogRepository) catalogRepositoryProvider.get(), (BehaviorCapture) captureProvider.get(), (UserManager) userManagerProvider.get(), (AppPreferences) preferencesProvider.get());
  }

  /**
   * Only stores the four Provider values. Nothing is resolved until get().
   */
  public static HistoricalRelapseBackfillViewModel_Factory create(
      Provider catalogRepositoryProvider,
      Provider captureProvider, Provider userManagerProvider,
      Provider preferencesProvider) {
    return new HistoricalRelapseBackfillViewModel_Factory(catalogRepositoryProvider, captureProvider, userManagerProvider, preferencesProvider);
  }

  public static HistoricalRelapseBackfillViewModel newInstance(
      ActivityCatalogRepository catalogRepository, BehaviorCapture capture,
      UserManager userManager, AppPreferences preferences) {
    // Argument order here matches the constructor. The four parameter types are distinct, so a
    // mismatch is a compile error rather than a runtime cast failure.
    return new HistoricalRelapseBackfillViewModel(catalogRepository, capture, userManager, preferences);
  }
}
