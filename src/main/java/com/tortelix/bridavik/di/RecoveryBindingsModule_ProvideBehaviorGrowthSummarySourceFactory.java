/*
 * Adapts a RetrofitBehaviorGrowthSummaryRepository into the BehaviorGrowthSummarySource binding.
 * get() pulls the repository from its provider and hands it to RecoveryBindingsModule.INSTANCE,
 * and the static provide method null-checks what the module returns before passing it on.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummarySource;
import com.tortelix.bridavik.repository.recovery.RetrofitBehaviorGrowthSummaryRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideBehaviorGrowthSummarySourceFactory implements dagger.internal.Factory<BehaviorGrowthSummarySource> {
  private final Provider<RetrofitBehaviorGrowthSummaryRepository> repositoryProvider;

  private RecoveryBindingsModule_ProvideBehaviorGrowthSummarySourceFactory(
      Provider<RetrofitBehaviorGrowthSummaryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BehaviorGrowthSummarySource get() {
    // Resolves the repository again on every call and delegates to the static provide method, so
    // any caching comes from the injected provider, not from this factory.
    return provideBehaviorGrowthSummarySource(repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvideBehaviorGrowthSummarySourceFactory create(
      Provider<RetrofitBehaviorGrowthSummaryRepository> repositoryProvider) {
    return new RecoveryBindingsModule_ProvideBehaviorGrowthSummarySourceFactory(repositoryProvider);
  }

  public static BehaviorGrowthSummarySource provideBehaviorGrowthSummarySource(
      RetrofitBehaviorGrowthSummaryRepository repository) {
    BehaviorGrowthSummarySource source = RecoveryBindingsModule.INSTANCE.provideBehaviorGrowthSummarySource(repository);
    // A null from the module throws NullPointerException here instead of reaching the caller.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
