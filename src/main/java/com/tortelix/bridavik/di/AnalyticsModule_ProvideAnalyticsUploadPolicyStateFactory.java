package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;
import com.tortelix.bridavik.analytics.network.ServerClockOffset;

import md.d_2;

/**
 * Builds AnalyticsUploadPolicyState from an Android Context, the anonymous id provider and
 * ServerClockOffset, all fetched again on each get().
 */
public final class AnalyticsModule_ProvideAnalyticsUploadPolicyStateFactory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 anonymousIdProvider;

  private final d_2 serverClockProvider;

  private AnalyticsModule_ProvideAnalyticsUploadPolicyStateFactory(
      d_2 contextProvider, d_2 anonymousIdProvider,
      d_2 serverClockProvider) {
    this.contextProvider = contextProvider;
    this.anonymousIdProvider = anonymousIdProvider;
    this.serverClockProvider = serverClockProvider;
  }

  @Override
  public AnalyticsUploadPolicyState get() {
    // contextProvider must yield an android.content.Context. A mismatched binding throws a
    // ClassCastException here, and the two later providers are then never called.
    return provideAnalyticsUploadPolicyState((Context) contextProvider.get(), (AnonymousIdProvider) anonymousIdProvider.get(), (ServerClockOffset) serverClockProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsUploadPolicyStateFactory create(
      d_2 contextProvider, d_2 anonymousIdProvider,
      d_2 serverClockProvider) {
    return new AnalyticsModule_ProvideAnalyticsUploadPolicyStateFactory(contextProvider, anonymousIdProvider, serverClockProvider);
  }

  public static AnalyticsUploadPolicyState provideAnalyticsUploadPolicyState(Context context,
      AnonymousIdProvider anonymousIdProvider, ServerClockOffset serverClockOffset) {
    AnalyticsUploadPolicyState state = AnalyticsModule.INSTANCE.provideAnalyticsUploadPolicyState(context, anonymousIdProvider, serverClockOffset);
    a.a_2.f(state);
    return state;
  }
}
