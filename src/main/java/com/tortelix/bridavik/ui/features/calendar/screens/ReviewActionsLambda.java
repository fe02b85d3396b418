/*
 * Builds one of three list items for a captured CheckinReview and its CheckinReviewActions,
 * dispatching on a kind code.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReview;

import androidx.compose.foundation.lazy.a_2;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * All three arguments are cast before the switch, so wrong types throw for every kind. Kind 0
 * yields the period header item, kind 1 reportFooterItemLast, and any other kind the plain
 * reportFooterItem, so only an exact 1 picks the last-footer variant.
 */
public final class ReviewActionsLambda implements Function3 { public final CheckinReview review; public final CheckinReviewActions actions; public final int kind; public ReviewActionsLambda(CheckinReview review, CheckinReviewActions actions, int kind) { this.kind = kind; this.review = review; this.actions = actions; } @Override public final Object invoke(Object o, Object o1, Object o2) { a_2 itemScope = (a_2) o; Composer composer = (Composer) o1; int value = ((Integer) o2).intValue(); switch (kind) { case 0: return CheckinReviewScreenKt.periodHeaderItem(review, actions, itemScope, composer, value); case 1: return CheckinReviewScreenKt.reportFooterItemLast(review, actions, itemScope, composer, value); default: return CheckinReviewScreenKt.reportFooterItem(review, actions, itemScope, composer, value); } } }
