package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.repository.StoryContentDownloader;

import md.d_2;

public final class NetworkModule_ProvideStoryContentDownloaderFactory implements d_2 {
  private final d_2 clientProvider;

  private NetworkModule_ProvideStoryContentDownloaderFactory(d_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public StoryContentDownloader get() {
    // The cast to g0_2 is checked only here, so a provider bound to another type fails with
    // ClassCastException when get() runs, not at create().
    return provideStoryContentDownloader((g0_2) clientProvider.get());
  }

  public static NetworkModule_ProvideStoryContentDownloaderFactory create(
      d_2 clientProvider) {
    return new NetworkModule_ProvideStoryContentDownloaderFactory(clientProvider);
  }

  public static StoryContentDownloader provideStoryContentDownloader(g0_2 client) {
    StoryContentDownloader downloader = NetworkModule.INSTANCE.provideStoryContentDownloader(client);
    a.a_2.f(downloader);
    return downloader;
  }
}
