/*
 * Supplies SharedPreferencesQuestionnaireCompletionStore instances for Dagger by combining a
 * context, a user manager and the database, each read from its own provider when get runs. create
 * wires the three providers once, and get can then be called any number of times, constructing a
 * new store on each call.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.utils.UserManager;

public final class SharedPreferencesQuestionnaireCompletionStore_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  private final dagger.internal.Provider userManagerProvider;

  private final dagger.internal.Provider databaseProvider;

  /**
   * Private so that create is the only way in. The parameter order of context, user manager and
   * database must match both create and newInstance.
   */
  private SharedPreferencesQuestionnaireCompletionStore_Factory(dagger.internal.Provider contextProvider,
      dagger.internal.Provider userManagerProvider, dagger.internal.Provider databaseProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SharedPreferencesQuestionnaireCompletionStore get() {
    // Asks the providers in the same order as the constructor parameters and casts each result to
    // its expected type.
    return newInstance((Context) contextProvider.get(), (UserManager) userManagerProvider.get(),
        (BridavikDatabase) databaseProvider.get());
  }

  public static SharedPreferencesQuestionnaireCompletionStore_Factory create(
      dagger.internal.Provider contextProvider, dagger.internal.Provider userManagerProvider,
      dagger.internal.Provider databaseProvider) {
    return new SharedPreferencesQuestionnaireCompletionStore_Factory(contextProvider, userManagerProvider, databaseProvider);
  }

  public static SharedPreferencesQuestionnaireCompletionStore newInstance(Context context,
      UserManager userManager, BridavikDatabase database) {
    return new SharedPreferencesQuestionnaireCompletionStore(context, userManager, database);
  }
}
