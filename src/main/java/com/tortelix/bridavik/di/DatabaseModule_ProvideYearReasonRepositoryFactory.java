/*
 * Combines a YearReasonDao and a SyncRepository into a YearReasonRepository: get() resolves both
 * providers and passes them to the static provideYearReasonRepository, which delegates to
 * DatabaseModule.INSTANCE and rejects null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.YearReasonDao;
import com.tortelix.bridavik.repository.YearReasonRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideYearReasonRepositoryFactory implements dagger.internal.Factory {
  /**
   * Supplies the DAO directly; this factory has no database provider.
   */
  private final Provider daoProvider;

  private final Provider syncRepositoryProvider;

  private DatabaseModule_ProvideYearReasonRepositoryFactory(Provider daoProvider,
      Provider syncRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public YearReasonRepository get() {
    // The DAO provider is called before the sync repository provider, since Java evaluates
    // arguments left to right.
    return provideYearReasonRepository((YearReasonDao) daoProvider.get(), (SyncRepository) syncRepositoryProvider.get());
  }

  public static DatabaseModule_ProvideYearReasonRepositoryFactory create(
      Provider daoProvider, Provider syncRepositoryProvider) {
    return new DatabaseModule_ProvideYearReasonRepositoryFactory(daoProvider, syncRepositoryProvider);
  }

  public static YearReasonRepository provideYearReasonRepository(YearReasonDao dao,
      SyncRepository syncRepository) {
    YearReasonRepository repository = DatabaseModule.INSTANCE.provideYearReasonRepository(dao, syncRepository);
    // Throws NullPointerException if the module yields null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
