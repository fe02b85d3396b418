/*
 * Holds the arguments for one of three Composer-taking functions and forwards them to the one
 * chosen by kind when invoked with a Composer and an Integer. Each of the three constructors fixes
 * kind to 0, 1 or 2, so the types stored in the Object slots risk and content always match the
 * casts in invoke.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ContactPlanLambda implements Function2 {
    public final int kind;
    /**
     * A String for kind 0, a Function2 for kind 1 and a Function1 for kind 2.
     */
    public final Object content;
    public final boolean enabled;
    public final Function0 onAction;
    /**
     * A String for kinds 0 and 1 and a ProactiveRiskWindow for kind 2.
     */
    public final Object risk;
    public final boolean active;
    public final int level;

    /**
     * Kind 0: both strings go to DailyUrgeQuestionKt.invokeUrgeOption, with risk first and content
     * second.
     */
    public ContactPlanLambda(String risk, String content, boolean enabled, boolean active, Function0 function0, int level) {
        this.kind = 0;
        this.risk = risk;
        this.content = content;
        this.enabled = enabled;
        this.active = active;
        this.onAction = function0;
        this.level = level;
    }

    /**
     * Kind 1: content carries a Function2, which invoke passes after the Function0.
     */
    public ContactPlanLambda(boolean enabled, boolean active, String risk, Function0 function0, Function2 function2, int level) {
        this.kind = 1;
        this.enabled = enabled;
        this.active = active;
        this.risk = risk;
        this.onAction = function0;
        this.content = function2;
        this.level = level;
    }

    /**
     * Kind 2: the Function1 is stored in content and passed before the Function0.
     */
    public ContactPlanLambda(ProactiveRiskWindow proactiveRiskWindow, boolean enabled, boolean active, Function1 function1, Function0 function0, int level) {
        this.kind = 2;
        this.risk = proactiveRiskWindow;
        this.enabled = enabled;
        this.active = active;
        this.content = function1;
        this.onAction = function0;
        this.level = level;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return DailyUrgeQuestionKt.invokeUrgeOption((String) this.risk, (String) this.content, this.enabled, this.active, this.onAction, this.level, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return FeedbackContactEditorKt.invokeEditorText(this.enabled, this.active, (String) this.risk, this.onAction, (Function2) this.content, this.level, (Composer) composer, ((Integer) changed).intValue());
            // Reached only by kind 2, since no constructor sets any other value.
            default:
                return ProactivePlanEditorKt.showPrivacyStep((ProactiveRiskWindow) this.risk, this.enabled, this.active, (Function1) this.content, this.onAction, this.level, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
