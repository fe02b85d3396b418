/*
 * Captures everything one activity page needs and draws that page's body through the screen chosen
 * by selector when Compose calls it with a column scope, a composer and change flags. Selectors 0
 * to 3 go to the gain wisdom, positive audio, sleep sound and solo meditation page builders and
 * need an AudioFile with audio models. Any other selector goes to the emotional training builder
 * and needs a VideoFile with video models. The media object and both models are held untyped and
 * cast per branch, so a mismatch shows up only as a ClassCastException when the content is first
 * composed.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.lifecycle.b1_2;

import com.tortelix.bridavik.data.models.AudioFile;
import com.tortelix.bridavik.data.models.VideoFile;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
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
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

// Page content shared by the audio screens (selectors 0-3) and the video screen (any other selector).
public final class GainWisdomMediaContent implements kotlin.jvm.functions.Function3 {
    /**
     * Decides both the target builder and which casts apply to media and to the two models.
     */
    public final int selector;
    public final ActivityConfig.ActivityButton button;
    public final int pageIndex;
    /**
     * Declared as Object so it can carry either an AudioFile or a VideoFile; nothing checks which
     * until invoke.
     */
    public final Object media;
    public final ActivityNavigationManager navigationManager;
    public final b1_2 mediaViewModel;
    public final MutableState stateHolder;
    public final b1_2 playerViewModel;
    /**
     * The constructor takes this as a MutableState but stores it as a State. Builders therefore
     * receive it read-only by type, while stateHolder stays mutable.
     */
    public final State sessionState;
    public final boolean enabled;
    /**
     * enabled and volume are forwarded as given, and no range is enforced here, so any float
     * volume reaches the builder.
     */
    public final float volume;

    /**
     * Arguments arrive in a different order from the fields, with selector last. Swapping
     * mediaViewModel and playerViewModel would still compile because both are b1_2, but it would
     * break the casts in invoke.
     */
    public GainWisdomMediaContent(ActivityConfig.ActivityButton button, int pageIndex, Object media, ActivityNavigationManager navigationManager, b1_2 mediaViewModel, MutableState stateHolder, b1_2 playerViewModel, MutableState sessionState, boolean enabled, float volume, int selector) {
        this.selector = selector;
        this.button = button;
        this.pageIndex = pageIndex;
        this.media = media;
        this.navigationManager = navigationManager;
        this.mediaViewModel = mediaViewModel;
        this.stateHolder = stateHolder;
        this.playerViewModel = playerViewModel;
        this.sessionState = sessionState;
        this.enabled = enabled;
        this.volume = volume;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.selector) {
            case 0: {
                return GainWisdomScreenKt.activityContent(this.button, this.pageIndex, (AudioFile)this.media, this.navigationManager, (AudioViewModel)this.mediaViewModel, this.stateHolder, (AudioPlayerViewModel)this.playerViewModel, this.sessionState, this.enabled, this.volume, (ColumnScope)scope, (Composer)composer, (Integer)changed);
            }
            case 1: {
                return PositiveAudioScreenKt.positiveAudioPageContent(this.button, this.pageIndex, (AudioFile)this.media, this.navigationManager, (AudioViewModel)this.mediaViewModel, this.stateHolder, (AudioPlayerViewModel)this.playerViewModel, this.sessionState, this.enabled, this.volume, (ColumnScope)scope, (Composer)composer, (Integer)changed);
            }
            case 2: {
                return SleepSoundScreenKt.SleepSoundPageContent(this.button, this.pageIndex, (AudioFile)this.media, this.navigationManager, (AudioViewModel)this.mediaViewModel, this.stateHolder, (AudioPlayerViewModel)this.playerViewModel, this.sessionState, this.enabled, this.volume, (ColumnScope)scope, (Composer)composer, (Integer)changed);
            }
            case 3: {
                return SoloMeditationScreenKt.showActivityPageContent(this.button, this.pageIndex, (AudioFile)this.media, this.navigationManager, (AudioViewModel)this.mediaViewModel, this.stateHolder, (AudioPlayerViewModel)this.playerViewModel, this.sessionState, this.enabled, this.volume, (ColumnScope)scope, (Composer)composer, (Integer)changed);
            }
        }
        // Default branch: every selector other than 0-3 lands here, including negative values.
        return EmotionalTrainningScreenKt.buildScaffoldContent(this.button, this.pageIndex, (VideoFile)this.media, this.navigationManager, (VideoViewModel)this.mediaViewModel, this.stateHolder, (VideoPlayerViewModel)this.playerViewModel, this.sessionState, this.enabled, this.volume, (ColumnScope)scope, (Composer)composer, (Integer)changed);
    }
}
