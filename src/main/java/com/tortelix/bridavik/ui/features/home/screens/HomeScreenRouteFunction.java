package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeRecommendationHistoryDialogKt;
import com.tortelix.bridavik.ui.features.home.sections.PeriodActionChooserDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.AboutAppScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.MemberCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.PermissionManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyDisplayKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanControlsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressScaffoldKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Shared lambda class; caseIndex selects which composable body is invoked.
public final class HomeScreenRouteFunction implements Function2 {
    public final int caseIndex;
    public final Function0 provider;

    /**
     * The index is a positional contract with the places that construct this class. Inserting,
     * removing or reordering a case silently rewires every caller that uses a later number.
     */
    public HomeScreenRouteFunction(int caseIndex, Function0 provider) {
        this.caseIndex = caseIndex;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // The composer cast and the flags unboxing happen before dispatch. A wrong type or null
        // flags fails for every case, not only for the one selected.
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerValue;
        int intValue = (Integer) flagsValue;
        switch (caseIndex) {
            case 0:
                return HomeOverlaysKt.overlayActionContent(provider, composer, intValue);
            case 1:
                return OfficialQqGroupScreenKt.actionContent(provider, composer, intValue);
            case 2:
                return RelapseProbabilityPredictionScreenKt.renderActionButton(provider, composer, intValue);
            case 3:
                return RelapseProbabilityPredictionScreenKt.renderNavButton(provider, composer, intValue);
            case 4:
                return SharePosterScreenKt.SharePosterBackButton(provider, composer, intValue);
            case 5:
                return SharePosterScreenKt.SharePosterTopBar(provider, composer, intValue);
            case 6:
                return YearReasonsScreenKt.backButton(provider, composer, intValue);
            case 7:
                return YearReasonsScreenKt.addEditDialogLayout(provider, composer, intValue);
            case 8:
                return HomeCardsSectionKt.actionContent(provider, composer, intValue);
            case 9:
                return HomeRecommendationHistoryDialogKt.primaryActionContent(provider, composer, intValue);
            case 10:
                return HomeRecommendationHistoryDialogKt.secondaryActionContent(provider, composer, intValue);
            case 11:
                return PeriodActionChooserDialogKt.actionContent(provider, composer, intValue);
            case 12:
                return AboutAppScreenKt.actionContent(provider, composer, intValue);
            case 13:
                return CloudRestoreDialogKt.actionContent(provider, composer, intValue);
            case 14:
                return CloudSyncScreenKt.actionContent(provider, composer, intValue);
            case 15:
                return FeedbackCenterScreenKt.actionContent(provider, composer, intValue);
            case 16:
                return FeedbackScreenKt.actionContent(provider, composer, intValue);
            case 17:
                return HomeContentManagementScreenKt.primaryActionContent(provider, composer, intValue);
            case 18:
                return HomeContentManagementScreenKt.secondaryActionContent(provider, composer, intValue);
            case 19:
                return MemberCenterScreenKt.actionContent(provider, composer, intValue);
            case 20:
                return PermissionManagementScreenKt.actionContent(provider, composer, intValue);
            case 21:
                return ProfileAnnualSurveyDisplayKt.actionContent(provider, composer, intValue);
            case 22:
                return ProfileAnnualSurveyScreenKt.navigateBackButton(provider, composer, intValue);
            case 23:
                return ProfileAnnualSurveyScreenKt.errorDialog(provider, composer, intValue);
            case 24:
                return ProfileAnnualSurveyScreenKt.toastDialog(provider, composer, intValue);
            case 25:
                return LongTermChangeScreenKt.navigationIconContent(provider, composer, intValue);
            case 26:
                return LongTermChangeScreenKt.longTermChangeTopBar(provider, composer, intValue);
            case 27:
                return ProactivePlanControlsKt.primaryActionContent(provider, composer, intValue);
            case 28:
                return ProactivePlanControlsKt.secondaryActionContent(provider, composer, intValue);
            // Handles 29 and every value outside 0–28. An invalid index therefore renders the
            // recovery progress top bar rather than throwing, which can hide a mismatched
            // constructor argument.
            default:
                return RecoveryProgressScaffoldKt.topAppBarContent(provider, composer, intValue);
        }
    }
}
