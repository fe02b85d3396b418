package com.tortelix.bridavik.ui.viewmodels.dopamine;

import com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository;
import com.tortelix.bridavik.repository.behavior.BehaviorCapture;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import md.d_2;

public final class HistoricalRelapseBackfillViewModel_Factory implements d_2 {
  private final d_2 catalogRepositoryProvider;

  private final d_2 captureProvider;

  private final d_2 userManagerProvider;

  private final d_2 preferencesProvider;

  private HistoricalRelapseBackfillViewModel_Factory(
      d_2 catalogRepositoryProvider,
      d_2 captureProvider,
      d_2 userManagerProvider,
      d_2 preferencesProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.captureProvider = captureProvider;
    this.userManagerProvider = userManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HistoricalRelapseBackfillViewModel get() {
    // Calls each d_2 once per get() and passes whatever it returns at that moment. A value of the
    // wrong type fails the cast.
    return newInstance((ActivityCatalogRepository) catalogRepositoryProvider.get(), (BehaviorCapture) captureProvider.get(), (UserManager) userManagerProvider.get(), (AppPreferences) preferencesProvider.get());
  }

  /**
   * Only stores the four d_2 values. Nothing is resolved until get().
   */
  public static HistoricalRelapseBackfillViewModel_Factory create(
      d_2 catalogRepositoryProvider,
      d_2 captureProvider, d_2 userManagerProvider,
      d_2 preferencesProvider) {
    return new HistoricalRelapseBackfillViewModel_Factory(catalogRepositoryProvider, captureProvider, userManagerProvider, preferencesProvider);
  }

  /**
   * Parameter order must match the HistoricalRelapseBackfillViewModel constructor, so change both
   * together.
   */
  public static HistoricalRelapseBackfillViewModel newInstance(
      ActivityCatalogRepository catalogRepository, BehaviorCapture capture,
      UserManager userManager, AppPreferences preferences) {
    return new HistoricalRelapseBackfillViewModel(catalogRepository, capture, userManager, preferences);
  }
}
