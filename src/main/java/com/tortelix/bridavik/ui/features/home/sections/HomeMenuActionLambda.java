/*
 * Bundles fourteen unrelated click or confirm actions into one Function0 that holds three Object
 * slots and a selector. Each invoke casts the slots to the types its branch needs and forwards
 * them to a static handler in the home, profile, settings, widget or notification code; the
 * handler's return value becomes the result. Casts happen only at invoke time, so a selector
 * paired with slots of the wrong types is not caught at construction but throws ClassCastException
 * when the action fires.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import com.tortelix.bridavik.analytics.LongTermChangeDataQuality;
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction;
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan;
import com.tortelix.bridavik.repository.recovery.PersonalMapCandidate;
import com.tortelix.bridavik.sync.restore.LocalRestorePointInfo;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.LocalRecoverySectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanControlsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanSectionCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.CurrentContextErasureSettingKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CurrentContextErasureUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodProvider;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel;
import com.tortelix.bridavik.utils.notifications.CheckinReminderDelivery;
import com.tortelix.bridavik.widget.data.CustomCountdownItem;

import java.time.LocalDate;

import l8.n_2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class HomeMenuActionLambda implements kotlin.jvm.functions.Function0 {
    public final int selector;
    /**
     * Declared ahead of firstArg to match the first constructor, which receives this Function1
     * before the other two values.
     */
    public final Object thirdArg;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Takes the callback first and the MutableState last. Branches 2 and 4 read the slots in this
     * same order when calling their handlers.
     */
    public HomeMenuActionLambda(kotlin.jvm.functions.Function1 thirdArg, Object firstArg, MutableState secondArg, int selector) {
        this.selector = selector;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * General form for every other shape: the slots are stored untyped, and the selector alone
     * decides how they are read.
     */
    public HomeMenuActionLambda(Object firstArg, Object secondArg, Object thirdArg, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 12 each name one handler, and any other value, whether negative or 13 and
        // up, falls to the reminder delivery in the default branch.
        switch (selector) {
            case 0:
                // Reads thirdArg as a Function1 here too, but passes it last, after the scope and
                // view model.
                return HomeMenuSectionKt.invokeAchievementLaunch((CoroutineScope) firstArg, (UserDataViewModel) secondArg, (kotlin.jvm.functions.Function1) thirdArg);
            case 1:
                return CloudSyncScreenKt.startBackupFlow((CloudSyncSessionViewModel) firstArg, (MutableState) secondArg, (State) thirdArg);
            case 2:
                return LocalRecoverySectionKt.confirmRestorePoint((kotlin.jvm.functions.Function1) thirdArg, (LocalRestorePointInfo) firstArg, (MutableState) secondArg);
            case 3:
                return ProfileEditScreenKt.handleBackPress((ProfileEditViewModel) firstArg, (n_2) secondArg, (State) thirdArg);
            case 4:
                return ProfileAnnualSurveyEditorKt.invokeSelectAndClose((kotlin.jvm.functions.Function1) thirdArg, (String) firstArg, (MutableState) secondArg);
            case 5:
                return LongTermChangeScreenKt.yearReasonAction((kotlin.jvm.functions.Function0) firstArg, (TypedAnalyticsRecorder) secondArg, (LongTermChangeDataQuality) thirdArg);
            case 6:
                return PersonalMapSectionKt.rejectCandidate((kotlin.jvm.functions.Function3) firstArg, (PersonalMapCandidate) secondArg, (MutableState) thirdArg);
            case 7:
                return ProactivePlanControlsKt.onPlanManagementAction((kotlin.jvm.functions.Function2) firstArg, (String) secondArg, (ProactivePlanManagementAction) thirdArg);
            case 8:
                return ProactiveProtectionSectionKt.transferPlanToThisDevice((ProactivePlanSectionCallbacks) firstArg, (ProactiveReminderPlan) secondArg, (MutableState) thirdArg);
            case 9:
                return CurrentContextErasureSettingKt.delegateConfirmClickAction((CurrentContextErasureUiState) firstArg, (kotlin.jvm.functions.Function0) secondArg, (MutableState) thirdArg);
            case 10:
                // Selectors 10 and 11 both target the login methods screen: 10 handles a provider
                // click with two callbacks, and 11 submits a binding using two MutableState slots.
                return LoginMethodsScreenKt.onProviderClicked((LoginMethodProvider) firstArg, (kotlin.jvm.functions.Function0) secondArg, (kotlin.jvm.functions.Function1) thirdArg);
            case 11:
                return LoginMethodsScreenKt.onBindSubmit((kotlin.jvm.functions.Function2) firstArg, (MutableState) secondArg, (MutableState) thirdArg);
            case 12:
                return WidgetManagementScreenKt.deleteCustomItem((WidgetManagementViewModel) firstArg, (CustomCountdownItem) secondArg, (MutableState) thirdArg);
            default:
                // The default branch is the only one outside the UI feature packages. It passes
                // the delivery object from firstArg together with the String and LocalDate in the
                // other two slots.
                return CheckinReminderDelivery.deliverForUser((CheckinReminderDelivery) firstArg, (String) secondArg, (LocalDate) thirdArg);
        }
    }
}
