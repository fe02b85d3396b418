package com.tortelix.bridavik.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.File

import javax.inject.Singleton

import o6.b_2
import q6.q_2
import q6.t_2

@Module
@InstallIn(SingletonComponent::class)
object AudioCacheModule {

    /**
     * Singleton so the whole app shares one instance over the audio_cache directory.
     */
    @Provides
    @Singleton
    fun provideSimpleCache(
        @ApplicationContext context: Context
    ): t_2 {
        // The directory sits under the app cache dir, which Android may clear when storage runs
        // low.
        return t_2(
            File(context.getCacheDir(), "audio_cache"),
            q_2(),
            b_2(context.applicationContext, "exoplayer_internal.db", null, 1)
        )
    }
}
