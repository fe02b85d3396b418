/*
 * Maps thirteen two-state callbacks onto one Function1, with kind choosing the handler. Each call
 * forwards stateA then stateB, followed by the argument cast to what the chosen handler takes: e_2
 * for kinds 0 and 5, MonthOverviewLoadSource for kind 11 and String for the rest.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import com.tortelix.bridavik.repository.dopamine.MonthOverviewLoadSource;
import com.tortelix.bridavik.ui.features.auth.screens.AccountLoginScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.AccountRegisterScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.CommitmentScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.ForgotPasswordScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.RegisterScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;

import s2.e_2;

import androidx.compose.runtime.MutableState;

public final class ActivateGoalStateCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 to 11 pick a named case; every other value, negatives included, picks the
     * login-methods input handler.
     */
    public final int kind;
    public final MutableState stateA;
    public final MutableState stateB;

    public ActivateGoalStateCallback(int kind, MutableState stateA, MutableState stateB) {
        this.kind = kind;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object p0) {
        // An argument whose runtime type does not match the cast for the current kind throws
        // ClassCastException, for example kind 11 given a String fails at the
        // MonthOverviewLoadSource cast.
        switch (kind) {
            case 0:
                return ActivateGoalScreenKt.onStateChange(stateA, stateB, (e_2) p0);
            case 1:
                return AccountLoginScreenKt.onInputChange(stateA, stateB, (String) p0);
            case 2:
                // Kinds 2 to 4 route the register screen's account, password and confirm-password
                // text through the same pair of captured states.
                return AccountRegisterScreenKt.onAccountChange(stateA, stateB, (String) p0);
            case 3:
                return AccountRegisterScreenKt.onPasswordChange(stateA, stateB, (String) p0);
            case 4:
                return AccountRegisterScreenKt.onConfirmPasswordChange(stateA, stateB, (String) p0);
            case 5:
                return CommitmentScreenKt.onStateChange(stateA, stateB, (e_2) p0);
            case 6:
                // Kinds 6 to 9 do the same for the forgot-password screen's account, code,
                // password and confirm-password text.
                return ForgotPasswordScreenKt.onAccountChange(stateA, stateB, (String) p0);
            case 7:
                return ForgotPasswordScreenKt.onCodeChange(stateA, stateB, (String) p0);
            case 8:
                return ForgotPasswordScreenKt.onPasswordChange(stateA, stateB, (String) p0);
            case 9:
                return ForgotPasswordScreenKt.onConfirmPasswordChange(stateA, stateB, (String) p0);
            case 10:
                return RegisterScreenKt.onInputChange(stateA, stateB, (String) p0);
            case 11:
                return HomeScreenKt.onMonthOverviewLoad(stateA, stateB, (MonthOverviewLoadSource) p0);
            default:
                return LoginMethodsScreenKt.onInputChange(stateA, stateB, (String) p0);
        }
    }
}
