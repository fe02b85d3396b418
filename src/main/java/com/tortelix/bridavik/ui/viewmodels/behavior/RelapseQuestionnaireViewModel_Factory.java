package com.tortelix.bridavik.ui.viewmodels.behavior;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.behavior.BehaviorCapture;
import com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore;
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository;
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryFeatureFlag;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

/**
 * Builds a RelapseQuestionnaireViewModel from six stored dependency sources. The constructor is
 * private, so instances come only from create().
 */
public final class RelapseQuestionnaireViewModel_Factory implements d_2 {
  private final d_2 repositoryProvider;

  private final d_2 completionStoreProvider;

  private final d_2 behaviorCaptureProvider;

  private final d_2 userManagerProvider;

  private final d_2 relapseRecoveryFeatureFlagProvider;

  private final d_2 savedStateHandleProvider;

  private RelapseQuestionnaireViewModel_Factory(
      d_2 repositoryProvider,
      d_2 completionStoreProvider,
      d_2 behaviorCaptureProvider,
      d_2 userManagerProvider,
      d_2 relapseRecoveryFeatureFlagProvider,
      d_2 savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.completionStoreProvider = completionStoreProvider;
    this.behaviorCaptureProvider = behaviorCaptureProvider;
    this.userManagerProvider = userManagerProvider;
    this.relapseRecoveryFeatureFlagProvider = relapseRecoveryFeatureFlagProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RelapseQuestionnaireViewModel get() {
    // Every call resolves all six dependencies, including the feature flag, and returns a new view
    // model. A source wired to the wrong type fails here with ClassCastException, not at create().
    return newInstance((RelapseQuestionnaireRepository) repositoryProvider.get(), (QuestionnaireCompletionStore) completionStoreProvider.get(), (BehaviorCapture) behaviorCaptureProvider.get(), (UserManager) userManagerProvider.get(), (RelapseRecoveryFeatureFlag) relapseRecoveryFeatureFlagProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static RelapseQuestionnaireViewModel_Factory create(
      d_2 repositoryProvider,
      d_2 completionStoreProvider,
      d_2 behaviorCaptureProvider,
      d_2 userManagerProvider,
      d_2 relapseRecoveryFeatureFlagProvider,
      d_2 savedStateHandleProvider) {
    return new RelapseQuestionnaireViewModel_Factory(repositoryProvider, completionStoreProvider, behaviorCaptureProvider, userManagerProvider, relapseRecoveryFeatureFlagProvider, savedStateHandleProvider);
  }

  /**
   * Takes dependencies that are already resolved. The argument order must stay in step with the
   * RelapseQuestionnaireViewModel constructor.
   */
  public static RelapseQuestionnaireViewModel newInstance(
      RelapseQuestionnaireRepository repository, QuestionnaireCompletionStore completionStore,
      BehaviorCapture behaviorCapture, UserManager userManager,
      RelapseRecoveryFeatureFlag relapseRecoveryFeatureFlag, SavedStateHandle savedState) {
    return new RelapseQuestionnaireViewModel(repository, completionStore, behaviorCapture, userManager, relapseRecoveryFeatureFlag, savedState);
  }
}
