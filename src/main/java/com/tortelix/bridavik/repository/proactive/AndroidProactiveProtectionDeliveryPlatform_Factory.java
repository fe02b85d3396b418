package com.tortelix.bridavik.repository.proactive;

import android.content.Context;

import md.d_2;

/**
 * Each get() builds a new delivery platform, reading the Context from contextProvider at call
 * time, not at create().
 */
public final class AndroidProactiveProtectionDeliveryPlatform_Factory implements d_2 {
  private final d_2 contextProvider;

  private AndroidProactiveProtectionDeliveryPlatform_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidProactiveProtectionDeliveryPlatform get() {
    return newInstance((Context) contextProvider.get());
  }

  /**
   * The constructor is private, so create() is the only way to obtain this factory.
   */
  public static AndroidProactiveProtectionDeliveryPlatform_Factory create(
      d_2 contextProvider) {
    return new AndroidProactiveProtectionDeliveryPlatform_Factory(contextProvider);
  }

  public static AndroidProactiveProtectionDeliveryPlatform newInstance(Context context) {
    return new AndroidProactiveProtectionDeliveryPlatform(context);
  }
}
