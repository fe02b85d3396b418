/*
 * Supplies the BehaviorReconciliation binding by forwarding eight resolved dependencies to the
 * module's provideBehaviorReconciliation method. create stores the providers and get resolves each
 * one on every call. The static provideBehaviorReconciliation then hands them to
 * BehaviorReconciliationModule.INSTANCE and returns the checked result. Only the module method
 * decides how the reconciliation is assembled; this class fixes the argument order and enforces
 * the non-null result. Nothing is cached here, so each get call may yield a new object unless the
 * graph scopes the binding.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BehaviorReconciliationModule_ProvideBehaviorReconciliationFactory implements dagger.internal.Factory<BehaviorReconciliation> {
  /**
   * Eight providers, one per parameter of the module method, kept unresolved until get. Building
   * the factory therefore does not build the database, the remote or the preferences.
   */
  private final Provider<BridavikDatabase> databaseProvider;

  private final Provider<RetrofitBehaviorChangesRemote> remoteProvider;

  private final Provider<CatalogBehaviorActivityResolver> activityResolverProvider;

  private final Provider<BehaviorClock> clockProvider;

  private final Provider<BehaviorMigrationDiagnostics> diagnosticsProvider;

  private final Provider<BehaviorFactProjectionOwner> factProjectionOwnerProvider;

  private final Provider<EncryptedUserPreferences> userPreferencesProvider;

  private final Provider<CustomCheckinRepository> customCheckinsProvider;

  private BehaviorReconciliationModule_ProvideBehaviorReconciliationFactory(
      Provider<BridavikDatabase> databaseProvider,
      Provider<RetrofitBehaviorChangesRemote> remoteProvider,
      Provider<CatalogBehaviorActivityResolver> activityResolverProvider,
      Provider<BehaviorClock> clockProvider,
      Provider<BehaviorMigrationDiagnostics> diagnosticsProvider,
      Provider<BehaviorFactProjectionOwner> factProjectionOwnerProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider,
      Provider<CustomCheckinRepository> customCheckinsProvider) {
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
    // Every provider is asked for a value on each call, even if the module ignores one, so a
    // failing provider aborts the whole get. Argument order follows the module method's signature.
    return provideBehaviorReconciliation(databaseProvider.get(), remoteProvider.get(), activityResolverProvider.get(), clockProvider.get(), diagnosticsProvider.get(), factProjectionOwnerProvider.get(), userPreferencesProvider.get(), customCheckinsProvider.get());
  }

  /**
   * The constructor is private, so this is the only way callers obtain the factory.
   */
  public static BehaviorReconciliationModule_ProvideBehaviorReconciliationFactory create(
      Provider<BridavikDatabase> databaseProvider,
      Provider<RetrofitBehaviorChangesRemote> remoteProvider,
      Provider<CatalogBehaviorActivityResolver> activityResolverProvider,
      Provider<BehaviorClock> clockProvider,
      Provider<BehaviorMigrationDiagnostics> diagnosticsProvider,
      Provider<BehaviorFactProjectionOwner> factProjectionOwnerProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider,
      Provider<CustomCheckinRepository> customCheckinsProvider) {
    // Each call returns a fresh factory holding the given providers; factories share no state with
    // each other.
    return new BehaviorReconciliationModule_ProvideBehaviorReconciliationFactory(databaseProvider, remoteProvider, activityResolverProvider, clockProvider, diagnosticsProvider, factProjectionOwnerProvider, userPreferencesProvider, customCheckinsProvider);
  }

  /**
   * Delegates to the module singleton so the construction logic stays in one place. The result
   * goes through Preconditions.checkNotNullFromProvides before it is returned, so any handling that call adds covers every
   * reconciliation handed out.
   */
  public static BehaviorReconciliation provideBehaviorReconciliation(BridavikDatabase database,
      RetrofitBehaviorChangesRemote remote, CatalogBehaviorActivityResolver activityResolver,
      BehaviorClock clock, BehaviorMigrationDiagnostics diagnostics,
      BehaviorFactProjectionOwner factProjectionOwner, EncryptedUserPreferences userPreferences,
      CustomCheckinRepository customCheckins) {
    BehaviorReconciliation reconciliation = BehaviorReconciliationModule.INSTANCE.provideBehaviorReconciliation(database, remote, activityResolver, clock, diagnostics, factProjectionOwner, userPreferences, customCheckins);
    Preconditions.checkNotNullFromProvides(reconciliation);
    return reconciliation;
  }
}
