package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import com.tortelix.bridavik.repository.StoryContentDownloader;

import dagger.internal.Provider;

public final class NetworkModule_ProvideStoryContentDownloaderFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  private NetworkModule_ProvideStoryContentDownloaderFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public StoryContentDownloader get() {
    // The cast to OkHttpClient is checked only here, so a provider bound to another type fails with
    // ClassCastException when get() runs, not at create().
    return provideStoryContentDownloader((OkHttpClient) clientProvider.get());
  }

  public static NetworkModule_ProvideStoryContentDownloaderFactory create(
      Provider clientProvider) {
    return new NetworkModule_ProvideStoryContentDownloaderFactory(clientProvider);
  }

  public static StoryContentDownloader provideStoryContentDownloader(OkHttpClient client) {
    StoryContentDownloader downloader = NetworkModule.INSTANCE.provideStoryContentDownloader(client);
    dagger.internal.Preconditions.checkNotNullFromProvides(downloader);
    return downloader;
  }
}
