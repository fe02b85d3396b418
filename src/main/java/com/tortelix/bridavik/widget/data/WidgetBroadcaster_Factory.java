/*
 * Supplies WidgetBroadcaster instances for dependency injection. create stores a Context provider,
 * and each get call reads a fresh Context from it and hands it to newInstance, which calls the
 * constructor.
 */
package com.tortelix.bridavik.widget.data;

import android.content.Context;

import dagger.internal.Provider;

public final class WidgetBroadcaster_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private WidgetBroadcaster_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WidgetBroadcaster get() {
    // The cast from the raw provider fails at run time if it yields a non-Context.
    return newInstance((Context) contextProvider.get());
  }

  public static WidgetBroadcaster_Factory create(Provider contextProvider) {
    return new WidgetBroadcaster_Factory(contextProvider);
  }

  public static WidgetBroadcaster newInstance(Context context) {
    return new WidgetBroadcaster(context);
  }
}
