package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.utils.UserManager;

/**
 * Holds three sources and builds a new SharedPreferencesQuestionnaireCompletionStore on every
 * get(), never reusing an earlier one.
 */
public final class SharedPreferencesQuestionnaireCompletionStore_Factory implements md.d_2 {
  private final md.d_2 contextProvider;

  private final md.d_2 userManagerProvider;

  private final md.d_2 databaseProvider;

  private SharedPreferencesQuestionnaireCompletionStore_Factory(md.d_2 contextProvider,
      md.d_2 userManagerProvider, md.d_2 databaseProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SharedPreferencesQuestionnaireCompletionStore get() {
    // Sources are read in constructor order: context, user manager, then database. Keep the casts
    // aligned with that order when adding or reordering a dependency.
    return newInstance((Context) contextProvider.get(), (UserManager) userManagerProvider.get(),
        (BridavikDatabase) databaseProvider.get());
  }

  public static SharedPreferencesQuestionnaireCompletionStore_Factory create(
      md.d_2 contextProvider, md.d_2 userManagerProvider,
      md.d_2 databaseProvider) {
    return new SharedPreferencesQuestionnaireCompletionStore_Factory(contextProvider, userManagerProvider, databaseProvider);
  }

  public static SharedPreferencesQuestionnaireCompletionStore newInstance(Context context,
      UserManager userManager, BridavikDatabase database) {
    return new SharedPreferencesQuestionnaireCompletionStore(context, userManager, database);
  }
}
