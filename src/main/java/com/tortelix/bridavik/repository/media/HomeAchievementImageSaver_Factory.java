package com.tortelix.bridavik.repository.media;

import android.content.Context;

import md.d_2;

/**
 * Each get() builds a new HomeAchievementImageSaver, reading the Context from contextProvider at
 * that moment rather than at create().
 */
public final class HomeAchievementImageSaver_Factory implements d_2 {
  private final d_2 contextProvider;

  private HomeAchievementImageSaver_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeAchievementImageSaver get() {
    // The value from contextProvider must be a Context, or the cast throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static HomeAchievementImageSaver_Factory create(d_2 contextProvider) {
    return new HomeAchievementImageSaver_Factory(contextProvider);
  }

  public static HomeAchievementImageSaver newInstance(Context context) {
    return new HomeAchievementImageSaver(context);
  }
}
