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

import md.Provider2;

/**
 * Supplies AuthViewModel instances from nine providers. Nothing is resolved at construction, so a
 * dependency is fetched only when an instance is requested.
 */
public final class AuthViewModel_Factory implements Provider2<AuthViewModel> {
  private final Provider2<UserOperationsManager> userOperationsManagerProvider;

  private final Provider2<ThirdPartyAuthManager> thirdPartyAuthManagerProvider;

  private final Provider2<AccountManager> accountManagerProvider;

  private final Provider2<ValidateLaunchSessionUseCase> validateLaunchSessionProvider;

  private final Provider2<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  private final Provider2<SignupFlowSessionCoordinator> signupFlowSessionCoordinatorProvider;

  private final Provider2<TypedAnalyticsRecorder> typedAnalyticsRecorderProvider;

  private final Provider2<AuthPaidActivationAdapter> authPaidActivationAdapterProvider;

  /**
   * Private so that instances come only through create. The providers are stored as given, with no
   * null check.
   */
  private AuthViewModel_Factory(Provider2<UserOperationsManager> userOperationsManagerProvider,
      Provider2<ThirdPartyAuthManager> thirdPartyAuthManagerProvider,
      Provider2<AccountManager> accountManagerProvider,
      Provider2<ValidateLaunchSessionUseCase> validateLaunchSessionProvider,
      Provider2<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider2<SignupFlowSessionCoordinator> signupFlowSessionCoordinatorProvider,
      Provider2<TypedAnalyticsRecorder> typedAnalyticsRecorderProvider,
      Provider2<AuthPaidActivationAdapter> authPaidActivationAdapterProvider) {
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
    // Each call resolves all nine providers again and builds a new AuthViewModel. Java evaluates
    // the arguments left to right, so dependencies are fetched in the listed order. If one get
    // throws, no view model is built.
    return newInstance(userOperationsManagerProvider.get(), thirdPartyAuthManagerProvider.get(), accountManagerProvider.get(), validateLaunchSessionProvider.get(), userPreferencesRepositoryProvider.get(), encryptedUserPreferencesProvider.get(), signupFlowSessionCoordinatorProvider.get(), typedAnalyticsRecorderProvider.get(), authPaidActivationAdapterProvider.get());
  }

  /**
   * The parameter order follows the AuthViewModel constructor. No provider is resolved here.
   */
  public static AuthViewModel_Factory create(
      Provider2<UserOperationsManager> userOperationsManagerProvider,
      Provider2<ThirdPartyAuthManager> thirdPartyAuthManagerProvider,
      Provider2<AccountManager> accountManagerProvider,
      Provider2<ValidateLaunchSessionUseCase> validateLaunchSessionProvider,
      Provider2<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider2<SignupFlowSessionCoordinator> signupFlowSessionCoordinatorProvider,
      Provider2<TypedAnalyticsRecorder> typedAnalyticsRecorderProvider,
      Provider2<AuthPaidActivationAdapter> authPaidActivationAdapterProvider) {
    return new AuthViewModel_Factory(userOperationsManagerProvider, thirdPartyAuthManagerProvider, accountManagerProvider, validateLaunchSessionProvider, userPreferencesRepositoryProvider, encryptedUserPreferencesProvider, signupFlowSessionCoordinatorProvider, typedAnalyticsRecorderProvider, authPaidActivationAdapterProvider);
  }

  /**
   * Builds the view model straight from dependencies that are already resolved, bypassing the
   * providers entirely.
   */
  public static AuthViewModel newInstance(UserOperationsManager userOperationsManager,
      ThirdPartyAuthManager thirdPartyAuthManager, AccountManager accountManager,
      ValidateLaunchSessionUseCase validateLaunchSessionUseCase,
      UserPreferencesRepository userPreferencesRepository,
      EncryptedUserPreferences encryptedUserPreferences,
      SignupFlowSessionCoordinator signupFlowSessionCoordinator,
      TypedAnalyticsRecorder typedAnalyticsRecorder,
      AuthPaidActivationAdapter authPaidActivationAdapter) {
    return new AuthViewModel(userOperationsManager, thirdPartyAuthManager, accountManager, validateLaunchSessionUseCase, userPreferencesRepository, encryptedUserPreferences, signupFlowSessionCoordinator, typedAnalyticsRecorder, authPaidActivationAdapter);
  }
}
