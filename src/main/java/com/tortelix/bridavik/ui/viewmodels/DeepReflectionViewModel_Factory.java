/*
 * Builds a DeepReflectionViewModel from user preferences, chat, user data and reflection
 * repositories, a user manager, a questionnaire completion store and a SavedStateHandle. create()
 * captures the Providers in fields, get() resolves each one and forwards the values to
 * newInstance(), and newInstance() calls the constructor with the same argument order. The
 * constructor is private, so create() is the only way to obtain the factory. The order of the
 * seven parameters is the same in the constructor, create() and newInstance(), and it must stay in
 * step with the ViewModel's constructor.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.LlmChatRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore;
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

/**
 * Supplies DeepReflectionViewModel instances from seven dependencies, each held as a Provider field and
 * read only when get() runs. Creating the factory therefore touches none of them.
 */
public final class DeepReflectionViewModel_Factory implements dagger.internal.Factory<DeepReflectionViewModel> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<LlmChatRepository> llmChatRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<DopamineReflectionRepository> dopamineReflectionRepositoryProvider;

  private final Provider<QuestionnaireCompletionStore> questionnaireCompletionStoreProvider;

  /**
   * The SavedStateHandle is resolved through its Provider like the other dependencies, so each
   * get() asks for it again instead of reusing one handle held by the factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private DeepReflectionViewModel_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<LlmChatRepository> llmChatRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<DopamineReflectionRepository> dopamineReflectionRepositoryProvider,
      Provider<QuestionnaireCompletionStore> questionnaireCompletionStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.llmChatRepositoryProvider = llmChatRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.dopamineReflectionRepositoryProvider = dopamineReflectionRepositoryProvider;
    this.questionnaireCompletionStoreProvider = questionnaireCompletionStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DeepReflectionViewModel get() {
    // Each call resolves all seven Providers in left-to-right argument order, from user
    // preferences first to the SavedStateHandle last, and constructs a new ViewModel. For example,
    // two calls perform fourteen Provider lookups and return two separate instances. If any
    // Provider throws, the exception propagates before the constructor runs, and no ViewModel is
    // built.
    return newInstance(userPreferencesRepositoryProvider.get(), llmChatRepositoryProvider.get(), userManagerProvider.get(), userDataRepositoryProvider.get(), dopamineReflectionRepositoryProvider.get(), questionnaireCompletionStoreProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * The order of the arguments passed to the private constructor must match its parameter list.
   * Several parameters are repositories of different types, so a swap there fails to compile, but
   * reordering Providers of the same type would compile and silently miswire the dependencies.
   */
  public static DeepReflectionViewModel_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<LlmChatRepository> llmChatRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<DopamineReflectionRepository> dopamineReflectionRepositoryProvider,
      Provider<QuestionnaireCompletionStore> questionnaireCompletionStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DeepReflectionViewModel_Factory(userPreferencesRepositoryProvider, llmChatRepositoryProvider, userManagerProvider, userDataRepositoryProvider, dopamineReflectionRepositoryProvider, questionnaireCompletionStoreProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the ViewModel directly from already-resolved dependencies, skipping every Provider,
   * so callers outside dependency injection can use it with the same seven arguments in the same
   * order.
   */
  public static DeepReflectionViewModel newInstance(
      UserPreferencesRepository userPreferencesRepository, LlmChatRepository llmChatRepository,
      UserManager userManager, UserDataRepository userDataRepository,
      DopamineReflectionRepository dopamineReflectionRepository,
      QuestionnaireCompletionStore questionnaireCompletionStore,
      SavedStateHandle savedStateHandle) {
    return new DeepReflectionViewModel(userPreferencesRepository, llmChatRepository, userManager, userDataRepository, dopamineReflectionRepository, questionnaireCompletionStore, savedStateHandle);
  }
}
