package com.tortelix.bridavik.ui.features.activity.screens.overview;

import app.dispatch2.a0_2;
import app.dispatch2.w1_2;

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

import fe.a_2;

import x1.g2_2;
import x1.x0_2;

/**
 * Each constructor fixes its own selector (0 to 3) and its own layout of the shared fields.
 * invoke() casts the fields back according to that layout, so a new constructor or a reordered
 * assignment must keep both in step.
 */
public final class ActivityProactiveProtectionContent implements fe.f_2 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    public final boolean isEnabled;
    public final x0_2 state;
    public final Object dataA;
    public final Object dataB;
    public final Object dataC;
    public final Object dataD;
    public final Object dataE;

    /**
     * Selector 0. dataA and dataB hold states that case 0 reads back as g2_2, so the states passed
     * here must also be g2_2 instances, or invoke() throws.
     */
    public ActivityProactiveProtectionContent(boolean z, x0_2 mutableState, x0_2 mutableState2, UserServiceViewModel userServiceViewModel, Integer num, UserDataViewModel userDataViewModel, x0_2 mutableState3) {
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
     * Selector 1. Fields are assigned in parameter order, except that the mutable state goes into
     * state.
     */
    public ActivityProactiveProtectionContent(boolean z, AppInfo appInfo, String str, String str2, AppInfoViewModel appInfoViewModel, Context context, x0_2 mutableState) {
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
     * Selector 2. The Long goes to dataB, the callback to dataD and the user view model to dataE,
     * out of parameter order. The second state goes to dataA.
     */
    public ActivityProactiveProtectionContent(Long l, DiaryViewModel diaryViewModel, boolean z, UserDataViewModel userDataViewModel, a_2 function0, x0_2 mutableState, x0_2 mutableState2) {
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
     * Selector 3. The two fe.e_2 callbacks go to dataB and dataE and the fe.f_2 callback to dataD;
     * case 3 casts them back the same way.
     */
    public ActivityProactiveProtectionContent(ProactiveRiskWindow proactiveRiskWindow, boolean z, x0_2 mutableState, fe.e_2 function2, ProactivePlanCreationUiState proactivePlanCreationUiState, fe.f_2 function3, fe.e_2 function22) {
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
        x1.l_2 composer = (x1.l_2) obj;
        // The first argument is cast per case: w1_2 for selector 2 and a0_2 for the others. The
        // third argument must be a non-null Integer.
        int obj3 = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:

                return ActivityOverviewUserServiceTestSectionKt.HealthValueCardContent(
                        this.isEnabled,
                        this.state,
                        (g2_2) this.dataA,
                        (UserServiceViewModel) this.dataC,
                        (Integer) this.dataD,
                        (UserDataViewModel) this.dataE,
                        (g2_2) this.dataB,
                        (a0_2) changed,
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
                        (a0_2) changed,
                        composer,
                        obj3);

            case 2:

                return DiaryEditScreenKt.diaryEditActionsContent(this.state,
                        (x0_2) this.dataA,
                        (Long) this.dataB,
                        (DiaryViewModel) this.dataC,
                        this.isEnabled,
                        (UserDataViewModel) this.dataE,
                        (a_2) this.dataD,
                        (w1_2) changed,
                        composer,
                        obj3);

            // Selector 3 and any unexpected value reach this call.
            default:

                return ProactiveProtectionInvitationCardsKt.AvailableProtectionCardContent(
                        (ProactiveRiskWindow) this.dataA,
                        this.isEnabled,
                        this.state,
                        (fe.e_2) this.dataB,
                        (ProactivePlanCreationUiState) this.dataC,
                        (fe.f_2) this.dataD,
                        (fe.e_2) this.dataE,
                        (a0_2) changed,
                        composer,
                        obj3);

        }
    }
}
