/*
 * Supplies EchartsViewModel instances to Dagger. create hands out one shared factory, while get
 * and newInstance each build a fresh view model on every call.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

import dagger.internal.Provider;

public final class EchartsViewModel_Factory implements dagger.internal.Factory {
  @Override
  public EchartsViewModel get() {
    return newInstance();
  }

  public static EchartsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EchartsViewModel newInstance() {
    return new EchartsViewModel();
  }

  public static final class InstanceHolder {
    static final EchartsViewModel_Factory INSTANCE = new EchartsViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
