package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import com.tortelix.bridavik.repository.YearReasonRepository;
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

/**
 * Builds a new LongTermGoalViewModel on every get(). Nothing is cached here.
 */
public final class LongTermGoalViewModel_Factory implements d_2 {
  private final d_2 ownerProvider;

  private final d_2 longTermChangeProvider;

  private final d_2 yearReasonRepositoryProvider;

  private final d_2 userManagerProvider;

  private LongTermGoalViewModel_Factory(d_2 ownerProvider,
      d_2 longTermChangeProvider,
      d_2 yearReasonRepositoryProvider,
      d_2 userManagerProvider) {
    this.ownerProvider = ownerProvider;
    this.longTermChangeProvider = longTermChangeProvider;
    this.yearReasonRepositoryProvider = yearReasonRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public LongTermGoalViewModel get() {
    // longTermChangeProvider must yield a LongTermChangeVerifiedReadModel, which becomes the
    // longTermChangeRepository argument. Any wrong type fails with ClassCastException.
    return newInstance((LongTermGoalOwner) ownerProvider.get(), (LongTermChangeVerifiedReadModel) longTermChangeProvider.get(), (YearReasonRepository) yearReasonRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  /**
   * The order must be owner, long-term change, year reason repository, user manager. A swap
   * compiles but breaks the casts in get().
   */
  public static LongTermGoalViewModel_Factory create(
      d_2 ownerProvider,
      d_2 longTermChangeProvider,
      d_2 yearReasonRepositoryProvider,
      d_2 userManagerProvider) {
    return new LongTermGoalViewModel_Factory(ownerProvider, longTermChangeProvider, yearReasonRepositoryProvider, userManagerProvider);
  }

  /**
   * Constructs directly from dependencies that are already resolved, bypassing the providers.
   */
  public static LongTermGoalViewModel newInstance(LongTermGoalOwner owner,
      LongTermChangeVerifiedReadModel longTermChangeRepository,
      YearReasonRepository yearReasonRepository, UserManager userManager) {
    return new LongTermGoalViewModel(owner, longTermChangeRepository, yearReasonRepository, userManager);
  }
}
