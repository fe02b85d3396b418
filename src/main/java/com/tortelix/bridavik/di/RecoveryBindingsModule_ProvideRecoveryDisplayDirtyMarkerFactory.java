package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;

import java.util.Objects;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.Lazy;

/**
 * Builds RecoveryDisplayDirtyMarker from the snapshot DAO and a recommendation coordinator. The
 * coordinator is passed on as a provider, not a resolved object, because this factory never calls
 * get() on it.
 */
public final class RecoveryBindingsModule_ProvideRecoveryDisplayDirtyMarkerFactory implements dagger.internal.Factory<RecoveryDisplayDirtyMarker> {
  private final Provider<RecoveryDisplaySnapshotDao> daoProvider;

  /**
   * This is a raw Provider, so the coordinator's element type is not checked at compile time
   * here.
   */
  private final Provider recommendationCoordinatorProvider;

  private RecoveryBindingsModule_ProvideRecoveryDisplayDirtyMarkerFactory(
      Provider<RecoveryDisplaySnapshotDao> daoProvider,
      Provider recommendationCoordinatorProvider) {
    this.daoProvider = daoProvider;
    this.recommendationCoordinatorProvider = recommendationCoordinatorProvider;
  }

  @Override
  public RecoveryDisplayDirtyMarker get() {
    RecoveryDisplaySnapshotDao dao = daoProvider.get();
    // A null field fails the instanceof test and reaches Objects.requireNonNull, which throws
    // NullPointerException. When the field is not a Lazy, every get() creates a new
    // DoubleCheck wrapper.
    Provider coordinatorProvider = this.recommendationCoordinatorProvider;
    // Reuse the provider when it is already a Lazy, otherwise wrap it.
    return provideRecoveryDisplayDirtyMarker(dao,
        coordinatorProvider instanceof Lazy ? (Lazy) coordinatorProvider
            : DoubleCheck.lazy(Objects.requireNonNull(coordinatorProvider)));
  }

  public static RecoveryBindingsModule_ProvideRecoveryDisplayDirtyMarkerFactory create(
      Provider<RecoveryDisplaySnapshotDao> daoProvider,
      Provider recommendationCoordinatorProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryDisplayDirtyMarkerFactory(daoProvider, recommendationCoordinatorProvider);
  }

  public static RecoveryDisplayDirtyMarker provideRecoveryDisplayDirtyMarker(
      RecoveryDisplaySnapshotDao dao, Lazy recommendationCoordinator) {
    RecoveryDisplayDirtyMarker marker = RecoveryBindingsModule.INSTANCE.provideRecoveryDisplayDirtyMarker(dao, recommendationCoordinator);
    Preconditions.checkNotNullFromProvides(marker);
    return marker;
  }
}
