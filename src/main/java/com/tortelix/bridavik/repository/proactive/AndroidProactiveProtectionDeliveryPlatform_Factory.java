/*
 * Dagger factory that turns a Context provider into an AndroidProactiveProtectionDeliveryPlatform.
 * create() stores the provider, and each get() fetches a Context and passes it to newInstance().
 */
package com.tortelix.bridavik.repository.proactive;

import android.content.Context;

import dagger.internal.Provider;

public final class AndroidProactiveProtectionDeliveryPlatform_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private AndroidProactiveProtectionDeliveryPlatform_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidProactiveProtectionDeliveryPlatform get() {
    // The provider is asked again on every get(), and the unchecked cast throws ClassCastException
    // if it yields a non-Context.
    return newInstance((Context) contextProvider.get());
  }

  public static AndroidProactiveProtectionDeliveryPlatform_Factory create(
      Provider contextProvider) {
    return new AndroidProactiveProtectionDeliveryPlatform_Factory(contextProvider);
  }

  public static AndroidProactiveProtectionDeliveryPlatform newInstance(Context context) {
    return new AndroidProactiveProtectionDeliveryPlatform(context);
  }
}
