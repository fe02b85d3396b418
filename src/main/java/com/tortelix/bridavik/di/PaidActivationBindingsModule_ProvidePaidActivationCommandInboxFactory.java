/*
 * Supplies the PaidActivationCommandInbox binding from a PaidActivationDao, a Gson instance and
 * the analytics upload gate. It resolves them from three providers and passes them to
 * PaidActivationBindingsModule.INSTANCE. An inbox of this type is one of the three inputs of the
 * command processor factory in this package.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.PaidActivationCommandInbox;
import com.tortelix.bridavik.analytics.activation.PaidActivationDao;
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate;
import com.google.gson.Gson;

import dagger.internal.Provider;

public final class PaidActivationBindingsModule_ProvidePaidActivationCommandInboxFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider gsonProvider;

  private final Provider uploadGateProvider;

  private PaidActivationBindingsModule_ProvidePaidActivationCommandInboxFactory(
      Provider daoProvider, Provider gsonProvider,
      Provider uploadGateProvider) {
    this.daoProvider = daoProvider;
    this.gsonProvider = gsonProvider;
    this.uploadGateProvider = uploadGateProvider;
  }

  @Override
  public PaidActivationCommandInbox get() {
    // Providers are asked in order: dao, Gson, upload gate. Each value is cast here, so a type
    // mismatch shows up only when get() runs.
    return providePaidActivationCommandInbox((PaidActivationDao) daoProvider.get(), (Gson) gsonProvider.get(), (AnalyticsUploadGate) uploadGateProvider.get());
  }

  public static PaidActivationBindingsModule_ProvidePaidActivationCommandInboxFactory create(
      Provider daoProvider, Provider gsonProvider,
      Provider uploadGateProvider) {
    return new PaidActivationBindingsModule_ProvidePaidActivationCommandInboxFactory(daoProvider, gsonProvider, uploadGateProvider);
  }

  public static PaidActivationCommandInbox providePaidActivationCommandInbox(PaidActivationDao dao,
      Gson gson, AnalyticsUploadGate uploadGate) {
    PaidActivationCommandInbox inbox = PaidActivationBindingsModule.INSTANCE.providePaidActivationCommandInbox(dao, gson, uploadGate);
    // A null from the module is rejected before the inbox is returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(inbox);
    return inbox;
  }
}
