/*
 * Wraps one ActivityNavigationManager and a kind code into a no-argument callback; each invoke
 * passes the manager to exactly one static navigation helper and returns that helper's result.
 * Because the kind is fixed at construction, one class serves deep-breathing, deep-reflection,
 * activity-section and home-screen actions without a separate class per target.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_breathing;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionAISurveryKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivitySectionsKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Kotlin Function0 interface, so callers get an untyped Object result and can
 * use an instance wherever a no-argument function returning a value is expected.
 */
public final class BreathingNavigationAction implements Function0 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    /**
     * Passed to every helper call; this class never checks it for null or replaces it, so the
     * helper sees exactly the instance given to the constructor.
     */
    public final ActivityNavigationManager navigationManager;

    /**
     * Any int is accepted as the kind; codes outside 0 to 28 are not rejected here and route to
     * the default case below.
     */
    public BreathingNavigationAction(ActivityNavigationManager navigationManager, int kind) {
        this.kind = kind;
        this.navigationManager = navigationManager;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 go to the breathing screen helpers, and 2 and 3 to the deep-reflection
        // survey and complete screens. Codes 4 through 27 go to the activity sections, and 28
        // opens an activity from home.
        switch (kind) {
            case 0:
                return DeepBreathingScreenKt.navigateToDeepBreathingExercise(navigationManager);
            case 1:
                return DeepBreathingScreenKt.navigateBack(navigationManager);
            case 2:
                return Deep_reflectionAISurveryKt.openCompleteScreen(navigationManager);
            case 3:
                return Deep_reflectionCompleteScreenKt.finishActivity(navigationManager);
            case 4:
                return ActivitySectionsKt.successStoryAction(navigationManager);
            case 5:
                return ActivitySectionsKt.chooseYourPathAction(navigationManager);
            case 6:
                return ActivitySectionsKt.biographyAction(navigationManager);
            case 7:
                return ActivitySectionsKt.soloMeditationAction(navigationManager);
            case 8:
                return ActivitySectionsKt.thoughtControlAction(navigationManager);
            case 9:
                return ActivitySectionsKt.deepBreathingAction(navigationManager);
            case 10:
                return ActivitySectionsKt.gainWisdomAction(navigationManager);
            case 11:
                return ActivitySectionsKt.readVictoryLetterAction(navigationManager);
            case 12:
                return ActivitySectionsKt.positiveAudioAction(navigationManager);
            case 13:
                return ActivitySectionsKt.sleepSoundsAction(navigationManager);
            case 14:
                return ActivitySectionsKt.hypnosisAction(navigationManager);
            case 15:
                return ActivitySectionsKt.deepReflectionAction(navigationManager);
            case 16:
                return ActivitySectionsKt.writeAboutYourDayAction(navigationManager);
            case 17:
                return ActivitySectionsKt.dopamineCheckinAction(navigationManager);
            case 18:
                return ActivitySectionsKt.earlyRiseAction(navigationManager);
            case 19:
                return ActivitySectionsKt.brainTrainingAction(navigationManager);
            case 20:
                return ActivitySectionsKt.emotionalTrainingAction(navigationManager);
            case 21:
                return ActivitySectionsKt.harmfulVideoAction(navigationManager);
            case 22:
                return ActivitySectionsKt.speakerVideoAction(navigationManager);
            case 23:
                return ActivitySectionsKt.fightfulVideoAction(navigationManager);
            case 24:
                return ActivitySectionsKt.activateGoalAction(navigationManager);
            case 25:
                return ActivitySectionsKt.scientificSelfDisciplineAction(navigationManager);
            case 26:
                return ActivitySectionsKt.whiteBoneContemplationAction(navigationManager);
            case 27:
                return ActivitySectionsKt.scarefulVideoAction(navigationManager);
            case 28:
                return HomeScreenKt.openActivityFromHome(navigationManager);
            // Every code outside 0 to 28, such as 29, -1 or 100, lands here and opens deep
            // reflection from home, so a mistyped kind navigates there without failing.
            default:
                return HomeScreenKt.navigateToDeepReflection(navigationManager);
        }
    }
}
