/*
 * Holds a text and a list and, when composed, forwards both with composer and flags to one of two
 * renderList functions. The constructor's parameter order alone sets the variant.
 */
package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey;

import java.util.List;

import androidx.compose.runtime.Composer;

public final class AnnualSurveyListLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final String text;
    public final List items;

    /**
     * A (List, String) argument order selects variant 1, the editor's renderList. The reversed
     * order selects variant 0.
     */
    public AnnualSurveyListLambda(List items, String text) {
        this.variant = 1;
        this.items = items;
        this.text = text;
    }

    public AnnualSurveyListLambda(String text, List items) {
        this.variant = 0;
        this.text = text;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = ((Integer) flagsObj).intValue();
        switch (this.variant) {
            case 0:
                return ProfileAnnualSurveyComponentsKt.renderList(this.text, this.items, composer, flags);
            default:
                // Both targets receive text before items, whichever constructor built the
                // instance.
                return ProfileAnnualSurveyEditorKt.renderList(this.text, this.items, composer, flags);
        }
    }
}
