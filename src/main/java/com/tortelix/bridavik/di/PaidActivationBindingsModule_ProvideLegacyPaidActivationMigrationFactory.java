/*
 * Builds the LegacyPaidActivationMigration binding from five inputs: an Android Context, the
 * analytics queue database, a Gson instance, an anonymous id provider and the analytics upload
 * gate. On each call, get() resolves each of the five providers, casts it to its declared type and
 * hands them all to PaidActivationBindingsModule.INSTANCE. The module's result is null-checked
 * before it is returned.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.activation.LegacyPaidActivationMigration;
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate;
import com.google.gson.Gson;

import dagger.internal.Provider;

public final class PaidActivationBindingsModule_ProvideLegacyPaidActivationMigrationFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider databaseProvider;

  private final Provider gsonProvider;

  /**
   * Named for the type it supplies, but the field is a Provider, not an AnonymousIdProvider, and
   * is resolved only inside get().
   */
  private final Provider anonymousIdProvider;

  private final Provider uploadGateProvider;

  private PaidActivationBindingsModule_ProvideLegacyPaidActivationMigrationFactory(
      Provider contextProvider, Provider databaseProvider,
      Provider gsonProvider, Provider anonymousIdProvider,
      Provider uploadGateProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.anonymousIdProvider = anonymousIdProvider;
    this.uploadGateProvider = uploadGateProvider;
  }

  @Override
  public LegacyPaidActivationMigration get() {
    // Arguments are resolved in parameter order, context first and upload gate last, so any side
    // effect of a provider's get() happens in that order. Each cast is checked only at this call.
    return provideLegacyPaidActivationMigration((Context) contextProvider.get(), (AnalyticsQueueDatabase) databaseProvider.get(), (Gson) gsonProvider.get(), (AnonymousIdProvider) anonymousIdProvider.get(), (AnalyticsUploadGate) uploadGateProvider.get());
  }

  public static PaidActivationBindingsModule_ProvideLegacyPaidActivationMigrationFactory create(
      Provider contextProvider, Provider databaseProvider,
      Provider gsonProvider, Provider anonymousIdProvider,
      Provider uploadGateProvider) {
    return new PaidActivationBindingsModule_ProvideLegacyPaidActivationMigrationFactory(contextProvider, databaseProvider, gsonProvider, anonymousIdProvider, uploadGateProvider);
  }

  public static LegacyPaidActivationMigration provideLegacyPaidActivationMigration(Context context,
      AnalyticsQueueDatabase database, Gson gson, AnonymousIdProvider anonymousIdProvider,
      AnalyticsUploadGate uploadGate) {
    LegacyPaidActivationMigration migration = PaidActivationBindingsModule.INSTANCE.provideLegacyPaidActivationMigration(context, database, gson, anonymousIdProvider, uploadGate);
    dagger.internal.Preconditions.checkNotNullFromProvides(migration);
    return migration;
  }
}
