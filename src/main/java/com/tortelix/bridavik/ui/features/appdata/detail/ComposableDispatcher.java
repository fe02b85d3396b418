/*
 * Routes a two-argument call to one of thirty fixed targets chosen by the selector given at
 * construction, so one class can stand in for many content lambdas. Most targets are composable
 * content bodies taking a Composer and an Integer; selector 7 instead starts a third-party login
 * from a Context and a LoginCallback. invoke casts both arguments to the types its target expects,
 * so callers must pass arguments that match the selector. ComposableSingletons$AppDetailScreenKt
 * builds an instance with selector 0 for its permission-management icon.
 */
package com.tortelix.bridavik.ui.features.appdata.detail;

import android.content.Context;

import com.tortelix.bridavik.ui.features.appdata.overview.ComposableSingletons$AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.ComposableSingletons$AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.ComposableSingletons$NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.sections.ComposableSingletons$PermissionManagementSectionKt;
import com.tortelix.bridavik.ui.features.auth.components.ThirdPartyLoginRowKt;
import com.tortelix.bridavik.ui.features.auth.screens.register.ComposableSingletons$AccountRegisterFieldsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.ComposableSingletons$CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.ComposableSingletons$RelapseEventEditorDialogKt;
import com.tortelix.bridavik.ui.features.diary.screens.ComposableSingletons$DiaryEditScreenKt;
import com.tortelix.bridavik.ui.features.diary.screens.ComposableSingletons$DiaryScreenKt;
import com.tortelix.bridavik.ui.features.echarts.screens.ComposableSingletons$EchartsScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyActivitiesScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyCooldownScreenKt;
import com.tortelix.bridavik.utils.LoginCallback;

import androidx.compose.runtime.Composer;

public final class ComposableDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed for the object's lifetime; values 0 to 28 pick a named case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int selector;

    public ComposableDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A cast fails with ClassCastException when the arguments do not match the chosen case,
        // for example a Composer passed with selector 7.
        switch (this.selector) {
            case 0:
                // The target takes an int, so a null second argument fails on unboxing before any
                // content runs.
                return ComposableSingletons$AppDetailScreenKt.permissionManagementContent((Composer) obj, (Integer) obj2);
            case 1:
                // Selectors 1 and 2 reach different bodies of the same app data screen singleton;
                // selector numbers do not follow the first, second, third order in the target
                // names, so map by this table, not by name.
                return ComposableSingletons$AppDataScreenKt.firstLambdaContent((Composer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$AppDataScreenKt.thirdLambdaContent((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$AppUsageReportComponentsKt.thirdLambdaContent((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$AppUsageReportComponentsKt.secondLambdaContent((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$NightReminderSettingsComponentsKt.thirdLambdaContent((Composer) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$PermissionManagementSectionKt.firstLambdaContent((Composer) obj, (Integer) obj2);
            case 7:
                // The only case whose arguments are not a Composer and an Integer; the result is
                // whatever the login call returns.
                return ThirdPartyLoginRowKt.startThirdPartyLogin((Context) obj, (LoginCallback) obj2);
            case 8:
                // Selectors 8 to 11 all target the account register fields, mapping to the third,
                // first, fourth and second bodies in that order.
                return ComposableSingletons$AccountRegisterFieldsKt.thirdLambdaContent((Composer) obj, (Integer) obj2);
            case 9:
                return ComposableSingletons$AccountRegisterFieldsKt.firstLambdaContent((Composer) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons$AccountRegisterFieldsKt.fourthLambdaContent((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$AccountRegisterFieldsKt.secondLambdaContent((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$CheckinRecordsScreenKt.firstLambdaContent((Composer) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$CheckinRecordsScreenKt.thirdLambdaContent((Composer) obj, (Integer) obj2);
            case 14:
                // Selectors 14 to 16 map to the second, sixth and fourth bodies of the relapse
                // event editor dialog.
                return ComposableSingletons$RelapseEventEditorDialogKt.secondLambdaContent((Composer) obj, (Integer) obj2);
            case 15:
                return ComposableSingletons$RelapseEventEditorDialogKt.sixthLambdaContent((Composer) obj, (Integer) obj2);
            case 16:
                return ComposableSingletons$RelapseEventEditorDialogKt.fourthLambdaContent((Composer) obj, (Integer) obj2);
            case 17:
                return ComposableSingletons$DiaryEditScreenKt.thirdLambdaContent((Composer) obj, (Integer) obj2);
            case 18:
                return ComposableSingletons$DiaryEditScreenKt.secondLambdaContent((Composer) obj, (Integer) obj2);
            case 19:
                return ComposableSingletons$DiaryEditScreenKt.fourthLambdaContent((Composer) obj, (Integer) obj2);
            case 20:
                // Selectors 20 to 24 map to the third, fourth, seventh, first and second diary
                // screen bodies.
                return ComposableSingletons$DiaryScreenKt.thirdLambdaContent((Composer) obj, (Integer) obj2);
            case 21:
                return ComposableSingletons$DiaryScreenKt.fourthLambdaContent((Composer) obj, (Integer) obj2);
            case 22:
                return ComposableSingletons$DiaryScreenKt.seventhLambdaContent((Composer) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$DiaryScreenKt.firstLambdaContent((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$DiaryScreenKt.secondLambdaContent((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$EchartsScreenKt.firstLambdaContent((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$EmergencyActivitiesScreenKt.fifthLambdaContent((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$EmergencyActivitiesScreenKt.secondLambdaContent((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$EmergencyCooldownScreenKt.fifthLambdaContent((Composer) obj, (Integer) obj2);
            // Catch-all: any value outside 0 to 28 lands here, so an out-of-range selector renders
            // this emergency cooldown body instead of failing.
            default:
                return ComposableSingletons$EmergencyCooldownScreenKt.thirdLambdaContent((Composer) obj, (Integer) obj2);
        }
    }
}
