/*
 * Builds RelapseQuestionnaireViewModel instances from six providers. create stores the providers
 * in a fixed order; each get call pulls one value from every provider, casts it to the
 * constructor's parameter type and passes the set to newInstance, which calls the constructor.
 * Nothing is cached here, so each get yields a new view model.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.behavior.BehaviorCapture;
import com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore;
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository;
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryFeatureFlag;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class RelapseQuestionnaireViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private final Provider completionStoreProvider;

  private final Provider behaviorCaptureProvider;

  private final Provider userManagerProvider;

  /**
   * Supplies the RelapseRecoveryFeatureFlag object; it is read only when get builds a view model,
   * not when create runs.
   */
  private final Provider relapseRecoveryFeatureFlagProvider;

  /**
   * Provides the SavedStateHandle passed as the last constructor argument.
   */
  private final Provider savedStateHandleProvider;

  private RelapseQuestionnaireViewModel_Factory(
      Provider repositoryProvider,
      Provider completionStoreProvider,
      Provider behaviorCaptureProvider,
      Provider userManagerProvider,
      Provider relapseRecoveryFeatureFlagProvider,
      Provider savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.completionStoreProvider = completionStoreProvider;
    this.behaviorCaptureProvider = behaviorCaptureProvider;
    this.userManagerProvider = userManagerProvider;
    this.relapseRecoveryFeatureFlagProvider = relapseRecoveryFeatureFlagProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RelapseQuestionnaireViewModel get() {
    // Six provider lookups in constructor order; a provider in the wrong slot of create still
    // compiles, since all are untyped, but throws ClassCastException here.
    return newInstance((RelapseQuestionnaireRepository) repositoryProvider.get(), (QuestionnaireCompletionStore) completionStoreProvider.get(), (BehaviorCapture) behaviorCaptureProvider.get(), (UserManager) userManagerProvider.get(), (RelapseRecoveryFeatureFlag) relapseRecoveryFeatureFlagProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static RelapseQuestionnaireViewModel_Factory create(
      Provider repositoryProvider,
      Provider completionStoreProvider,
      Provider behaviorCaptureProvider,
      Provider userManagerProvider,
      Provider relapseRecoveryFeatureFlagProvider,
      Provider savedStateHandleProvider) {
    return new RelapseQuestionnaireViewModel_Factory(repositoryProvider, completionStoreProvider, behaviorCaptureProvider, userManagerProvider, relapseRecoveryFeatureFlagProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path with no providers, casts or null checks.
   */
  public static RelapseQuestionnaireViewModel newInstance(
      RelapseQuestionnaireRepository repository, QuestionnaireCompletionStore completionStore,
      BehaviorCapture behaviorCapture, UserManager userManager,
      RelapseRecoveryFeatureFlag relapseRecoveryFeatureFlag, SavedStateHandle savedState) {
    return new RelapseQuestionnaireViewModel(repository, completionStore, behaviorCapture, userManager, relapseRecoveryFeatureFlag, savedState);
  }
}
