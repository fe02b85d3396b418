/*
 * Captures a modifier, a text and two int flag values, and on invoke forwards them with the
 * Composer and Integer arguments to one of eight restart functions picked by kind. Every target
 * takes the same argument order: flagsOne, text, modifier, the Composer, flagsTwo and the Integer.
 * The branches differ only in which function they call. Kind 0 reaches the debug tag call after
 * the switch, kinds 1 to 6 have their own cases, and any other value takes the default
 * conversation row.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.appdata.permissions.PermissionWarningsKt;
import com.tortelix.bridavik.ui.features.auth.screens.LoadingScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumUserProfileScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeLifeVisionCardKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2ConversationRowKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class SectionContentLambda
implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int flagsOne;
    public final int flagsTwo;

    /**
     * kind comes last in both constructors and is stored as given, so an unexpected value is not
     * rejected but sent to the default branch.
     */
    public SectionContentLambda(Modifier modifier, String text, int flagsOne, int flagsTwo, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
    }

    /**
     * Stores the same fields as the other constructor with text and modifier swapped in the
     * parameter list. Both give identical state, so either one works as long as the caller's
     * argument order matches it.
     */
    public SectionContentLambda(String text, Modifier modifier, int flagsOne, int flagsTwo, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            default: {
                // Taken by kind 7 or any value outside 0 to 6.
                return Im2ConversationRowKt.conversationRowRestart(this.flagsOne, this.text, this.modifier, (Composer)first, this.flagsTwo, (Integer)second);
            }
            case 6: {
                return HomeLifeVisionCardKt.lifeVisionCardRestart(this.flagsOne, this.text, this.modifier, (Composer)first, this.flagsTwo, (Integer)second);
            }
            case 5: {
                return ForumUserProfileScreenKt.profileSectionRestart(this.flagsOne, this.text, this.modifier, (Composer)first, this.flagsTwo, (Integer)second);
            }
            case 4: {
                return LoadingScreenKt.loadingScreenRestart(this.flagsOne, this.text, this.modifier, (Composer)first, this.flagsTwo, (Integer)second);
            }
            case 3: {
                return PermissionWarningsKt.permissionWarningRestart(this.flagsOne, this.text, this.modifier, (Composer)first, this.flagsTwo, (Integer)second);
            }
            case 2: {
                return EchartsViewKt.echartsViewRestart(this.flagsOne, this.text, this.modifier, (Composer)first, this.flagsTwo, (Integer)second);
            }
            case 1: {
                return AnalyticsDebugTagKt.analyticsDebugLabelRestart(this.flagsOne, this.text, this.modifier, (Composer)first, this.flagsTwo, (Integer)second);
            }
            case 0: 
        }
        return AnalyticsDebugTagKt.analyticsDebugTagRestart(this.flagsOne, this.text, this.modifier, (Composer)first, this.flagsTwo, (Integer)second);
    }
}
