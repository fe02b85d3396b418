/*
 * Builds a separate Room database for IM v2, exposes its conversation and message DAOs, creates
 * the IM API from the app's shared Retrofit and supplies a current-user-id lookup. The database
 * and API are singletons. The DAOs and the id provider are rebuilt for each injection, but the
 * DAOs always come from the one cached Im2Database.
 */
package com.tortelix.bridavik.di

import android.content.Context

import com.tortelix.bridavik.data.im2.local.Im2Database
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao
import com.tortelix.bridavik.data.im2.local.migration.MIGRATION_2_3
import com.tortelix.bridavik.data.im2.local.migration.MIGRATION_3_4
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2CurrentUserIdProvider
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * IM v2 依赖注入模块
 */
@Module
@InstallIn(SingletonComponent::class)
object Im2ProviderModule {

    @Provides
    @Singleton
    fun provideIm2Database(@ApplicationContext context: Context): Im2Database {
        // The application context keeps the database from holding an Activity. The data lives in
        // the file named im2_database.
        val builder = Room.databaseBuilder(context.applicationContext, Im2Database::class.java, "im2_database")
        // Upgrades from version 2 run MIGRATION_2_3 and then MIGRATION_3_4. A start at 3 runs only
        // MIGRATION_3_4.
        builder.addMigrations(MIGRATION_2_3, MIGRATION_3_4)
        // Where no migration path exists, such as from version 1 or a downgrade, Room drops and
        // recreates the tables, so local IM data is lost rather than the app crashing.
        builder.fallbackToDestructiveMigration()
        return builder.build() as Im2Database
    }

    @Provides
    fun provideIm2ConversationDao(db: Im2Database): Im2ConversationDao {
        return db.conversationDao()
    }

    @Provides
    fun provideIm2MessageDao(db: Im2Database): Im2MessageDao {
        return db.messageDao()
    }

    @Provides
    @Singleton
    fun provideIm2Api(retrofit: Retrofit): Im2Api {
        // Retrofit generates the Im2Api implementation from the interface, using the injected
        // instance's base URL, client and converters.
        return retrofit.create(Im2Api::class.java)
    }

    @Provides
    fun provideIm2CurrentUserIdProvider(prefs: EncryptedUserPreferences): Im2CurrentUserIdProvider {
        // The lambda reads preferences on every call rather than once at injection, so a later
        // login or logout is seen. A null, empty or whitespace-only id such as " " yields null.
        return Im2CurrentUserIdProvider { prefs.getUserId()?.takeIf { it.isNotBlank() } }
    }
}
