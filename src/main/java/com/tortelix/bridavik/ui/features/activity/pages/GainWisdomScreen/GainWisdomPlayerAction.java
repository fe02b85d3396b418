/*
 * Combines a ValueState and an AudioPlayerViewModel into a zero-argument action. The action
 * forwards both, in that order, to one of four audio player screens' functions chosen by a fixed
 * index.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationPlayerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;

import functions.Action0;
import runtime.ValueState;

public final class GainWisdomPlayerAction implements Action0 {
    // Selects which player screen's action runs.
    public final int index;
    public final ValueState state;
    public final AudioPlayerViewModel playerModel;

    /**
     * Both references are kept as passed, so the chosen screen function receives the same state
     * and view model objects on every call.
     */
    public GainWisdomPlayerAction(ValueState state, AudioPlayerViewModel playerModel, int index) {
        this.index = index;
        this.state = state;
        this.playerModel = playerModel;
    }

    @Override
    public final Object invoke() {
        // Index 0 is gain wisdom, 1 positive audio and 2 sleep sound. Index 3 and any out-of-range
        // value, negatives included, go to the solo meditation player.
        switch (this.index) {
            case 0:
                return GainWisdomPlayerScreenKt.GainWisdomPlayerScreen$lambda$63$lambda$62(this.state, this.playerModel);
            case 1:
                return PositiveAudioPlayerScreenKt.PositiveAudioPlayerScreen$lambda$81$lambda$80(this.state, this.playerModel);
            case 2:
                return SleepSoundPlayerScreenKt.SleepSoundPlayerScreen$lambda$81$lambda$80(this.state, this.playerModel);
            default:
                return SoloMeditationPlayerScreenKt.SoloMeditationPlayerScreen$lambda$41$lambda$40(this.state, this.playerModel);
        }
    }
}
