/*
 * Routes one two-argument invoke to a screen-level composable helper chosen by an integer fixed at
 * construction. Each instance holds a dispatch index and a parameter object. invoke unpacks the
 * composer and change flags, switches on the index and passes the same three values to the
 * selected helper, returning its result unchanged. The table spans the appearance route, the sync
 * restore dialog, app data, check-in records, diary, emergency, game hub, time pickers,
 * achievements and blocker guide screens. Several consecutive indices often belong to one screen.
 */
package com.tortelix.bridavik.feature.appearance;

import com.tortelix.bridavik.ui.components.SyncRestorePromptDialogKt;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryEditScreenKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyActivitiesScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpNextScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyTopActivitiesScreenKt;
import com.tortelix.bridavik.ui.features.games.hub.GameHubScreenKt;
import com.tortelix.bridavik.ui.features.home.components.InfiniteTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.components.WheelTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.screens.AchievementsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.BlockerGuideScreenKt;

import x1.l_2;

/** 按索引分发各界面中携带回调的可组合 lambda。 */
public final class ScreenLambdaDispatcher implements fe.e_2 {
    /**
     * Fixed per instance: indices 0 to 28 pick explicit cases, and any other value, including a
     * negative one, falls to the default.
     */
    public final int dispatchIndex;
    /**
     * Passed unchanged to whichever helper is selected; this class never reads it.
     */
    public final fe.a_2 screenParams;

    public ScreenLambdaDispatcher(int dispatchIndex, fe.a_2 screenParams) {
        this.dispatchIndex = dispatchIndex;
        this.screenParams = screenParams;
    }

    /**
     * Callers must pass a composer object and a boxed Integer; a null second argument fails on
     * unboxing, and wrong types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        l_2 composer = (l_2) composerObject;
        int changed = (Integer) changedObject;
        // The index is the only selector, so renumbering a case silently sends existing callers to
        // a different helper; a new target needs an unused index placed before the default.
        switch (dispatchIndex) {
            // Index 0 is the only target declared in this package.
            case 0: return AppearanceRouteKt.appearanceNavigationIcon(screenParams, composer, changed);
            case 1: return SyncRestorePromptDialogKt.renderSkipButton(screenParams, composer, changed);
            case 2: return AppDetailScreenKt.appDetailNavIcon(screenParams, composer, changed);
            // Indices 3 and 4 both go to the app data screen, one for its bottom bar and one for
            // its title.
            case 3: return AppDataScreenKt.AppDataBottomBar(screenParams, composer, changed);
            case 4: return AppDataScreenKt.AppDataTitle(screenParams, composer, changed);
            case 5: return AppUsageReportComponentsKt.callPermissionDialogBody(screenParams, composer, changed);
            case 6: return AppUsageReportComponentsKt.callPermissionDialogAction(screenParams, composer, changed);
            case 7: return NightReminderSettingsComponentsKt.dialogContainerContent(screenParams, composer, changed);
            case 8: return CheckinRecordsScreenKt.checkinRecordsNavigationIcon(screenParams, composer, changed);
            case 9: return CheckinRecordsScreenKt.checkinRecordsActionButton(screenParams, composer, changed);
            case 10: return DiaryEditScreenKt.diaryEditNavigationIcon(screenParams, composer, changed);
            case 11: return DiaryScreenKt.DiaryScreenActionButton(screenParams, composer, changed);
            case 12: return DiaryScreenKt.DismissDialogButton(screenParams, composer, changed);
            case 13: return DiaryScreenKt.DeleteConfirmButton(screenParams, composer, changed);
            case 14: return EmergencyActivitiesScreenKt.titleContent(screenParams, composer, changed);
            case 15: return EmergencyActivitiesScreenKt.buttonContent(screenParams, composer, changed);
            case 16: return EmergencyCooldownScreenKt.EmergencyTopBarContent(screenParams, composer, changed);
            case 17: return EmergencyCooldownScreenKt.EmergencyBottomBar(screenParams, composer, changed);
            case 18: return EmergencyHelpNextScreenKt.EmergencyHelpNextTopBar(screenParams, composer, changed);
            case 19: return EmergencyHelpNextScreenKt.EmergencyHelpNextBackButton(screenParams, composer, changed);
            case 20: return EmergencyTopActivitiesScreenKt.EmergencyTopBarAction(screenParams, composer, changed);
            case 21: return EmergencyTopActivitiesScreenKt.EmergencyTopBarContent(screenParams, composer, changed);
            case 22: return GameHubScreenKt.gameHubTopBar(screenParams, composer, changed);
            case 23: return GameHubScreenKt.backNavigationButton(screenParams, composer, changed);
            // Indices 24 and 25 serve the two time picker dialogs, one each.
            case 24: return InfiniteTimePickerDialogKt.dismissContent(screenParams, composer, changed);
            case 25: return WheelTimePickerDialogKt.DismissButton(screenParams, composer, changed);
            case 26: return AchievementsScreenKt.achievementsNavigationIcon(screenParams, composer, changed);
            case 27: return AchievementsScreenKt.achievementsActionButton(screenParams, composer, changed);
            case 28: return BlockerGuideScreenKt.composeTopAppBarContent(screenParams, composer, changed);
            // The default covers index 29 and also absorbs out-of-range values, so an index of 100
            // or -1 calls composeBlockerGuideScreenTopBar rather than throwing.
            default: return BlockerGuideScreenKt.composeBlockerGuideScreenTopBar(screenParams, composer, changed);
        }
    }

}
