/*
 * Routes a one-argument call to one of twenty-two functions chosen by a fixed kind. Kinds 0 to 2
 * take a d0_2 and call the RegisterScreenKt popUpTo functions, and kinds 3 to 5 take diagnostic or
 * support-action values. From kind 6 onward each branch unboxes an Integer and calls an offset
 * function of one of several screens, returning each result as Object.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.analytics.activation.OnboardingSupportAction;
import com.tortelix.bridavik.analytics.activation.RegistrationDiagnosticEntry;
import com.tortelix.bridavik.analytics.activation.RegistrationDiagnosticMethod;

import l8.d0_2;

import kotlin.jvm.functions.Function1;

public final class SingleArgDispatcher implements Function1 {
    /**
     * Final, so an instance keeps one target for its whole life.
     */
    public final int kind;

    public SingleArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument type depends on kind: passing an Integer to kinds 0 to 5 throws
        // ClassCastException, and passing null to kind 6 or above throws NullPointerException on
        // unboxing.
        switch (this.kind) {
            case 0:
                return RegisterScreenKt.popUpToInclusiveLogin((d0_2) value);
            case 1:
                return RegisterScreenKt.popUpToInclusiveWaiting((d0_2) value);
            case 2:
                return RegisterScreenKt.popUpToInclusiveAccount((d0_2) value);
            case 3:
                return RegisterScreenKt.ignoreDiagnosticEntry((RegistrationDiagnosticEntry) value);
            case 4:
                return RegisterScreenKt.ignoreDiagnosticMethod((RegistrationDiagnosticMethod) value);
            case 5:
                return SupportUsScreenKt.ignoreSupportAction((OnboardingSupportAction) value);
            // From here every branch, default included, unboxes an Integer; for example, kind 13
            // given Integer 200 calls slideOffsetFar with 200.
            case 6:
                return SupportUsScreenKt.negativeSlideOffset(((Integer) value).intValue());
            case 7:
                return SupportUsScreenKt.positiveSlideOffset(((Integer) value).intValue());
            case 8:
                return SymptomsRecoveryScreenKt.getSlideOffsetStart(((Integer) value).intValue());
            case 9:
                return SymptomsRecoveryScreenKt.getSlideOffsetMid(((Integer) value).intValue());
            case 10:
                return SymptomsRecoveryScreenKt.getSlideOffsetEnd(((Integer) value).intValue());
            case 11:
                return SymptomsSelectionScreenKt.starDriftStart(((Integer) value).intValue());
            case 12:
                return SymptomsSelectionScreenKt.starDriftEnd(((Integer) value).intValue());
            case 13:
                return WelcomeScreenKt.slideOffsetFar(((Integer) value).intValue());
            case 14:
                return WelcomeScreenKt.slideOffsetLarge(((Integer) value).intValue());
            case 15:
                return WelcomeScreenKt.slideOffsetHidden(((Integer) value).intValue());
            case 16:
                return WelcomeScreenKt.slideOffsetVisible(((Integer) value).intValue());
            case 17:
                return YouAreNotAloneScreenKt.slideOutOffset(((Integer) value).intValue());
            case 18:
                return YouAreNotAloneScreenKt.slideOutDistance(((Integer) value).intValue());
            case 19:
                return YouAreNotAloneScreenKt.offsetPlus30(((Integer) value).intValue());
            case 20:
                return YouAreNotAloneScreenKt.slideInDistance(((Integer) value).intValue());
            // Default takes every kind outside 0 to 20, so kind 21 and kind 99 both call
            // slideInOffset.
            default:
                return YouAreNotAloneScreenKt.slideInOffset(((Integer) value).intValue());
        }
    }
}
