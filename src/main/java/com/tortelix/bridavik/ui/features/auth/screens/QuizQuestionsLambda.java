package com.tortelix.bridavik.ui.features.auth.screens;

import app.dispatch2.a0_2;

import java.util.List;

import app.coroutines.s3_2;

import x1.l_2;

public final class QuizQuestionsLambda implements fe.f_2 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final List items;

    public final x1.x0_2 first;

    public final x1.x0_2 second;

    /**
     * Parameter order decides kind. With the list first, kind is 1 (menu items); with the list
     * last, kind is 0 (dropdown). Reordering a call's arguments silently changes which body runs.
     */
    public QuizQuestionsLambda(List items, x1.x0_2 first, x1.x0_2 second) {
        this.kind = 1;
        this.items = items;
        this.first = first;
        this.second = second;
    }
    public QuizQuestionsLambda(x1.x0_2 first, x1.x0_2 second, List items) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.items = items;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Kind 0 expects p1 to be an s3_2, while the default branch expects an a0_2.
        switch (kind) {
            case 0:
                return QuizQuestionsScreenKt.renderYearDropdown(first, second, items,
                        (s3_2) p1, (l_2) p2, (Integer) p3);
            default:
                return QuizQuestionsScreenKt.renderYearMenuItems(
                        items, first, second, (a0_2) p1, (l_2) p2, (Integer) p3);
        }
    }
}
