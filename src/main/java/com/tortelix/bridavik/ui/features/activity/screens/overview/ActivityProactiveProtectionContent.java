/*
 * Bundles a boolean, a MutableState and five untyped slots into a three-argument content lambda
 * that receives a layout scope, a Composer and an int. Each of the four constructors fixes the
 * selector (0 to 3) and fills the slots with the values one target needs. invoke() then casts them
 * back and calls that target: the health-value card content, the app management card, the diary
 * edit actions or the available protection card. Because slot types change with the selector, each
 * constructor's assignments and the matching branch's casts must stay in step.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import android.content.Context;

import com.tortelix.bridavik.database.entities.AppInfo;
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailSectionsKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionInvitationCardsKt;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class ActivityProactiveProtectionContent implements kotlin.jvm.functions.Function3 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    /**
     * Passed to every target, but in a different argument position per selector.
     */
    public final boolean isEnabled;
    public final MutableState state;
    /**
     * dataA to dataE hold whatever the chosen constructor stored, and their types are known only
     * through the selector. For example, dataB is a MutableState for selector 0, a String for 1, a
     * Long for 2 and a Function2 for 3.
     */
    public final Object dataA;
    public final Object dataB;
    public final Object dataC;
    public final Object dataD;
    public final Object dataE;

    /**
     * For selector 0, mutableState3 lands in dataB while the view models go to dataC and dataE.
     * invoke() reads dataA and dataB back as State, which a MutableState satisfies.
     */
    public ActivityProactiveProtectionContent(boolean z, MutableState mutableState, MutableState mutableState2, UserServiceViewModel userServiceViewModel, Integer num, UserDataViewModel userDataViewModel, MutableState mutableState3) {
        this.selector = 0;
        this.isEnabled = z;
        this.state = mutableState;
        this.dataA = mutableState2;
        this.dataC = userServiceViewModel;
        this.dataD = num;
        this.dataE = userDataViewModel;
        this.dataB = mutableState3;
    }

    /**
     * For selector 1, slots A to E take the app info, the two strings, the view model and the
     * Context in argument order, and the trailing MutableState goes to state.
     */
    public ActivityProactiveProtectionContent(boolean z, AppInfo appInfo, String str, String str2, AppInfoViewModel appInfoViewModel, Context context, MutableState mutableState) {
        this.selector = 1;
        this.isEnabled = z;
        this.dataA = appInfo;
        this.dataB = str;
        this.dataC = str2;
        this.dataD = appInfoViewModel;
        this.dataE = context;
        this.state = mutableState;
    }

    /**
     * For selector 2, the first MutableState goes to state and the second to dataA. The Function0
     * is kept in dataD and the view model in dataE, and invoke() passes them in the order the
     * diary function expects.
     */
    public ActivityProactiveProtectionContent(Long l, DiaryViewModel diaryViewModel, boolean z, UserDataViewModel userDataViewModel, Function0 function0, MutableState mutableState, MutableState mutableState2) {
        this.selector = 2;
        this.state = mutableState;
        this.dataA = mutableState2;
        this.dataB = l;
        this.dataC = diaryViewModel;
        this.isEnabled = z;
        this.dataE = userDataViewModel;
        this.dataD = function0;
    }

    /**
     * For selector 3, the risk window goes to dataA, and the callbacks and UI state fill dataB to
     * dataE in argument order.
     */
    public ActivityProactiveProtectionContent(ProactiveRiskWindow proactiveRiskWindow, boolean z, MutableState mutableState, kotlin.jvm.functions.Function2 function2, ProactivePlanCreationUiState proactivePlanCreationUiState, kotlin.jvm.functions.Function3 function3, kotlin.jvm.functions.Function2 function22) {
        this.selector = 3;
        this.dataA = proactiveRiskWindow;
        this.isEnabled = z;
        this.state = mutableState;
        this.dataB = function2;
        this.dataC = proactivePlanCreationUiState;
        this.dataD = function3;
        this.dataE = function22;
    }

    @Override
    public final Object invoke(Object changed, Object obj, Object obj2) {
        int selector = this.selector;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int obj3 = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:

                return ActivityOverviewUserServiceTestSectionKt.HealthValueCardContent(
                        this.isEnabled,
                        this.state,
                        (State) this.dataA,
                        (UserServiceViewModel) this.dataC,
                        (Integer) this.dataD,
                        (UserDataViewModel) this.dataE,
                        (State) this.dataB,
                        (ColumnScope) changed,
                        composer,
                        obj3);

            case 1:

                return AppDetailSectionsKt.callAppManagementCard(
                        this.isEnabled,
                        (AppInfo) this.dataA,
                        (String) this.dataB,
                        (String) this.dataC,
                        (AppInfoViewModel) this.dataD,
                        (Context) this.dataE,
                        this.state,
                        (ColumnScope) changed,
                        composer,
                        obj3);

            // Only this branch casts the scope to RowScope, while the others cast it to
            // ColumnScope. Selector 2 content must therefore be invoked with a row scope, or the
            // cast throws.
            case 2:

                return DiaryEditScreenKt.diaryEditActionsContent(this.state,
                        (MutableState) this.dataA,
                        (Long) this.dataB,
                        (DiaryViewModel) this.dataC,
                        this.isEnabled,
                        (UserDataViewModel) this.dataE,
                        (Function0) this.dataD,
                        (RowScope) changed,
                        composer,
                        obj3);

            // Reached only by selector 3, since no constructor sets any other value.
            default:

                return ProactiveProtectionInvitationCardsKt.AvailableProtectionCardContent(
                        (ProactiveRiskWindow) this.dataA,
                        this.isEnabled,
                        this.state,
                        (kotlin.jvm.functions.Function2) this.dataB,
                        (ProactivePlanCreationUiState) this.dataC,
                        (kotlin.jvm.functions.Function3) this.dataD,
                        (kotlin.jvm.functions.Function2) this.dataE,
                        (ColumnScope) changed,
                        composer,
                        obj3);

        }
    }
}
