/*
 * Registers app-wide Hilt singletons that bind preference and storage interfaces to concrete
 * classes built from the application context. AppPreferences comes from its getInstance factory
 * and is also handed out as AppearancePreferences, so both types resolve to one object.
 * UserPreferencesRepository is built from the EncryptedUserPreferences and AppPreferences
 * singletons provided here. Hilt creates those dependencies before it calls that method. Each
 * remaining store is constructed directly, once per singleton component.
 */
package com.tortelix.bridavik.di

import android.content.Context

import com.tortelix.bridavik.core.preferences.api.AppearancePreferences
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.features.auth.navigation.PersistentSignupFlowSessionStore
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionStore
import com.tortelix.bridavik.ui.features.mutualaid.DataStoreMutualAidPaneStorage
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidPaneStorage
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsPreferences
import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsStore
import com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesPreferences
import com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesStore
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * 用户偏好数据模块
 */
@Module
@InstallIn(SingletonComponent::class)
object UserPreferencesModule {

    /**
     * Returns the AppPreferences singleton itself rather than building a new object. Code
     * injecting AppearancePreferences therefore reads and writes the same instance as code
     * injecting AppPreferences.
     */
    @Provides
    @Singleton
    fun provideAppearancePreferences(appPreferences: AppPreferences): AppearancePreferences =
        appPreferences

    /**
     * The application context, not an Activity context, is passed in, so the preferences object
     * does not hold onto a screen's lifetime.
     */
    @Provides
    @Singleton
    fun provideAppPreferences(@ApplicationContext context: Context): AppPreferences =
        AppPreferences.getInstance(context)

    @Provides
    @Singleton
    fun provideEncryptedUserPreferences(
        @ApplicationContext context: Context
    ): EncryptedUserPreferences {
        // Hilt calls this at most once per SingletonComponent because of @Singleton. Every
        // injection site shares this one instance.
        return EncryptedUserPreferences(context)
    }

    @Provides
    @Singleton
    fun provideHiddenHomeButtonsStore(
        @ApplicationContext context: Context
    ): HiddenHomeButtonsStore = HiddenHomeButtonsPreferences(context)

    @Provides
    @Singleton
    fun provideMutualAidPaneStorage(
        @ApplicationContext context: Context
    ): MutualAidPaneStorage = DataStoreMutualAidPaneStorage(context)

    @Provides
    @Singleton
    fun providePinnedHomeActivitiesStore(
        @ApplicationContext context: Context
    ): PinnedHomeActivitiesStore = PinnedHomeActivitiesPreferences(context)

    @Provides
    @Singleton
    fun provideSignupFlowSessionStore(
        @ApplicationContext context: Context
    ): SignupFlowSessionStore = PersistentSignupFlowSessionStore(context)

    /**
     * Both arguments are resolved from the singleton providers above. The repository therefore
     * shares state with every other consumer of those two objects.
     */
    @Provides
    @Singleton
    fun provideUserPreferencesRepository(
        encryptedUserPreferences: EncryptedUserPreferences,
        appPreferences: AppPreferences
    ): UserPreferencesRepository {
        return UserPreferencesRepository(encryptedUserPreferences, appPreferences)
    }
}
