/*
 * Dagger factory that assembles an AccountManager from seventeen dependencies, among them auth
 * storage, the database, preference stores, sync, analytics cleanup and several behavior and
 * long-term-change owners. create wraps seventeen raw providers. get resolves each one, casts it
 * to its parameter type and forwards all of them to newInstance, which calls the AccountManager
 * constructor in the same positional order. The constructor, create and newInstance must agree
 * position for position. No instance is kept, so each get builds a new AccountManager and asks
 * every provider for its value again.
 */
package com.tortelix.bridavik.domain.auth;

import android.content.Context;

import com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup;
import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AuthUserDao;
import com.tortelix.bridavik.network.repository.AuthRepository;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.repository.UserProfileDataStore;
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionAccountLifecycle;
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;
import com.tortelix.bridavik.repository.behavior.BehaviorUploadWorkController;
import com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore;
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionOwner;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner;
import com.tortelix.bridavik.repository.longtermchange.LongTermReviewOwner;
import com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpController;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

/**
 * Because Factory is used as a raw type, get's declared AccountManager return is a covariant
 * override of the Object-returning get.
 */
public final class AccountManager_Factory implements dagger.internal.Factory {
    /**
     * Fields are in alphabetical order, which is not the wiring order. The constructor below
     * assigns each positional provider to its field by name.
     */
    private final Provider analyticsAccountDeletionCleanupProvider;
    private final Provider applicationContextProvider;
    private final Provider authRepositoryProvider;
    private final Provider authUserDaoProvider;
    private final Provider authorityEligibilityFollowUpControllerProvider;
    private final Provider behaviorEpisodeActionAccountLifecycleProvider;
    private final Provider behaviorEpisodeLifecycleProvider;
    private final Provider behaviorUploadWorkControllerProvider;
    /**
     * Feeds the BridavikDatabase parameter, third in order. Its name does not follow its type name
     * the way most other fields do.
     */
    private final Provider databaseProvider;
    private final Provider encryptedUserPreferencesProvider;
    private final Provider longTermChangeProjectionOwnerProvider;
    private final Provider longTermGoalOwnerProvider;
    private final Provider longTermReviewOwnerProvider;
    private final Provider questionnaireCompletionStoreProvider;
    private final Provider syncRepositoryProvider;
    private final Provider userPreferencesRepositoryProvider;
    private final Provider userProfileDataStoreProvider;

