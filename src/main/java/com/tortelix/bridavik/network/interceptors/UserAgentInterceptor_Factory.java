/*
 * Provides UserAgentInterceptor, which takes no dependencies, through one shared factory that
 * holds no state.
 */
package com.tortelix.bridavik.network.interceptors;

import dagger.internal.Provider;

public final class UserAgentInterceptor_Factory implements dagger.internal.Factory<UserAgentInterceptor> {
  @Override
  public UserAgentInterceptor get() {
    return newInstance();
  }

  public static UserAgentInterceptor_Factory create() {
    // Returns the holder's single factory instead of allocating a new one on each create.
    return InstanceHolder.INSTANCE;
  }

  public static UserAgentInterceptor newInstance() {
    return new UserAgentInterceptor();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, so the shared factory exists only once create
     * is called.
     */
    static final UserAgentInterceptor_Factory INSTANCE = new UserAgentInterceptor_Factory();

    private InstanceHolder() {}
  }
}
