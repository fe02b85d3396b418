package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox;
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;

import md.d_2;

/**
 * Supplies AnalyticsRecorderOutbox from AnalyticsOutboxOwner. The owner is fetched on every get(),
 * so each outbox is built from whatever ownerProvider returns at that moment.
 */
public final class AnalyticsModule_ProvideAnalyticsRecorderOutboxFactory implements d_2 {
  private final d_2 ownerProvider;

  private AnalyticsModule_ProvideAnalyticsRecorderOutboxFactory(
      d_2 ownerProvider) {
    this.ownerProvider = ownerProvider;
  }

  @Override
  public AnalyticsRecorderOutbox get() {
    return provideAnalyticsRecorderOutbox((AnalyticsOutboxOwner) ownerProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsRecorderOutboxFactory create(
      d_2 ownerProvider) {
    return new AnalyticsModule_ProvideAnalyticsRecorderOutboxFactory(ownerProvider);
  }

  public static AnalyticsRecorderOutbox provideAnalyticsRecorderOutbox(AnalyticsOutboxOwner owner) {
    AnalyticsRecorderOutbox outbox = AnalyticsModule.INSTANCE.provideAnalyticsRecorderOutbox(owner);
    a.a_2.f(outbox);
    return outbox;
  }
}
