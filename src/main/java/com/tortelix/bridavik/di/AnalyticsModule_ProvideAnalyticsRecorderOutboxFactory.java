/*
 * Produces the AnalyticsRecorderOutbox that AnalyticsModule.INSTANCE derives from an
 * AnalyticsOutboxOwner, pulling the owner from ownerProvider on each get().
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox;
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsRecorderOutboxFactory implements dagger.internal.Factory {
  private final Provider ownerProvider;

  private AnalyticsModule_ProvideAnalyticsRecorderOutboxFactory(
      Provider ownerProvider) {
    this.ownerProvider = ownerProvider;
  }

  @Override
  public AnalyticsRecorderOutbox get() {
    // The owner type taken here is the same one the upload policy refresher factory takes, so both
    // can be fed by one owner provider.
    return provideAnalyticsRecorderOutbox((AnalyticsOutboxOwner) ownerProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsRecorderOutboxFactory create(
      Provider ownerProvider) {
    return new AnalyticsModule_ProvideAnalyticsRecorderOutboxFactory(ownerProvider);
  }

  public static AnalyticsRecorderOutbox provideAnalyticsRecorderOutbox(AnalyticsOutboxOwner owner) {
    AnalyticsRecorderOutbox outbox = AnalyticsModule.INSTANCE.provideAnalyticsRecorderOutbox(owner);
    // Null from the module becomes NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(outbox);
    return outbox;
  }
}
