package com.tortelix.bridavik.repository.streak;

import TimeSelectionCardUpdate.FlowStateKt;

import provider.Provider2;

/**
 * Supplies CurrentStreakShadowFeatureFlag. Nothing is cached here, so each get() asks
 * controlsProvider again for the rollout controls and builds the flag anew.
 */
public final class CurrentStreakShadowConfigModule_ProvideCurrentStreakShadowFeatureFlagFactory implements Provider2 {
    private final Provider2 controlsProvider;

    private CurrentStreakShadowConfigModule_ProvideCurrentStreakShadowFeatureFlagFactory(Provider2 controlsProvider) {
        this.controlsProvider = controlsProvider;
    }

    public static CurrentStreakShadowConfigModule_ProvideCurrentStreakShadowFeatureFlagFactory create(Provider2 controlsProvider) {
        return new CurrentStreakShadowConfigModule_ProvideCurrentStreakShadowFeatureFlagFactory(controlsProvider);
    }

    /**
     * The flag comes from the module singleton and passes FlowStateKt.checkNotNull before it is
     * returned. Direct callers and get() both go through this one path.
     */
    public static CurrentStreakShadowFeatureFlag provideCurrentStreakShadowFeatureFlag(AbstinenceRolloutControls abstinenceRolloutControls) {
        CurrentStreakShadowFeatureFlag flag = CurrentStreakShadowConfigModule.INSTANCE.provideCurrentStreakShadowFeatureFlag(abstinenceRolloutControls);
        FlowStateKt.checkNotNull(flag);
        return flag;
    }

    @Override
    public CurrentStreakShadowFeatureFlag get() {
        return provideCurrentStreakShadowFeatureFlag((AbstinenceRolloutControls) this.controlsProvider.get());
    }
}
