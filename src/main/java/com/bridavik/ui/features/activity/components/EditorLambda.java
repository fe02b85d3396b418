/*
 * Wraps a Function1 callback and a String so that a zero-argument action can pass both to one of
 * three targets chosen by kind, returning that target's result.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.features.home.sections.PeriodActionChooserDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditorLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String text;

    /**
     * kind is not checked: 0 and 1 pick their own branches, and every other value goes to
     * ProfileAnnualSurveyEditorKt.
     */
    public EditorLambda(int kind, String text, Function1 function1) {
        this.kind = kind;
        this.callback = function1;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DailyUrgeQuestionKt.invokeSelect(this.callback, this.text);
            case 1:
                return PeriodActionChooserDialogKt.chooseAction(this.callback, this.text);
            default:
                return ProfileAnnualSurveyEditorKt.invokeOptionSelect(this.callback, this.text);
        }
    }
}
