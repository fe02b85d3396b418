/*
 * Binds one FakeReview to a content call and passes it, together with the scope, Composer and
 * unboxed flags, to one of two SupportUsScreenKt functions chosen by kind.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.ColumnScope;

import app.ui.transition.u_2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class FakeReviewContentLambda implements Function3 {
    public final int kind;
    public final FakeReview review;

    public FakeReviewContentLambda(FakeReview review, int kind) {
        this.kind = kind;
        this.review = review;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                return SupportUsScreenKt.animatedReviewCard(this.review, (u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            // Any kind other than 0 lands here and needs a ColumnScope; kind 0 needs a u_2 scope
            // instead.
            default:
                return SupportUsScreenKt.reviewCardContent(this.review, (ColumnScope) scope, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
