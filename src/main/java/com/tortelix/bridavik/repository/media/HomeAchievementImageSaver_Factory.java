/*
 * Dagger factory that builds a HomeAchievementImageSaver from a Context. create() wraps the
 * provider, and each get() pulls a Context from it and hands that to newInstance().
 */
package com.tortelix.bridavik.repository.media;

import android.content.Context;

import dagger.internal.Provider;

public final class HomeAchievementImageSaver_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private HomeAchievementImageSaver_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeAchievementImageSaver get() {
    // The cast to Context is unchecked, so a provider bound to another type fails here with
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static HomeAchievementImageSaver_Factory create(Provider contextProvider) {
    return new HomeAchievementImageSaver_Factory(contextProvider);
  }

  public static HomeAchievementImageSaver newInstance(Context context) {
    return new HomeAchievementImageSaver(context);
  }
}
