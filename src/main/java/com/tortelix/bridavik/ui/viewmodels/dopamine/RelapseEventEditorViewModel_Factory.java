/*
 * Builds RelapseEventEditorViewModel for Dagger from four Providers: relapse event reads, behavior
 * capture, questionnaire and user manager. create() only stores them, get() resolves them on each
 * call, and newInstance() passes the results to the constructor in the same order. newInstance()
 * can also be called directly when the dependencies are already available, skipping the Providers
 * entirely.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import com.tortelix.bridavik.repository.behavior.BehaviorCapture;
import com.tortelix.bridavik.repository.behavior.RelapseEventReadRepository;
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class RelapseEventEditorViewModel_Factory implements dagger.internal.Factory {
  /**
   * Named for relapse events, but get() casts its value to RelapseEventReadRepository, and it
   * reaches newInstance() as relapseEventsRepository.
   */
  private final Provider relapseEventsProvider;

  private final Provider captureProvider;

  private final Provider questionnaireRepositoryProvider;

  private final Provider userManagerProvider;

  private RelapseEventEditorViewModel_Factory(
      Provider relapseEventsProvider,
      Provider captureProvider,
      Provider questionnaireRepositoryProvider,
      Provider userManagerProvider) {
    // Plain assignments with no Provider called. The constructor is private, so create() is the
    // only way to obtain a factory.
    this.relapseEventsProvider = relapseEventsProvider;
    this.captureProvider = captureProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RelapseEventEditorViewModel get() {
    // Fetches all four dependencies on every call and returns a new view model. A Provider yielding the
    // wrong type throws ClassCastException.
    return newInstance((RelapseEventReadRepository) relapseEventsProvider.get(), (BehaviorCapture) captureProvider.get(), (RelapseQuestionnaireRepository) questionnaireRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  /**
   * The Provider arguments are untyped, so a wrong order compiles and fails only when get() casts.
   */
  public static RelapseEventEditorViewModel_Factory create(
      Provider relapseEventsProvider,
      Provider captureProvider,
      Provider questionnaireRepositoryProvider,
      Provider userManagerProvider) {
    return new RelapseEventEditorViewModel_Factory(relapseEventsProvider, captureProvider, questionnaireRepositoryProvider, userManagerProvider);
  }

  public static RelapseEventEditorViewModel newInstance(
      RelapseEventReadRepository relapseEventsRepository, BehaviorCapture capture,
      RelapseQuestionnaireRepository questionnaireRepository, UserManager userManager) {
    // The typed parameters catch argument-order mistakes at compile time, which create() cannot
    // do, and each call returns a new view model.
    return new RelapseEventEditorViewModel(relapseEventsRepository, capture, questionnaireRepository, userManager);
  }
}
