/*
 * Adapts a two-argument answer callback and a fixed question id into a one-argument String
 * handler. Each incoming value is forwarded, together with both, to either updateAnswer or
 * updateAnswerText depending on variant.
 */
package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey;

import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyQuestionId;

public final class AnnualSurveyAnswerHandler implements kotlin.jvm.functions.Function1 {
    // Selects which answer update is performed.
    public final int variant;
    public final kotlin.jvm.functions.Function2 onAnswer;
    public final ProfileAnnualSurveyQuestionId questionId;

    public AnnualSurveyAnswerHandler(kotlin.jvm.functions.Function2 onAnswer, ProfileAnnualSurveyQuestionId questionId, int variant) {
        this.variant = variant;
        this.onAnswer = onAnswer;
        this.questionId = questionId;
    }

    @Override
    public final Object invoke(Object input) {
        // The cast throws for any non-String input. A null input passes the cast unchanged to the
        // update function.
        String value = (String) input;
        switch (this.variant) {
            case 0:
                return ProfileAnnualSurveyEditorKt.updateAnswer(this.onAnswer, this.questionId, value);
            // Every variant other than 0 takes this branch.
            default:
                return ProfileAnnualSurveyEditorKt.updateAnswerText(this.onAnswer, this.questionId, value);
        }
    }
}
