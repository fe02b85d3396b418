/*
 * Turns an item click into a call to one of six screens' session-list navigation functions, picked
 * by a fixed index. The captured navigation manager and title are passed along with the clicked
 * integer. Each instance serves one screen, and its title and manager are bound once at
 * construction.
 */
package com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.HarmfulVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ScarefulVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.SpeakerVideoScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoScreenKt;

import functions.Action1;

public final class FightfulVideoItemClickHandler implements Action1 {
    // Selects which video screen handles the click.
    public final int index;
    public final ActivityNavigationManager navigation;
    public final String title;

    /**
     * The constructor parameters come in a different order from the field declarations: index is
     * last.
     */
    public FightfulVideoItemClickHandler(ActivityNavigationManager navigation, String title, int index) {
        this.index = index;
        this.navigation = navigation;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indices 0 to 4 map to the fightful, harmful, scareful, scientific self-discipline and
        // speaker screens. Every other value reaches the white-bone contemplation screen.
        switch (this.index) {
            case 0:
                // The argument must be a non-null Integer, since it is unboxed before the call.
                return FightfulVideoScreenKt.navigateToSessionList$lambda$3$lambda$2$lambda$1(this.navigation, this.title, ((Integer) obj).intValue());
            case 1:
                return HarmfulVideoScreenKt.navigateToSessionList$lambda$3$lambda$2$lambda$1(this.navigation, this.title, ((Integer) obj).intValue());
            case 2:
                return ScarefulVideoScreenKt.navigateToSessionList$lambda$3$lambda$2$lambda$1(this.navigation, this.title, ((Integer) obj).intValue());
            case 3:
                return ScientificSelfDisciplineVideoScreenKt.navigateToSessionList$lambda$3$lambda$2$lambda$1(this.navigation, this.title, ((Integer) obj).intValue());
            case 4:
                return SpeakerVideoScreenKt.navigateToSessionList$lambda$3$lambda$2$lambda$1(this.navigation, this.title, ((Integer) obj).intValue());
            default:
                return WhiteBoneContemplationVideoScreenKt.navigateToSessionList$lambda$3$lambda$2$lambda$1(this.navigation, this.title, ((Integer) obj).intValue());
        }
    }
}
