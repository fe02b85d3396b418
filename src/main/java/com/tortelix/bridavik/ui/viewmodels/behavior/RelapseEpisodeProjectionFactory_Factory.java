package com.tortelix.bridavik.ui.viewmodels.behavior;

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;
import com.tortelix.bridavik.repository.behavior.RelapseEpisodeSourceAdapter;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

/**
 * Builds RelapseEpisodeProjectionFactory from three stored dependency sources. The constructor is
 * private, so instances come only from create().
 */
public final class RelapseEpisodeProjectionFactory_Factory implements d_2 {
  private final d_2 lifecycleProvider;

  private final d_2 sourceAdapterProvider;

  private final d_2 userManagerProvider;

  private RelapseEpisodeProjectionFactory_Factory(
      d_2 lifecycleProvider,
      d_2 sourceAdapterProvider,
      d_2 userManagerProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.sourceAdapterProvider = sourceAdapterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RelapseEpisodeProjectionFactory get() {
    // Resolves all three dependencies on every call, so each call yields a new instance. A source
    // of the wrong type throws ClassCastException here.
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get(), (RelapseEpisodeSourceAdapter) sourceAdapterProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static RelapseEpisodeProjectionFactory_Factory create(
      d_2 lifecycleProvider,
      d_2 sourceAdapterProvider,
      d_2 userManagerProvider) {
    return new RelapseEpisodeProjectionFactory_Factory(lifecycleProvider, sourceAdapterProvider, userManagerProvider);
  }

  /**
   * The argument order must match the RelapseEpisodeProjectionFactory constructor.
   */
  public static RelapseEpisodeProjectionFactory newInstance(BehaviorEpisodeLifecycle lifecycle,
      RelapseEpisodeSourceAdapter sourceAdapter, UserManager userManager) {
    return new RelapseEpisodeProjectionFactory(lifecycle, sourceAdapter, userManager);
  }
}
