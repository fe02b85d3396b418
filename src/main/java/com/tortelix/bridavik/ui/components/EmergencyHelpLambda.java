/*
 * Packs the parameters of one of three composables into a callback that takes a Composer and an
 * update-flag integer. The constructor called picks kind 0, 1 or 2 and decides what the untyped
 * secondaryAction, modifier and content slots contain. invoke casts those slots back and calls the
 * selected function. The captured changed and defaults integers are forwarded unchanged, ahead of
 * the composer and its own update flags.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionPlanContentKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

/**
 * Composable lambda shared by several screens; the constructor used fixes {@code kind}
 * and what the untyped slots hold.
 */
public final class EmergencyHelpLambda
implements kotlin.jvm.functions.Function2 {
    /**
     * No constructor sets a value other than 0, 1 or 2. Kind 2 reaches its target through default.
     */
    public final int kind;
    public final String text;
    public final boolean flag;
    public final boolean secondFlag;
    public final kotlin.jvm.functions.Function0 onAction;
    /**
     * For kind 1 these three slots hold Strings. For kinds 0 and 2, secondaryAction is a Function0
     * and modifier is a Modifier, while content is a String for kind 0 and a Function2 for kind 2.
     */
    public final Object secondaryAction;
    public final Object modifier;
    public final Object content;
    /**
     * Captured once at construction and passed on every invoke, separately from the updateFlags
     * argument.
     */
    public final int changed;
    public final int defaults;

    public EmergencyHelpLambda(boolean flag, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 secondaryAction, Modifier modifier, boolean secondFlag, String text, String content, int changed, int defaults) {
        this.kind = 0;
        this.flag = flag;
        this.onAction = onAction;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.text = text;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1: secondaryAction and modifier carry Strings here, and case 1 casts them back to
     * String.
     */
    public EmergencyHelpLambda(boolean flag, kotlin.jvm.functions.Function0 onAction, String text, String content, String secondaryAction, String modifier, boolean secondFlag, int changed, int defaults) {
        this.kind = 1;
        this.flag = flag;
        this.onAction = onAction;
        this.text = text;
        this.content = content;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    public EmergencyHelpLambda(String text, boolean flag, boolean secondFlag, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 secondaryAction, Modifier modifier, kotlin.jvm.functions.Function2 content, int changed, int defaults) {
        this.kind = 2;
        this.text = text;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.onAction = onAction;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // Each case casts only the slots its constructor filled with that type. Reusing a slot for
        // another type requires changing both the constructor and the matching case.
        switch (this.kind) {
            default: {
                return EmergencyHelpScreenKt.sosEndedContent(this.text, this.flag, this.secondFlag, this.onAction, (kotlin.jvm.functions.Function0)this.secondaryAction, (Modifier)this.modifier, (kotlin.jvm.functions.Function2)this.content, this.changed, this.defaults, (Composer)composer, (Integer)updateFlags);
            }
            case 1: {
                return SubscriptionPlanContentKt.planOptionCardContent(this.flag, this.onAction, this.text, (String)this.content, (String)this.secondaryAction, (String)this.modifier, this.secondFlag, this.changed, this.defaults, (Composer)composer, (Integer)updateFlags);
            }
            case 0: {
                return DeleteConfirmDialogKt.invokeDeleteConfirmDialog(this.flag, this.onAction, (kotlin.jvm.functions.Function0)this.secondaryAction, (Modifier)this.modifier, this.secondFlag, this.text, (String)this.content, this.changed, this.defaults, (Composer)composer, (Integer)updateFlags);
            }
        }
    }
}
