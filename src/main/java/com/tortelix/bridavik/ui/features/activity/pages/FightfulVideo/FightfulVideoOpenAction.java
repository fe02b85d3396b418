/*
 * Gives nine screens a shared zero-argument open action. Each call passes the captured navigation
 * manager and title to a per-screen function chosen by a fixed index. Seven of the targets are
 * functions named FightfulVideoScreen$lambda$7$lambda$6 in different screen classes, the hypnosis
 * player among them. Index 7 targets the brain training screen, and any other value targets the
 * deep reflection navigation module.
 */
package com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.HarmfulVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.HypnosisPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ScarefulVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.SpeakerVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.BrainTrainingScreenKt;
import com.tortelix.bridavik.ui.navigation.modules.DeepReflectionNavigationKt;

import functions.Action0;

public final class FightfulVideoOpenAction implements Action0 {
    // Selects which screen's open action runs.
    public final int index;
    public final ActivityNavigationManager navigation;
    public final String title;

    /**
     * Both captured values are stored as given and passed on every call, so one instance opens
     * with the same title each time.
     */
    public FightfulVideoOpenAction(ActivityNavigationManager navigation, String title, int index) {
        this.index = index;
        this.navigation = navigation;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        // Index 7 goes to brain training. Index 8 and any value outside 0 to 7, negatives
        // included, fall to the deep reflection function, so this switch has no error path.
        switch (this.index) {
            case 0:
                return FightfulVideoScreenKt.FightfulVideoScreen$lambda$7$lambda$6(this.navigation, this.title);
            case 1:
                return HarmfulVideoScreenKt.FightfulVideoScreen$lambda$7$lambda$6(this.navigation, this.title);
            case 2:
                return HypnosisPlayerScreenKt.FightfulVideoScreen$lambda$7$lambda$6(this.navigation, this.title);
            case 3:
                return ScarefulVideoScreenKt.FightfulVideoScreen$lambda$7$lambda$6(this.navigation, this.title);
            case 4:
                return ScientificSelfDisciplineVideoScreenKt.FightfulVideoScreen$lambda$7$lambda$6(this.navigation, this.title);
            case 5:
                return SpeakerVideoScreenKt.FightfulVideoScreen$lambda$7$lambda$6(this.navigation, this.title);
            case 6:
                return WhiteBoneContemplationVideoScreenKt.FightfulVideoScreen$lambda$7$lambda$6(this.navigation, this.title);
            case 7:
                return BrainTrainingScreenKt.BrainTrainingScreen$lambda$5$lambda$4$lambda$3$lambda$2(this.navigation, this.title);
            default:
                return DeepReflectionNavigationKt.composable$lambda$5$lambda$4$lambda$3$lambda$2(this.navigation, this.title);
        }
    }
}
