/*
 * Binds a title, navigation manager, video and player view models, a count and flags into one
 * two-argument callback. On each call it forwards them, with the composer and an integer, to one
 * of seven video screen functions chosen by index. The index is final and set once, so one
 * instance renders the same screen on every call. Every target receives the same six captured
 * values in the same order, followed by the two call arguments.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo.FightfulVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.HarmfulVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ScarefulVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.SpeakerVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoScreenKt;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;

import functions.Action2;
import runtime.UiComposer;

public final class EmotionalTrainingContentLambda implements Action2 {
    // Selects which video screen this content forwards to.
    public final int index;
    public final String title;
    public final ActivityNavigationManager navigation;
    public final VideoViewModel videoModel;
    public final VideoPlayerViewModel playerModel;
    /**
     * Passed through unchanged to the chosen screen function, like flags below.
     */
    public final int count;
    public final int flags;

    /**
     * The parameter order differs from the field order: index comes last here. Values are stored
     * without checks, so a null reaches the screen function as is.
     */
    public EmotionalTrainingContentLambda(String title, ActivityNavigationManager navigation, VideoViewModel videoModel,
            VideoPlayerViewModel playerModel, int count, int flags, int index) {
        this.index = index;
        this.title = title;
        this.navigation = navigation;
        this.videoModel = videoModel;
        this.playerModel = playerModel;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 5 each name one screen. Any other index, negative or above 5, falls to the
        // white-bone contemplation screen, so an out-of-range index never throws here. For
        // example, index 6 and index -1 both reach the default branch.
        switch (this.index) {
            case 0:
                // obj must be a UiComposer and obj2 a non-null Integer. Otherwise the cast throws
                // ClassCastException, or the unboxing throws NullPointerException, before the
                // screen function is entered.
                return EmotionalTrainningScreenKt.recomposeEmotionalTrainningScreen(this.title, this.navigation, this.videoModel, this.playerModel, this.count, this.flags, (UiComposer) obj, ((Integer) obj2).intValue());
            case 1:
                return FightfulVideoScreenKt.invokeFightfulVideoScreen(this.title, this.navigation, this.videoModel, this.playerModel, this.count, this.flags, (UiComposer) obj, ((Integer) obj2).intValue());
            case 2:
                return HarmfulVideoScreenKt.updateHarmfulVideoScreen(this.title, this.navigation, this.videoModel, this.playerModel, this.count, this.flags, (UiComposer) obj, ((Integer) obj2).intValue());
            case 3:
                return ScarefulVideoScreenKt.invokeScarefulVideoScreen(this.title, this.navigation, this.videoModel, this.playerModel, this.count, this.flags, (UiComposer) obj, ((Integer) obj2).intValue());
            case 4:
                return ScientificSelfDisciplineVideoScreenKt.invokeScreen(this.title, this.navigation, this.videoModel, this.playerModel, this.count, this.flags, (UiComposer) obj, ((Integer) obj2).intValue());
            case 5:
                return SpeakerVideoScreenKt.invokeSpeakerVideoScreen(this.title, this.navigation, this.videoModel, this.playerModel, this.count, this.flags, (UiComposer) obj, ((Integer) obj2).intValue());
            default:
                return WhiteBoneContemplationVideoScreenKt.invokeWhiteBoneContemplationVideoScreen(this.title, this.navigation, this.videoModel, this.playerModel, this.count, this.flags, (UiComposer) obj, ((Integer) obj2).intValue());
        }
    }
}
