/*
 * Dagger factory for NotificationPreferences. get fetches a Context from the stored provider on
 * every call and hands it to newInstance, which constructs a new object. Callers obtain the
 * factory through create.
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
public final class NotificationPreferences_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private NotificationPreferences_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPreferences get() {
    // Because the provider is untyped, a provider yielding anything but a Context makes this cast
    // throw ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static NotificationPreferences_Factory create(Provider contextProvider) {
    return new NotificationPreferences_Factory(contextProvider);
  }

  public static NotificationPreferences newInstance(Context context) {
    return new NotificationPreferences(context);
  }
}
