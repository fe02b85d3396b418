/*
 * Builds the two year-selection dropdown pieces of the quiz screen from a list and two
 * MutableStates. Kind is never passed in: the constructor overload chosen decides which piece
 * invoke renders.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.ColumnScope;

import java.util.List;

import app.coroutines.s3_2;

import androidx.compose.runtime.Composer;

public final class QuizQuestionsLambda implements kotlin.jvm.functions.Function3 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final List items;

    public final androidx.compose.runtime.MutableState first;

    public final androidx.compose.runtime.MutableState second;

    /**
     * Putting the list first selects kind 1, the menu items rendered in a ColumnScope, with the
     * list passed before the two states.
     */
    public QuizQuestionsLambda(List items, androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second) {
        this.kind = 1;
        this.items = items;
        this.first = first;
        this.second = second;
    }
    /**
     * Putting the states first selects kind 0, the dropdown itself, whose first invoke argument is
     * cast to app.coroutines.s3_2.
     */
    public QuizQuestionsLambda(androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second, List items) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.items = items;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0:
                return QuizQuestionsScreenKt.renderYearDropdown(first, second, items,
                        (s3_2) p1, (Composer) p2, (Integer) p3);
            default:
                return QuizQuestionsScreenKt.renderYearMenuItems(
                        items, first, second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
