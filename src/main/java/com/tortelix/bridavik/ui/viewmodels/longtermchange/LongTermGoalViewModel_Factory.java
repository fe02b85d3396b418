/*
 * Builds LongTermGoalViewModel for Dagger from four providers stored by create. Each get call
 * reads the owner, long-term change, year reason repository and user manager providers in that
 * order, casts each value and passes them to newInstance, which constructs a new view model on
 * every call.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import com.tortelix.bridavik.repository.YearReasonRepository;
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class LongTermGoalViewModel_Factory implements dagger.internal.Factory {
  private final Provider ownerProvider;

  private final Provider longTermChangeProvider;

  private final Provider yearReasonRepositoryProvider;

  private final Provider userManagerProvider;

  private LongTermGoalViewModel_Factory(Provider ownerProvider,
      Provider longTermChangeProvider,
      Provider yearReasonRepositoryProvider,
      Provider userManagerProvider) {
    this.ownerProvider = ownerProvider;
    this.longTermChangeProvider = longTermChangeProvider;
    this.yearReasonRepositoryProvider = yearReasonRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public LongTermGoalViewModel get() {
    // The long-term change value is cast to LongTermChangeVerifiedReadModel, the type newInstance
    // names longTermChangeRepository, so a provider of another type throws ClassCastException
    // here.
    return newInstance((LongTermGoalOwner) ownerProvider.get(), (LongTermChangeVerifiedReadModel) longTermChangeProvider.get(), (YearReasonRepository) yearReasonRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static LongTermGoalViewModel_Factory create(
      Provider ownerProvider,
      Provider longTermChangeProvider,
      Provider yearReasonRepositoryProvider,
      Provider userManagerProvider) {
    return new LongTermGoalViewModel_Factory(ownerProvider, longTermChangeProvider, yearReasonRepositoryProvider, userManagerProvider);
  }

  /**
   * Takes the dependencies directly, so callers skip the providers; the parameter order matches
   * the constructor.
   */
  public static LongTermGoalViewModel newInstance(LongTermGoalOwner owner,
      LongTermChangeVerifiedReadModel longTermChangeRepository,
      YearReasonRepository yearReasonRepository, UserManager userManager) {
    return new LongTermGoalViewModel(owner, longTermChangeRepository, yearReasonRepository, userManager);
  }
}
