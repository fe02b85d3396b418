/*
 * Captures the arguments of a video player screen so Compose can call it again through a lambda
 * taking the Composer and an Integer, with selector choosing among seven player screens. invoke
 * casts its two arguments before the switch. It then passes the same nine values in the same order
 * to every target: videoId, navigationManager, index, the two view models, changed, defaults, the
 * Composer and the int. The chosen function's result is returned unchanged.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo.FightfulVideoPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.HarmfulVideoPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ScarefulVideoPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.SpeakerVideoPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoPlayerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;

public final class VideoPlayerScreenDispatcher implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final String videoId;
    public final ActivityNavigationManager navigationManager;
    public final int index;
    public final VideoPlayerViewModel viewModel;
    public final VideoViewModel videoViewModel;
    public final int changed;
    public final int defaults;

    /**
     * The three trailing ints sit side by side, so only position tells changed, defaults and
     * selector apart. For example, passing 0, 0, 3 last builds a dispatcher for
     * ScarefulVideoPlayerScreenKt.
     */
    public VideoPlayerScreenDispatcher(String str, ActivityNavigationManager activityNavigationManager, int index, VideoPlayerViewModel videoPlayerViewModel, VideoViewModel videoViewModel, int changed, int defaults, int selector) {
        this.selector = selector;
        this.videoId = str;
        this.navigationManager = activityNavigationManager;
        this.index = index;
        this.viewModel = videoPlayerViewModel;
        this.videoViewModel = videoViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // These casts run for every selector, so a null obj2 throws NullPointerException during
        // unboxing before any screen is reached.
        androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        // selector picks which video player screen is recomposed
        switch (this.selector) {
            case 0:
                return EmotionalTrainningPlayerScreenKt.showPlayerScreen(this.videoId, this.navigationManager, this.index, this.viewModel, this.videoViewModel, this.changed, this.defaults, it, intValue);
            case 1:
                return FightfulVideoPlayerScreenKt.invokeFightfulVideoPlayerScreen(this.videoId, this.navigationManager, this.index, this.viewModel, this.videoViewModel, this.changed, this.defaults, it, intValue);
            case 2:
                return HarmfulVideoPlayerScreenKt.updateHarmfulVideoPlayerScreen(this.videoId, this.navigationManager, this.index, this.viewModel, this.videoViewModel, this.changed, this.defaults, it, intValue);
            case 3:
                return ScarefulVideoPlayerScreenKt.invokeScarefulVideoPlayerScreen(this.videoId, this.navigationManager, this.index, this.viewModel, this.videoViewModel, this.changed, this.defaults, it, intValue);
            case 4:
                return ScientificSelfDisciplineVideoPlayerScreenKt.invokeScientificSelfDisciplineVideoPlayerScreen(this.videoId, this.navigationManager, this.index, this.viewModel, this.videoViewModel, this.changed, this.defaults, it, intValue);
            case 5:
                return SpeakerVideoPlayerScreenKt.invokeSpeakerVideoPlayerScreen(this.videoId, this.navigationManager, this.index, this.viewModel, this.videoViewModel, this.changed, this.defaults, it, intValue);
            // Selector 6 has no case of its own and lands here, as does any value outside 0 to 5.
            default:
                return WhiteBoneContemplationVideoPlayerScreenKt.invokeWhiteBoneContemplationVideoPlayerScreen(this.videoId, this.navigationManager, this.index, this.viewModel, this.videoViewModel, this.changed, this.defaults, it, intValue);
        }
    }
}
