package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey;

import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyQuestionId;

public final class AnnualSurveyAnswerHandler implements fe.c_2 {
    // Selects which answer update is performed.
    public final int variant;
    public final fe.e_2 onAnswer;
    public final ProfileAnnualSurveyQuestionId questionId;

    public AnnualSurveyAnswerHandler(fe.e_2 onAnswer, ProfileAnnualSurveyQuestionId questionId, int variant) {
        this.variant = variant;
        this.onAnswer = onAnswer;
        this.questionId = questionId;
    }

    /**
     * The input must be a String or null; any other type throws ClassCastException before the
     * update runs. Variant 0 calls updateAnswer, every other value updateAnswerText.
     */
    @Override
    public final Object invoke(Object input) {
        String value = (String) input;
        switch (this.variant) {
            case 0:
                return ProfileAnnualSurveyEditorKt.updateAnswer(this.onAnswer, this.questionId, value);
            default:
                return ProfileAnnualSurveyEditorKt.updateAnswerText(this.onAnswer, this.questionId, value);
        }
    }
}
