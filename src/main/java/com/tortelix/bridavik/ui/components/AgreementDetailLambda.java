/*
 * Holds the arguments of one of two section composables and replays them when invoked. Kind 0
 * calls the agreement section and any other kind calls the app detail section. Both targets get
 * the same title, subtitle, modifier and two int flag values, plus the Composer and Integer passed
 * to invoke.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailSectionsKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class AgreementDetailLambda
implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final int flagsOne;
    public final int flagsTwo;

    public AgreementDetailLambda(String title, String subtitle, Modifier modifier, int flagsOne, int flagsTwo, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Only kind 0 falls through to the agreement call below; every other value, not just 1,
        // takes the app detail branch.
        switch (this.kind) {
            default: {
                return AppDetailSectionsKt.appDetailSectionRestart(this.title, this.subtitle, this.modifier, this.flagsOne, this.flagsTwo, (Composer)first, (Integer)second);
            }
            case 0: 
        }
        return AgreementDialogKt.agreementSectionRestart(this.title, this.subtitle, this.modifier, this.flagsOne, this.flagsTwo, (Composer)first, (Integer)second);
    }
}
