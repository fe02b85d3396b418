/*
 * Supplies the shadow feature flag as one shared singleton backed by the rollout controls.
 */
package com.tortelix.bridavik.repository.streak

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object CurrentStreakShadowConfigModule {
    /**
     * The lambda calls shadowEnabled() on every check, so the flag reflects the controls' current
     * answer instead of capturing it once.
     */
    @Provides
    @Singleton
    fun provideCurrentStreakShadowFeatureFlag(
        controls: AbstinenceRolloutControls,
    ): CurrentStreakShadowFeatureFlag =
        CurrentStreakShadowFeatureFlag { controls.shadowEnabled() }
}
