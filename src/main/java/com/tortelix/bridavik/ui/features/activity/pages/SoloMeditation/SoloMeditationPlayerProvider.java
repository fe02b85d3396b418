package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation;

import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls seekBackwardTenSeconds, and every other kind calls seekForwardTenSeconds, both on
 * the same view model.
 */
public final class SoloMeditationPlayerProvider implements Function0 {

    public final AudioPlayerViewModel viewModel;

    // Selects which body invoke() runs.
    public final int kind;

    public SoloMeditationPlayerProvider(AudioPlayerViewModel audioPlayerViewModel, int i) {
        this.kind = i;
        this.viewModel = audioPlayerViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SoloMeditationPlayerScreenKt.seekBackwardTenSeconds(this.viewModel);
            default:
                return SoloMeditationPlayerScreenKt.seekForwardTenSeconds(this.viewModel);
        }
    }
}
