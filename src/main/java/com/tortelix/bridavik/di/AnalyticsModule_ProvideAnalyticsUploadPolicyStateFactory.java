/*
 * Builds the AnalyticsUploadPolicyState from an Android Context, the anonymous ID source and a
 * ServerClockOffset, passing all three to AnalyticsModule.INSTANCE. The resulting state type is an
 * input to the recorder, queue health reporter and policy refresher factories in this package.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;
import com.tortelix.bridavik.analytics.network.ServerClockOffset;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsUploadPolicyStateFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  /**
   * Holds the provider, not an AnonymousIdProvider itself, and the cast happens in get().
   */
  private final Provider anonymousIdProvider;

  private final Provider serverClockProvider;

  private AnalyticsModule_ProvideAnalyticsUploadPolicyStateFactory(
      Provider contextProvider, Provider anonymousIdProvider,
      Provider serverClockProvider) {
    this.contextProvider = contextProvider;
    this.anonymousIdProvider = anonymousIdProvider;
    this.serverClockProvider = serverClockProvider;
  }

  @Override
  public AnalyticsUploadPolicyState get() {
    // Context is resolved first, then the anonymous ID source, then the clock offset. A failure in
    // an earlier provider means the later ones are not called.
    return provideAnalyticsUploadPolicyState((Context) contextProvider.get(), (AnonymousIdProvider) anonymousIdProvider.get(), (ServerClockOffset) serverClockProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsUploadPolicyStateFactory create(
      Provider contextProvider, Provider anonymousIdProvider,
      Provider serverClockProvider) {
    return new AnalyticsModule_ProvideAnalyticsUploadPolicyStateFactory(contextProvider, anonymousIdProvider, serverClockProvider);
  }

  public static AnalyticsUploadPolicyState provideAnalyticsUploadPolicyState(Context context,
      AnonymousIdProvider anonymousIdProvider, ServerClockOffset serverClockOffset) {
    AnalyticsUploadPolicyState state = AnalyticsModule.INSTANCE.provideAnalyticsUploadPolicyState(context, anonymousIdProvider, serverClockOffset);
    // A null state stops here with NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(state);
    return state;
  }
}
