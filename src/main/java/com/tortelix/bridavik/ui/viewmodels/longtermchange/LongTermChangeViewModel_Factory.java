/*
 * Builds LongTermChangeViewModel for Dagger from four providers stored by create. Each get call
 * asks every provider for a value, casts it to the matching constructor type and passes the four
 * to newInstance, which constructs a new view model each time. The argument order must match the
 * constructor: user manager, read model, horizon preference, evidence reader.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import com.tortelix.bridavik.repository.longtermchange.LongTermChangeHorizonPreference;
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel;
import com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceReader;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class LongTermChangeViewModel_Factory implements dagger.internal.Factory {
  private final Provider userManagerProvider;

  private final Provider readModelProvider;

  private final Provider horizonPreferenceProvider;

  private final Provider evidenceReaderProvider;

  /**
   * This constructor is private, so instances come only through create, which takes the providers
   * in constructor-argument order.
   */
  private LongTermChangeViewModel_Factory(Provider userManagerProvider,
      Provider readModelProvider,
      Provider horizonPreferenceProvider,
      Provider evidenceReaderProvider) {
    this.userManagerProvider = userManagerProvider;
    this.readModelProvider = readModelProvider;
    this.horizonPreferenceProvider = horizonPreferenceProvider;
    this.evidenceReaderProvider = evidenceReaderProvider;
  }

  @Override
  public LongTermChangeViewModel get() {
    // These casts run on untyped providers, so a provider bound to another type throws
    // ClassCastException here on get, not when the factory is created.
    return newInstance((UserManager) userManagerProvider.get(), (LongTermChangeVerifiedReadModel) readModelProvider.get(), (LongTermChangeHorizonPreference) horizonPreferenceProvider.get(), (LongTermCheckpointEvidenceReader) evidenceReaderProvider.get());
  }

  public static LongTermChangeViewModel_Factory create(Provider userManagerProvider,
      Provider readModelProvider,
      Provider horizonPreferenceProvider,
      Provider evidenceReaderProvider) {
    return new LongTermChangeViewModel_Factory(userManagerProvider, readModelProvider, horizonPreferenceProvider, evidenceReaderProvider);
  }

  public static LongTermChangeViewModel newInstance(UserManager userManager,
      LongTermChangeVerifiedReadModel readModel,
      LongTermChangeHorizonPreference horizonPreference,
      LongTermCheckpointEvidenceReader evidenceReader) {
    return new LongTermChangeViewModel(userManager, readModel, horizonPreference, evidenceReader);
  }
}
