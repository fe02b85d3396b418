/*
 * Constructs CustomCheckinWorkflow objects for Dagger, combining the custom check-in repository
 * with user data, the challenge repository and a recovery display dirty marker. The providers are
 * stored when create() runs and are resolved only when get() runs, so building the factory itself
 * triggers none of them.
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CustomCheckinWorkflow_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  // Despite the field name, get() casts this provider's value to UserDataRepository, not to a DAO.
  private final Provider userDataProvider;

  private final Provider challengesProvider;

  private final Provider recoveryDisplayProvider;

  private CustomCheckinWorkflow_Factory(Provider repositoryProvider,
      Provider userDataProvider,
      Provider challengesProvider,
      Provider recoveryDisplayProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userDataProvider = userDataProvider;
    this.challengesProvider = challengesProvider;
    this.recoveryDisplayProvider = recoveryDisplayProvider;
  }

  @Override
  public CustomCheckinWorkflow get() {
    // Resolves the four providers in the constructor's order and returns a new workflow on every
    // call.
    return newInstance((CustomCheckinRepository) repositoryProvider.get(), (UserDataRepository) userDataProvider.get(), (ChallengeRepository) challengesProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayProvider.get());
  }

  public static CustomCheckinWorkflow_Factory create(
      Provider repositoryProvider,
      Provider userDataProvider,
      Provider challengesProvider,
      Provider recoveryDisplayProvider) {
    return new CustomCheckinWorkflow_Factory(repositoryProvider, userDataProvider, challengesProvider, recoveryDisplayProvider);
  }

  // Usable without providers when all four dependencies are already at hand; get() also routes
  // through here.
  public static CustomCheckinWorkflow newInstance(CustomCheckinRepository repository,
      UserDataRepository userData, ChallengeRepository challenges,
      RecoveryDisplayDirtyMarker recoveryDisplay) {
    return new CustomCheckinWorkflow(repository, userData, challenges, recoveryDisplay);
  }
}
