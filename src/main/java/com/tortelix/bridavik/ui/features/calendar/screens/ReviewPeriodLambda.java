/*
 * Renders the review days surface for a captured CheckinReview, CheckinReviewPeriod and
 * CheckinReviewActions, either as a list item or as card content.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReview;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewPeriod;

import androidx.compose.foundation.lazy.a_2;

import app.dispatch2.CardScope;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * The first argument's type depends on kind: kind 0 casts it to a_2 and calls
 * reviewDaysSurfaceItem, while any other kind casts it to CardScope and calls
 * reviewDaysSurfaceContent. Both targets receive review, period and actions in the same order, and
 * a scope of the wrong type throws ClassCastException.
 */
public final class ReviewPeriodLambda implements Function3 { public final CheckinReview review; public final CheckinReviewPeriod period; public final CheckinReviewActions actions; public final int kind; public ReviewPeriodLambda(CheckinReview review, CheckinReviewPeriod period, CheckinReviewActions actions, int kind) { this.kind = kind; this.review = review; this.period = period; this.actions = actions; } @Override public final Object invoke(Object o, Object o1, Object o2) { switch (kind) { case 0: a_2 itemScope = (a_2) o; Composer composer = (Composer) o1; int value = ((Integer) o2).intValue(); return CheckinReviewScreenKt.reviewDaysSurfaceItem(review, period, actions, itemScope, composer, value); default: CardScope scope = (CardScope) o; Composer composer2 = (Composer) o1; int value2 = ((Integer) o2).intValue(); return CheckinReviewScreenKt.reviewDaysSurfaceContent(review, period, actions, scope, composer2, value2); } } }