    /**
     * Parameters are positional and all share the type Provider. They must follow newInstance's order,
     * AuthRepository first and LongTermGoalOwner last, not the alphabetical field order above.
     */
    private AccountManager_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider210, Provider provider211, Provider provider212, Provider provider213, Provider provider214, Provider provider215, Provider provider216, Provider provider217) {
        // Full slot order: AuthRepository, AuthUserDao, BridavikDatabase,
        // UserPreferencesRepository, EncryptedUserPreferences, UserProfileDataStore,
        // SyncRepository, AnalyticsAccountDeletionCleanup, QuestionnaireCompletionStore, Context,
        // AuthorityEligibilityFollowUpController, BehaviorEpisodeActionAccountLifecycle,
        // BehaviorUploadWorkController, BehaviorEpisodeLifecycle, LongTermReviewOwner,
        // LongTermChangeProjectionOwner, LongTermGoalOwner.
        this.authRepositoryProvider = provider2;
        this.authUserDaoProvider = provider22;
        this.databaseProvider = provider23;
        this.userPreferencesRepositoryProvider = provider24;
        this.encryptedUserPreferencesProvider = provider25;
        this.userProfileDataStoreProvider = provider26;
        this.syncRepositoryProvider = provider27;
        // The eighth slot, AnalyticsAccountDeletionCleanup, sits between the sync and
        // questionnaire providers. Moving it would shift every later slot.
        this.analyticsAccountDeletionCleanupProvider = provider28;
        this.questionnaireCompletionStoreProvider = provider29;
        // Tenth slot: the Context handed to AccountManager comes from this provider, typed only as
        // Context, and nothing here checks it more narrowly.
        this.applicationContextProvider = provider210;
        // Slots eleven to seventeen are the behavior and long-term owners, in the exact sequence
        // newInstance expects.
        this.authorityEligibilityFollowUpControllerProvider = provider211;
        this.behaviorEpisodeActionAccountLifecycleProvider = provider212;
        this.behaviorUploadWorkControllerProvider = provider213;
        this.behaviorEpisodeLifecycleProvider = provider214;
        this.longTermReviewOwnerProvider = provider215;
        this.longTermChangeProjectionOwnerProvider = provider216;
        this.longTermGoalOwnerProvider = provider217;
    }

    /**
     * Passes all seventeen providers through unchanged and in order, so its parameters carry the
     * same positional contract as the constructor.
     */
    public static AccountManager_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider210, Provider provider211, Provider provider212, Provider provider213, Provider provider214, Provider provider215, Provider provider216, Provider provider217) {
        return new AccountManager_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210, provider211, provider212, provider213, provider214, provider215, provider216, provider217);
    }

    /**
     * Works without providers: it takes resolved values and calls the AccountManager constructor
     * directly. A constructor result cannot be null, so unlike the module-backed factories no
     * checkNotNullFromProvides is needed.
     */
    public static AccountManager newInstance(AuthRepository authRepository, AuthUserDao authUserDao, BridavikDatabase bridavikDatabase, UserPreferencesRepository userPreferencesRepository, EncryptedUserPreferences encryptedUserPreferences, UserProfileDataStore userProfileDataStore, SyncRepository syncRepository, AnalyticsAccountDeletionCleanup analyticsAccountDeletionCleanup, QuestionnaireCompletionStore questionnaireCompletionStore, Context context, AuthorityEligibilityFollowUpController authorityEligibilityFollowUpController, BehaviorEpisodeActionAccountLifecycle behaviorEpisodeActionAccountLifecycle, BehaviorUploadWorkController behaviorUploadWorkController, BehaviorEpisodeLifecycle behaviorEpisodeLifecycle, LongTermReviewOwner longTermReviewOwner, LongTermChangeProjectionOwner longTermChangeProjectionOwner, LongTermGoalOwner longTermGoalOwner) {
        return new AccountManager(authRepository, authUserDao, bridavikDatabase, userPreferencesRepository, encryptedUserPreferences, userProfileDataStore, syncRepository, analyticsAccountDeletionCleanup, questionnaireCompletionStore, context, authorityEligibilityFollowUpController, behaviorEpisodeActionAccountLifecycle, behaviorUploadWorkController, behaviorEpisodeLifecycle, longTermReviewOwner, longTermChangeProjectionOwner, longTermGoalOwner);
    }

    @Override
    public AccountManager get() {
        // Java evaluates arguments left to right, so AuthRepository is requested first and
        // LongTermGoalOwner last. Each call builds a new AccountManager from newly requested
        // dependencies.
        return newInstance((AuthRepository) this.authRepositoryProvider.get(), (AuthUserDao) this.authUserDaoProvider.get(), (BridavikDatabase) this.databaseProvider.get(), (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get(), (EncryptedUserPreferences) this.encryptedUserPreferencesProvider.get(), (UserProfileDataStore) this.userProfileDataStoreProvider.get(), (SyncRepository) this.syncRepositoryProvider.get(), (AnalyticsAccountDeletionCleanup) this.analyticsAccountDeletionCleanupProvider.get(), (QuestionnaireCompletionStore) this.questionnaireCompletionStoreProvider.get(), (Context) this.applicationContextProvider.get(), (AuthorityEligibilityFollowUpController) this.authorityEligibilityFollowUpControllerProvider.get(), (BehaviorEpisodeActionAccountLifecycle) this.behaviorEpisodeActionAccountLifecycleProvider.get(), (BehaviorUploadWorkController) this.behaviorUploadWorkControllerProvider.get(), (BehaviorEpisodeLifecycle) this.behaviorEpisodeLifecycleProvider.get(), (LongTermReviewOwner) this.longTermReviewOwnerProvider.get(), (LongTermChangeProjectionOwner) this.longTermChangeProjectionOwnerProvider.get(), (LongTermGoalOwner) this.longTermGoalOwnerProvider.get());
    }
}
