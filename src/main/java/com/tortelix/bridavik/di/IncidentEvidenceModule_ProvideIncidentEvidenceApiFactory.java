/*
 * Builds the IncidentEvidenceApi from an OkHttpClient and a Gson through IncidentEvidenceModule,
 * and rejects null. Its client input matches the OkHttp client factory's output type, and its
 * output is what the transport factory consumes.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentEvidenceApi;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class IncidentEvidenceModule_ProvideIncidentEvidenceApiFactory implements dagger.internal.Factory<IncidentEvidenceApi> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private IncidentEvidenceModule_ProvideIncidentEvidenceApiFactory(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IncidentEvidenceApi get() {
    // Java evaluates arguments left to right, so the client is resolved before Gson; if building
    // the client throws, Gson is never requested.
    return provideIncidentEvidenceApi(clientProvider.get(), gsonProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentEvidenceApiFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new IncidentEvidenceModule_ProvideIncidentEvidenceApiFactory(clientProvider, gsonProvider);
  }

  public static IncidentEvidenceApi provideIncidentEvidenceApi(OkHttpClient client, Gson gson) {
    IncidentEvidenceApi api = IncidentEvidenceModule.INSTANCE.provideIncidentEvidenceApi(client, gson);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
