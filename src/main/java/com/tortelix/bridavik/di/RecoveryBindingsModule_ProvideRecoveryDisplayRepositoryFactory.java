/*
 * Assembles the RecoveryDisplayRepository binding from the snapshot DAO, the RecoveryRepository
 * and the UserManager. get() resolves each provider and passes the three values to
 * RecoveryBindingsModule.INSTANCE, and the static provide method null-checks the result. The
 * RecoveryDisplaySource factory takes this repository as its input.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideRecoveryDisplayRepositoryFactory implements dagger.internal.Factory<RecoveryDisplayRepository> {
  private final Provider<RecoveryDisplaySnapshotDao> daoProvider;

  private final Provider<RecoveryRepository> recoveryRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Fields are assigned once here; only create() calls this private constructor.
   */
  private RecoveryBindingsModule_ProvideRecoveryDisplayRepositoryFactory(
      Provider<RecoveryDisplaySnapshotDao> daoProvider,
      Provider<RecoveryRepository> recoveryRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.daoProvider = daoProvider;
    this.recoveryRepositoryProvider = recoveryRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RecoveryDisplayRepository get() {
    // Arguments are resolved in order: DAO, recovery repository, user manager. If one provider
    // throws, the later ones are not asked and the module is not called.
    return provideRecoveryDisplayRepository(daoProvider.get(), recoveryRepositoryProvider.get(), userManagerProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryDisplayRepositoryFactory create(
      Provider<RecoveryDisplaySnapshotDao> daoProvider,
      Provider<RecoveryRepository> recoveryRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryDisplayRepositoryFactory(daoProvider, recoveryRepositoryProvider, userManagerProvider);
  }

  public static RecoveryDisplayRepository provideRecoveryDisplayRepository(
      RecoveryDisplaySnapshotDao dao, RecoveryRepository recoveryRepository, UserManager userManager) {
    RecoveryDisplayRepository repository = RecoveryBindingsModule.INSTANCE.provideRecoveryDisplayRepository(dao, recoveryRepository, userManager);
    // NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
