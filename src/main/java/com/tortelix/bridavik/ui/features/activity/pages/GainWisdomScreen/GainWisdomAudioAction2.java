/*
 * Bundles the arguments for one media-list item click so the click can later run with no
 * parameters, then forwards them to a screen-specific handler picked by selector. Selectors 0 to 3
 * treat the two model fields as AudioViewModel and AudioPlayerViewModel. Every other value treats
 * them as VideoViewModel and VideoPlayerViewModel, so the caller must pair each selector with
 * matching model types.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import androidx.lifecycle.b1_2;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationScreenKt;
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

// Item click action: audio screens for selectors 0-3, the video screen otherwise.
public final class GainWisdomAudioAction2 implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction, so one instance always routes to the same handler.
     */
    public final int selector;
    /**
     * Typed as b1_2 so one field can hold either an audio or a video model; it is cast in invoke
     * according to selector.
     */
    public final b1_2 viewModel;
    /**
     * Position of the clicked item, passed unchanged to whichever handler runs.
     */
    public final int index;
    public final b1_2 playerViewModel;
    public final ActivityNavigationManager navigationManager;
    public final MutableState stateHolder;
    public final State controller;

    /**
     * Stores references only, with no checks, so a null or mismatched model surfaces only when
     * invoke casts or uses it.
     */
    public GainWisdomAudioAction2(b1_2 viewModel, int index, b1_2 playerViewModel, ActivityNavigationManager navigationManager, MutableState stateHolder, State controller, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.index = index;
        this.playerViewModel = playerViewModel;
        this.navigationManager = navigationManager;
        this.stateHolder = stateHolder;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Example: selector 2 calls SleepSoundScreenKt.onAudioItemClick, while selector 4 or -1
        // falls past the switch to the video handler. A video model paired with selector 0 to 3
        // fails with a ClassCastException at the cast.
        switch (this.selector) {
            case 0: {
                return GainWisdomScreenKt.openAudioItem((AudioViewModel)this.viewModel, this.index, (AudioPlayerViewModel)this.playerViewModel, this.navigationManager, this.stateHolder, this.controller);
            }
            case 1: {
                return PositiveAudioScreenKt.onPlayAudioClick((AudioViewModel)this.viewModel, this.index, (AudioPlayerViewModel)this.playerViewModel, this.navigationManager, this.stateHolder, this.controller);
            }
            case 2: {
                return SleepSoundScreenKt.onAudioItemClick((AudioViewModel)this.viewModel, this.index, (AudioPlayerViewModel)this.playerViewModel, this.navigationManager, this.stateHolder, this.controller);
            }
            case 3: {
                return SoloMeditationScreenKt.onAudioItemClick((AudioViewModel)this.viewModel, this.index, (AudioPlayerViewModel)this.playerViewModel, this.navigationManager, this.stateHolder, this.controller);
            }
        }
        // Reached for any selector outside 0-3, including negatives; the casts here require the
        // video model types.
        return EmotionalTrainningScreenKt.onVideoCardClick((VideoViewModel)this.viewModel, this.index, (VideoPlayerViewModel)this.playerViewModel, this.navigationManager, this.stateHolder, this.controller);
    }
}
