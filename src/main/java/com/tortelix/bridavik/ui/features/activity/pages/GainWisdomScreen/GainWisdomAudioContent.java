/*
 * Defers drawing of one audio screen until Compose supplies a Composer and change flags, then
 * draws that screen with the captured title, navigation manager, models, count and index. The
 * selector picks the screen: 0 for gain wisdom, 1 for positive audio, 2 for sleep sound, and any
 * other value for solo meditation. All four targets take the same argument list, so only the
 * target changes between branches.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationScreenKt;
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;

import androidx.compose.runtime.Composer;

// Recomposes one of the audio screens, chosen by selector.
public final class GainWisdomAudioContent implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed per instance; every value outside 0-2, negatives included, reaches the solo meditation
     * branch.
     */
    public final int selector;
    public final String title;
    public final ActivityNavigationManager navigationManager;
    public final AudioViewModel audioViewModel;
    public final AudioPlayerViewModel audioPlayerViewModel;
    /**
     * count and index are passed through in the same order to every target; this class neither
     * checks nor interprets them.
     */
    public final int count;
    public final int index;

    public GainWisdomAudioContent(String title, ActivityNavigationManager navigationManager, AudioViewModel audioViewModel, AudioPlayerViewModel audioPlayerViewModel, int count, int index, int selector) {
        this.selector = selector;
        this.title = title;
        this.navigationManager = navigationManager;
        this.audioViewModel = audioViewModel;
        this.audioPlayerViewModel = audioPlayerViewModel;
        this.count = count;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0: {
                return GainWisdomScreenKt.renderGainWisdomScreen(this.title, this.navigationManager, this.audioViewModel, this.audioPlayerViewModel, this.count, this.index, (Composer)composer, (Integer)changed);
            }
            case 1: {
                return PositiveAudioScreenKt.positiveAudioScreenWithFlags(this.title, this.navigationManager, this.audioViewModel, this.audioPlayerViewModel, this.count, this.index, (Composer)composer, (Integer)changed);
            }
            case 2: {
                return SleepSoundScreenKt.renderSleepSoundScreen(this.title, this.navigationManager, this.audioViewModel, this.audioPlayerViewModel, this.count, this.index, (Composer)composer, (Integer)changed);
            }
        }
        return SoloMeditationScreenKt.showSoloMeditationScreen(this.title, this.navigationManager, this.audioViewModel, this.audioPlayerViewModel, this.count, this.index, (Composer)composer, (Integer)changed);
    }
}
