/*
 * Bundles thirty unrelated two-argument function bodies into one class and selects one by an int
 * index. They cover the monthly reward dialog, the leaderboard item key, the annual survey
 * screens, the recovery and proactive-protection screens, and callbacks that take a String with a
 * Long or with a management action. The class holds no state besides the index. The argument types
 * therefore differ per case, so a caller must pass values that match the case the instance was
 * built with.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ComposableSingletons$ProfileAnnualSurveyComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ComposableSingletons$ProfileAnnualSurveyDisplayKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ComposableSingletons$ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ComposableSingletons$ProfileAnnualSurveyScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$PersonalMapSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$ProactivePlanControlsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$ProactiveProtectionMomentScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$ProactiveProtectionSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$RecoveryProgressScaffoldKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$RecoveryProgressScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEvidenceCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanSectionCallbacks;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Dispatches to one of several lambda bodies by case index.
public final class LeaderboardComposableDispatcher implements Function2 {
    /**
     * The only stored state; it is final, so it fixes which body invoke runs for the whole life of
     * the instance.
     */
    public final int caseIndex;
    public LeaderboardComposableDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Each case casts arg1 and arg2 to the types its target expects, so arguments that do not
        // match the chosen index fail with ClassCastException at the cast.
        switch (caseIndex) {
            case 0:
                return ComposableSingletons$MonthlyRewardResultDialogKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 1:
                // Case 1 is not a composable: arg1 is an Integer position and arg2 a
                // GenericLeaderboardUser, and the result is whatever itemKey returns for them.
                return LeaderboardSectionsKt.itemKey((Integer)arg1, (GenericLeaderboardUser)arg2);
            case 2:
                // Cases 2 through 8 cover the annual survey components, display, editor and
                // screen. The screen's four singletons are reached in the order second, fourth,
                // first, third, so the index does not follow the method suffix.
                return ComposableSingletons$ProfileAnnualSurveyComponentsKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 3:
                return ComposableSingletons$ProfileAnnualSurveyDisplayKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 4:
                return ComposableSingletons$ProfileAnnualSurveyEditorKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 5:
                return ComposableSingletons$ProfileAnnualSurveyScreenKt.secondComposable((Composer)arg1, (Integer)arg2);
            case 6:
                return ComposableSingletons$ProfileAnnualSurveyScreenKt.fourthComposable((Composer)arg1, (Integer)arg2);
            case 7:
                return ComposableSingletons$ProfileAnnualSurveyScreenKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 8:
                return ComposableSingletons$ProfileAnnualSurveyScreenKt.thirdComposable((Composer)arg1, (Integer)arg2);
            // Cases 9 through 24 cover the recovery screens, and here too the index order often
            // differs from the first/second naming: for example, case 9 calls secondComposable and
            // case 10 calls firstComposable of LongTermChangeScreenKt.
            case 9:
                return ComposableSingletons$LongTermChangeScreenKt.secondComposable((Composer)arg1, (Integer)arg2);
            case 10:
                return ComposableSingletons$LongTermChangeScreenKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 11:
                return ComposableSingletons$PersonalMapSectionKt.secondComposable((Composer)arg1, (Integer)arg2);
            case 12:
                return ComposableSingletons$PersonalMapSectionKt.firstComposable((Composer)arg1, (Integer)arg2);
            // ProactivePlanControlsKt's four singletons map to indices 13 to 16 as third, second,
            // first and fourth.
            case 13:
                return ComposableSingletons$ProactivePlanControlsKt.thirdComposable((Composer)arg1, (Integer)arg2);
            case 14:
                return ComposableSingletons$ProactivePlanControlsKt.secondComposable((Composer)arg1, (Integer)arg2);
            case 15:
                return ComposableSingletons$ProactivePlanControlsKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 16:
                return ComposableSingletons$ProactivePlanControlsKt.fourthComposable((Composer)arg1, (Integer)arg2);
            case 17:
                return ComposableSingletons$ProactiveProtectionMomentScreenKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 18:
                return ComposableSingletons$ProactiveProtectionMomentScreenKt.secondComposable((Composer)arg1, (Integer)arg2);
            case 19:
                return ComposableSingletons$ProactiveProtectionSectionKt.secondComposable((Composer)arg1, (Integer)arg2);
            case 20:
                return ComposableSingletons$ProactiveProtectionSectionKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 21:
                return ComposableSingletons$RecoveryProgressScaffoldKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 22:
                return ComposableSingletons$RecoveryProgressScaffoldKt.secondComposable((Composer)arg1, (Integer)arg2);
            case 23:
                return ComposableSingletons$RecoveryProgressScreenKt.firstComposable((Composer)arg1, (Integer)arg2);
            case 24:
                return ComposableSingletons$RecoveryProgressScreenKt.secondComposable((Composer)arg1, (Integer)arg2);
            // Cases 25 to 28 take a String and a Long instead of a Composer and forward them to
            // static callbacks on the evidence and plan section callback classes.
            case 25:
                return LongTermChangeEvidenceCallbacks.secondCallback((String)arg1, (Long)arg2);
            case 26:
                return LongTermChangeEvidenceCallbacks.firstCallback((String)arg1, (Long)arg2);
            case 27:
                return ProactivePlanSectionCallbacks.secondCallback((String)arg1, (Long)arg2);
            case 28:
                return ProactivePlanSectionCallbacks.firstCallback((String)arg1, (Long)arg2);
            // Every index not listed above, including negative ones and anything above 28, lands
            // here. It casts arg1 to String and arg2 to ProactivePlanManagementAction, so an
            // out-of-range index given composable arguments throws ClassCastException.
            default:
                return ProactivePlanSectionCallbacks.managementActionCallback((String)arg1, (ProactivePlanManagementAction)arg2);
        }
    }
}
