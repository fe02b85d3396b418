/*
 * Adapts a one-argument callback to one of two handlers picked by kind. Kind 0 passes a Function0
 * and the incoming Boolean to onToggleChanged, and any other kind passes a questionnaire question
 * and the chosen option to onOptionSelected.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion;

public final class ArgumentTypeFactory implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() delegates to
    public final int kind;
    public final Object value;

    public ArgumentTypeFactory(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The casts run only when invoke is called, so a value or argument of the wrong
                // type for the kind fails here with ClassCastException, not at construction.
                return DopamineCheckinScreenKt.onToggleChanged((kotlin.jvm.functions.Function0) this.value, (Boolean) obj);
            default:
                return RelapseCheckinReviewKt.onOptionSelected((RelapseQuestionnaireQuestion) this.value, (RelapseQuestionnaireOption) obj);
        }
    }
}
