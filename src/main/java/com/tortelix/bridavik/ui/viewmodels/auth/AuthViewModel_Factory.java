/*
 * Builds AuthViewModel instances for dependency injection from nine stored providers. create wraps
 * the providers in a new factory. get pulls one value from each provider and hands them to
 * newInstance, which calls the AuthViewModel constructor. The factory keeps no state beyond the
 * provider references, so the provider passed in decides whether a dependency is shared between
 * view models or made fresh on every get. The parameter order of create, the constructor, get and
 * newInstance must stay in step with the AuthViewModel constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter;
import com.tortelix.bridavik.domain.auth.AccountManager;
import com.tortelix.bridavik.domain.auth.ThirdPartyAuthManager;
import com.tortelix.bridavik.domain.auth.UserOperationsManager;
import com.tortelix.bridavik.domain.auth.ValidateLaunchSessionUseCase;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class AuthViewModel_Factory implements dagger.internal.Factory<AuthViewModel> {
  /**
   * Providers are kept instead of resolved values, so nothing is looked up until get runs; the
   * same holds for the eight fields below.
   */
  private final Provider<UserOperationsManager> userOperationsManagerProvider;

  private final Provider<ThirdPartyAuthManager> thirdPartyAuthManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ValidateLaunchSessionUseCase> validateLaunchSessionProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  private final Provider<SignupFlowSessionCoordinator> signupFlowSessionCoordinatorProvider;

  private final Provider<TypedAnalyticsRecorder> typedAnalyticsRecorderProvider;

  private final Provider<AuthPaidActivationAdapter> authPaidActivationAdapterProvider;

  /**
   * Private so that instances come only from create; it only stores the references and checks none
   * of them for null.
   */
  private AuthViewModel_Factory(Provider<UserOperationsManager> userOperationsManagerProvider,
      Provider<ThirdPartyAuthManager> thirdPartyAuthManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ValidateLaunchSessionUseCase> validateLaunchSessionProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider<SignupFlowSessionCoordinator> signupFlowSessionCoordinatorProvider,
      Provider<TypedAnalyticsRecorder> typedAnalyticsRecorderProvider,
      Provider<AuthPaidActivationAdapter> authPaidActivationAdapterProvider) {
    this.userOperationsManagerProvider = userOperationsManagerProvider;
    this.thirdPartyAuthManagerProvider = thirdPartyAuthManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.validateLaunchSessionProvider = validateLaunchSessionProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.signupFlowSessionCoordinatorProvider = signupFlowSessionCoordinatorProvider;
    this.typedAnalyticsRecorderProvider = typedAnalyticsRecorderProvider;
    this.authPaidActivationAdapterProvider = authPaidActivationAdapterProvider;
  }

  @Override
  public AuthViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order; if one
    // throws, the later ones are never called and no view model is built.
    return newInstance(userOperationsManagerProvider.get(), thirdPartyAuthManagerProvider.get(), accountManagerProvider.get(), validateLaunchSessionProvider.get(), userPreferencesRepositoryProvider.get(), encryptedUserPreferencesProvider.get(), signupFlowSessionCoordinatorProvider.get(), typedAnalyticsRecorderProvider.get(), authPaidActivationAdapterProvider.get());
  }

  /**
   * Returns a new factory on each call and caches nothing, so two calls with the same providers
   * give two distinct factories.
   */
  public static AuthViewModel_Factory create(
      Provider<UserOperationsManager> userOperationsManagerProvider,
      Provider<ThirdPartyAuthManager> thirdPartyAuthManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ValidateLaunchSessionUseCase> validateLaunchSessionProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider<SignupFlowSessionCoordinator> signupFlowSessionCoordinatorProvider,
      Provider<TypedAnalyticsRecorder> typedAnalyticsRecorderProvider,
      Provider<AuthPaidActivationAdapter> authPaidActivationAdapterProvider) {
    return new AuthViewModel_Factory(userOperationsManagerProvider, thirdPartyAuthManagerProvider, accountManagerProvider, validateLaunchSessionProvider, userPreferencesRepositoryProvider, encryptedUserPreferencesProvider, signupFlowSessionCoordinatorProvider, typedAnalyticsRecorderProvider, authPaidActivationAdapterProvider);
  }

  /**
   * Skips the providers, so code that already holds the nine dependencies can build the view model
   * directly; every call creates a new AuthViewModel.
   */
  public static AuthViewModel newInstance(UserOperationsManager userOperationsManager,
      ThirdPartyAuthManager thirdPartyAuthManager, AccountManager accountManager,
      ValidateLaunchSessionUseCase validateLaunchSessionUseCase,
      UserPreferencesRepository userPreferencesRepository,
      EncryptedUserPreferences encryptedUserPreferences,
      SignupFlowSessionCoordinator signupFlowSessionCoordinator,
      TypedAnalyticsRecorder typedAnalyticsRecorder,
      AuthPaidActivationAdapter authPaidActivationAdapter) {
    // Arguments are passed by position, so this order alone ties each dependency to its
    // constructor parameter.
    return new AuthViewModel(userOperationsManager, thirdPartyAuthManager, accountManager, validateLaunchSessionUseCase, userPreferencesRepository, encryptedUserPreferences, signupFlowSessionCoordinator, typedAnalyticsRecorder, authPaidActivationAdapter);
  }
}
