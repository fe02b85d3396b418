/*
 * Packages an audio player view model, an audio file and an audio view model into a zero-argument
 * action. When run, it forwards all three to a player screen function chosen by a fixed index: the
 * gain-wisdom player at 0, the positive audio player at 1, and the sleep sound player otherwise.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import com.tortelix.bridavik.data.models.AudioFile;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundPlayerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;

import functions.Action0;

public final class GainWisdomAudioAction implements Action0 {
    // Selects which player screen's action runs.
    public final int index;
    public final AudioPlayerViewModel playerModel;
    public final AudioFile audioFile;
    public final AudioViewModel audioModel;

    public GainWisdomAudioAction(AudioPlayerViewModel playerModel, AudioFile audioFile, AudioViewModel audioModel, int index) {
        this.index = index;
        this.playerModel = playerModel;
        this.audioFile = audioFile;
        this.audioModel = audioModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched, so every other index, including a negative one, reaches the
        // sleep sound player. The arguments keep the same order in all three calls.
        switch (this.index) {
            case 0:
                return GainWisdomPlayerScreenKt.GainWisdomPlayerScreen$lambda$41$lambda$40(this.playerModel, this.audioFile, this.audioModel);
            case 1:
                return PositiveAudioPlayerScreenKt.PositiveAudioPlayerScreen$lambda$39$lambda$38(this.playerModel, this.audioFile, this.audioModel);
            default:
                return SleepSoundPlayerScreenKt.SleepSoundPlayerScreen$lambda$39$lambda$38(this.playerModel, this.audioFile, this.audioModel);
        }
    }
}
