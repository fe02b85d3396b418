package com.tortelix.bridavik.ui.viewmodels.dopamine;

import com.tortelix.bridavik.repository.behavior.BehaviorCapture;
import com.tortelix.bridavik.repository.behavior.RelapseEventReadRepository;
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

public final class RelapseEventEditorViewModel_Factory implements d_2 {
  private final d_2 relapseEventsProvider;

  private final d_2 captureProvider;

  private final d_2 questionnaireRepositoryProvider;

  private final d_2 userManagerProvider;

  private RelapseEventEditorViewModel_Factory(
      d_2 relapseEventsProvider,
      d_2 captureProvider,
      d_2 questionnaireRepositoryProvider,
      d_2 userManagerProvider) {
    this.relapseEventsProvider = relapseEventsProvider;
    this.captureProvider = captureProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RelapseEventEditorViewModel get() {
    // Fetches all four dependencies on every call and returns a new view model. A d_2 yielding the
    // wrong type throws ClassCastException.
    return newInstance((RelapseEventReadRepository) relapseEventsProvider.get(), (BehaviorCapture) captureProvider.get(), (RelapseQuestionnaireRepository) questionnaireRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  /**
   * The d_2 arguments are untyped, so a wrong order compiles and fails only when get() casts.
   */
  public static RelapseEventEditorViewModel_Factory create(
      d_2 relapseEventsProvider,
      d_2 captureProvider,
      d_2 questionnaireRepositoryProvider,
      d_2 userManagerProvider) {
    return new RelapseEventEditorViewModel_Factory(relapseEventsProvider, captureProvider, questionnaireRepositoryProvider, userManagerProvider);
  }

  /**
   * Order must match the RelapseEventEditorViewModel constructor, so change both together.
   */
  public static RelapseEventEditorViewModel newInstance(
      RelapseEventReadRepository relapseEventsRepository, BehaviorCapture capture,
      RelapseQuestionnaireRepository questionnaireRepository, UserManager userManager) {
    return new RelapseEventEditorViewModel(relapseEventsRepository, capture, questionnaireRepository, userManager);
  }
}
