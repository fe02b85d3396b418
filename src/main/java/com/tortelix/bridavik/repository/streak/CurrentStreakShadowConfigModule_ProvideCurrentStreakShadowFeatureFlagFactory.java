/*
 * Supplies the dependency graph with the current-streak shadow feature flag, which the config
 * module singleton builds from the abstinence rollout controls. create() stores the controls
 * provider. Each get() pulls controls from that provider and routes them through the static
 * provide method. This factory keeps no flag instance of its own.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class CurrentStreakShadowConfigModule_ProvideCurrentStreakShadowFeatureFlagFactory implements dagger.internal.Factory {
    /**
     * Raw provider of AbstinenceRolloutControls; get() casts whatever it returns to that type
     * before use.
     */
    private final Provider controlsProvider;

    private CurrentStreakShadowConfigModule_ProvideCurrentStreakShadowFeatureFlagFactory(Provider controlsProvider) {
        this.controlsProvider = controlsProvider;
    }

    public static CurrentStreakShadowConfigModule_ProvideCurrentStreakShadowFeatureFlagFactory create(Provider controlsProvider) {
        return new CurrentStreakShadowConfigModule_ProvideCurrentStreakShadowFeatureFlagFactory(controlsProvider);
    }

    /**
     * The flag comes from the module singleton and passes Preconditions.checkNotNullFromProvides before it is
     * returned. Direct callers and get() both go through this one path.
     */
    public static CurrentStreakShadowFeatureFlag provideCurrentStreakShadowFeatureFlag(AbstinenceRolloutControls abstinenceRolloutControls) {
        CurrentStreakShadowFeatureFlag flag = CurrentStreakShadowConfigModule.INSTANCE.provideCurrentStreakShadowFeatureFlag(abstinenceRolloutControls);
        Preconditions.checkNotNullFromProvides(flag);
        return flag;
    }

    @Override
    public CurrentStreakShadowFeatureFlag get() {
        return provideCurrentStreakShadowFeatureFlag((AbstinenceRolloutControls) this.controlsProvider.get());
    }
}
