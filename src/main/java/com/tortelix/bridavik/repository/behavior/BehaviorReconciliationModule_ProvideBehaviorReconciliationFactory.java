package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;
import a.a_2;
import md.d_2;

/**
 * Supplies BehaviorReconciliation through BehaviorReconciliationModule rather than a constructor.
 * Whatever that module method decides about setup applies to every instance produced here.
 */
public final class BehaviorReconciliationModule_ProvideBehaviorReconciliationFactory implements d_2<BehaviorReconciliation> {
  private final d_2<BridavikDatabase> databaseProvider;

  private final d_2<RetrofitBehaviorChangesRemote> remoteProvider;

  private final d_2<CatalogBehaviorActivityResolver> activityResolverProvider;

  private final d_2<BehaviorClock> clockProvider;

  private final d_2<BehaviorMigrationDiagnostics> diagnosticsProvider;

  private final d_2<BehaviorFactProjectionOwner> factProjectionOwnerProvider;

  private final d_2<EncryptedUserPreferences> userPreferencesProvider;

  private final d_2<CustomCheckinRepository> customCheckinsProvider;

  private BehaviorReconciliationModule_ProvideBehaviorReconciliationFactory(
      d_2<BridavikDatabase> databaseProvider,
      d_2<RetrofitBehaviorChangesRemote> remoteProvider,
      d_2<CatalogBehaviorActivityResolver> activityResolverProvider,
      d_2<BehaviorClock> clockProvider,
      d_2<BehaviorMigrationDiagnostics> diagnosticsProvider,
      d_2<BehaviorFactProjectionOwner> factProjectionOwnerProvider,
      d_2<EncryptedUserPreferences> userPreferencesProvider,
      d_2<CustomCheckinRepository> customCheckinsProvider) {
    this.databaseProvider = databaseProvider;
    this.remoteProvider = remoteProvider;
    this.activityResolverProvider = activityResolverProvider;
    this.clockProvider = clockProvider;
    this.diagnosticsProvider = diagnosticsProvider;
    this.factProjectionOwnerProvider = factProjectionOwnerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.customCheckinsProvider = customCheckinsProvider;
  }

  @Override
  public BehaviorReconciliation get() {
    // All eight providers are resolved on every call, in declaration order. Each get() asks the
    // module again, so this class never reuses an earlier reconciliation.
    return provideBehaviorReconciliation(databaseProvider.get(), remoteProvider.get(), activityResolverProvider.get(), clockProvider.get(), diagnosticsProvider.get(), factProjectionOwnerProvider.get(), userPreferencesProvider.get(), customCheckinsProvider.get());
  }

  public static BehaviorReconciliationModule_ProvideBehaviorReconciliationFactory create(
      d_2<BridavikDatabase> databaseProvider,
      d_2<RetrofitBehaviorChangesRemote> remoteProvider,
      d_2<CatalogBehaviorActivityResolver> activityResolverProvider,
      d_2<BehaviorClock> clockProvider,
      d_2<BehaviorMigrationDiagnostics> diagnosticsProvider,
      d_2<BehaviorFactProjectionOwner> factProjectionOwnerProvider,
      d_2<EncryptedUserPreferences> userPreferencesProvider,
      d_2<CustomCheckinRepository> customCheckinsProvider) {
    return new BehaviorReconciliationModule_ProvideBehaviorReconciliationFactory(databaseProvider, remoteProvider, activityResolverProvider, clockProvider, diagnosticsProvider, factProjectionOwnerProvider, userPreferencesProvider, customCheckinsProvider);
  }

  /**
   * Delegates to the module singleton so the construction logic stays in one place. The result
   * goes through a_2.f before it is returned, so any handling that call adds covers every
   * reconciliation handed out.
   */
  public static BehaviorReconciliation provideBehaviorReconciliation(BridavikDatabase database,
      RetrofitBehaviorChangesRemote remote, CatalogBehaviorActivityResolver activityResolver,
      BehaviorClock clock, BehaviorMigrationDiagnostics diagnostics,
      BehaviorFactProjectionOwner factProjectionOwner, EncryptedUserPreferences userPreferences,
      CustomCheckinRepository customCheckins) {
    BehaviorReconciliation reconciliation = BehaviorReconciliationModule.INSTANCE.provideBehaviorReconciliation(database, remote, activityResolver, clock, diagnostics, factProjectionOwner, userPreferences, customCheckins);
    a_2.f(reconciliation);
    return reconciliation;
  }
}
