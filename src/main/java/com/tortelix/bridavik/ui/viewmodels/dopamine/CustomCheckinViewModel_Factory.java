/*
 * Builds CustomCheckinViewModel for Dagger from four Providers. create() stores them, get()
 * resolves each one, and newInstance() passes the results to the constructor. newInstance() can
 * also be called directly with dependencies already in hand, which skips the Providers. The
 * factory holds no state beyond the four Provider references, which the private constructor sets
 * once.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinWorkflow;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class CustomCheckinViewModel_Factory implements dagger.internal.Factory {
  /**
   * The four final Provider fields follow the same order as the constructor and newInstance()
   * parameters, and get() relies on that order for its positional casts.
   */
  private final Provider repositoryProvider;

  private final Provider questionnaireRepositoryProvider;

  private final Provider userManagerProvider;

  private final Provider workflowProvider;

  private CustomCheckinViewModel_Factory(Provider repositoryProvider,
      Provider questionnaireRepositoryProvider,
      Provider userManagerProvider, Provider workflowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.workflowProvider = workflowProvider;
  }

  @Override
  public CustomCheckinViewModel get() {
    // Each call asks every Provider for a value and builds a new view model. A Provider yielding the wrong
    // type throws ClassCastException here.
    return newInstance((CustomCheckinRepository) repositoryProvider.get(), (RelapseQuestionnaireRepository) questionnaireRepositoryProvider.get(), (UserManager) userManagerProvider.get(), (CustomCheckinWorkflow) workflowProvider.get());
  }

  /**
   * Only stores the four Provider values and calls none of them, so nothing is resolved until get().
   */
  public static CustomCheckinViewModel_Factory create(
      Provider repositoryProvider,
      Provider questionnaireRepositoryProvider,
      Provider userManagerProvider, Provider workflowProvider) {
    return new CustomCheckinViewModel_Factory(repositoryProvider, questionnaireRepositoryProvider, userManagerProvider, workflowProvider);
  }

  public static CustomCheckinViewModel newInstance(CustomCheckinRepository repository,
      RelapseQuestionnaireRepository questionnaireRepository, UserManager userManager,
      CustomCheckinWorkflow workflow) {
    // Arguments go to the constructor in the same order. Unlike create(), the four parameter types
    // differ here, so a swapped argument is a compile error.
    return new CustomCheckinViewModel(repository, questionnaireRepository, userManager, workflow);
  }
}
