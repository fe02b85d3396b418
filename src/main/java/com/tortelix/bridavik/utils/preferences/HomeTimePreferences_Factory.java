/*
 * Dagger factory that builds HomeTimePreferences from a Context. get pulls a Context from the
 * provider and passes it to newInstance, which calls the constructor. The constructor is private,
 * so create is the only way to obtain a factory.
 */
package com.tortelix.bridavik.utils.preferences;

import android.content.Context;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeTimePreferences_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private HomeTimePreferences_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeTimePreferences get() {
    // The provider is raw, so this cast throws ClassCastException if it supplies something other
    // than a Context.
    return newInstance((Context) contextProvider.get());
  }

  public static HomeTimePreferences_Factory create(Provider contextProvider) {
    return new HomeTimePreferences_Factory(contextProvider);
  }

  public static HomeTimePreferences newInstance(Context context) {
    return new HomeTimePreferences(context);
  }
}
