/*
 * Builds RelapseEpisodeProjectionFactory objects from three providers: create stores them, and get
 * pulls one value from each, casts it to the matching constructor parameter and hands them to
 * newInstance, which calls the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;
import com.tortelix.bridavik.repository.behavior.RelapseEpisodeSourceAdapter;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class RelapseEpisodeProjectionFactory_Factory implements dagger.internal.Factory {
  /**
   * Untyped like its two siblings; the cast in get decides which type this provider must deliver.
   */
  private final Provider lifecycleProvider;

  private final Provider sourceAdapterProvider;

  private final Provider userManagerProvider;

  private RelapseEpisodeProjectionFactory_Factory(
      Provider lifecycleProvider,
      Provider sourceAdapterProvider,
      Provider userManagerProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.sourceAdapterProvider = sourceAdapterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RelapseEpisodeProjectionFactory get() {
    // Reads providers in constructor order (lifecycle, source adapter, user manager); a provider
    // passed to create in the wrong slot fails only here, with a ClassCastException.
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get(), (RelapseEpisodeSourceAdapter) sourceAdapterProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static RelapseEpisodeProjectionFactory_Factory create(
      Provider lifecycleProvider,
      Provider sourceAdapterProvider,
      Provider userManagerProvider) {
    return new RelapseEpisodeProjectionFactory_Factory(lifecycleProvider, sourceAdapterProvider, userManagerProvider);
  }

  public static RelapseEpisodeProjectionFactory newInstance(BehaviorEpisodeLifecycle lifecycle,
      RelapseEpisodeSourceAdapter sourceAdapter, UserManager userManager) {
    return new RelapseEpisodeProjectionFactory(lifecycle, sourceAdapter, userManager);
  }
}
