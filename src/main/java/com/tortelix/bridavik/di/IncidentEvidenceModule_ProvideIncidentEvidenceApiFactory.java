package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentEvidenceApi;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import provider.Provider2;

import util.FlowStateKt;

/**
 * Builds IncidentEvidenceApi from the incident OkHttpClient and a Gson instance.
 */
public final class IncidentEvidenceModule_ProvideIncidentEvidenceApiFactory implements Provider2<IncidentEvidenceApi> {
  private final Provider2<OkHttpClient> clientProvider;

  private final Provider2<Gson> gsonProvider;

  private IncidentEvidenceModule_ProvideIncidentEvidenceApiFactory(
      Provider2<OkHttpClient> clientProvider, Provider2<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IncidentEvidenceApi get() {
    // Both dependencies are resolved on each call, client first. If a provider throws, the build
    // stops before the module is reached.
    return provideIncidentEvidenceApi(clientProvider.get(), gsonProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentEvidenceApiFactory create(
      Provider2<OkHttpClient> clientProvider, Provider2<Gson> gsonProvider) {
    return new IncidentEvidenceModule_ProvideIncidentEvidenceApiFactory(clientProvider, gsonProvider);
  }

  public static IncidentEvidenceApi provideIncidentEvidenceApi(OkHttpClient client, Gson gson) {
    IncidentEvidenceApi api = IncidentEvidenceModule.INSTANCE.provideIncidentEvidenceApi(client, gson);
    FlowStateKt.checkNotNull(api);
    return api;
  }
}
