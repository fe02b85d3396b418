/*
 * Hilt module giving the app one Media3 SimpleCache for audio in cacheDir/audio_cache, with the
 * cache index kept through a StandaloneDatabaseProvider database.
 */
package com.tortelix.bridavik.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.File

import javax.inject.Singleton

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

@Module
@InstallIn(SingletonComponent::class)
object AudioCacheModule {

    @Provides
    @Singleton
    fun provideSimpleCache(
        @ApplicationContext context: Context
    ): SimpleCache {
        // Must stay a singleton, because SimpleCache locks its folder and a second instance on the
        // same folder throws. NoOpCacheEvictor never evicts, so the cache size is unbounded.
        return SimpleCache(
            File(context.getCacheDir(), "audio_cache"),
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(context.applicationContext)
        )
    }
}
