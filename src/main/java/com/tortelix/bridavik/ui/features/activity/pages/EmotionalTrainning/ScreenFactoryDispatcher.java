/*
 * Builds a no-argument callback that, when run, calls one screen's navigation helper with a stored
 * ActivityNavigationManager and index, chosen by selector. Seven screens are reachable. Five of
 * them only open a session list, while the biography and success-story screens can open either
 * their list or their player. The helper's result is returned as is.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.GainWisdomScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryScreenKt;

public final class ScreenFactoryDispatcher implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final ActivityNavigationManager navigationManager;
    /**
     * Passed unchanged to whichever helper runs; nothing here checks its range.
     */
    public final int index;

    /**
     * index comes before selector and both are int, so only argument order tells them apart.
     */
    public ScreenFactoryDispatcher(ActivityNavigationManager activityNavigationManager, int index, int selector) {
        this.selector = selector;
        this.navigationManager = activityNavigationManager;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // selector picks which screen's navigation action runs
        switch (this.selector) {
            case 0:
                return EmotionalTrainningScreenKt.openSessionList(this.navigationManager, this.index);
            case 1:
                return GainWisdomScreenKt.openSessionList(this.navigationManager, this.index);
            case 2:
                return PositiveAudioScreenKt.openSessionList(this.navigationManager, this.index);
            case 3:
                return SleepSoundScreenKt.openSessionList(this.navigationManager, this.index);
            case 4:
                return SoloMeditationScreenKt.openSessionList(this.navigationManager, this.index);
            case 5:
                return BiographyScreenKt.openSessionList(this.navigationManager, this.index);
            // Selectors 5 and 6 share BiographyScreenKt: 5 opens its list, 6 its player.
            case 6:
                return BiographyScreenKt.openSessionPlayer(this.navigationManager, this.index);
            case 7:
                return SuccessStoryScreenKt.openSessionList(this.navigationManager, this.index);
            // Any selector other than 0 to 7, such as 8 or -1, opens the success-story player.
            default:
                return SuccessStoryScreenKt.openSessionPlayer(this.navigationManager, this.index);
        }
    }
}
