/*
 * Serves three content slots for a captured report and color set: two card bodies that take a
 * CardScope and one list item that takes an a_2 scope. A second constructor fixes kind 1 for the
 * list item.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport;

import androidx.compose.foundation.lazy.a_2;

import app.dispatch2.CardScope;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * The casts sit inside each case because the first argument's type differs: CardScope for kind 0
 * and for values other than 1, a_2 for kind 1, so a wrong scope throws only once invoke runs.
 * periodChangeItem takes report before colors, while the other two take colors first. The
 * two-argument constructor sets kind to 1 and takes report and colors in the reverse order of the
 * three-argument one.
 */
public final class ReviewOverviewLambda implements Function3 { public final QuittrSemanticColors colors; public final CheckinBehaviorReport report; public final int kind; public ReviewOverviewLambda(QuittrSemanticColors colors, CheckinBehaviorReport report, int kind) { this.kind = kind; this.colors = colors; this.report = report; } @Override public final Object invoke(Object o, Object o1, Object o2) { switch (kind) { case 0: CardScope scope = (CardScope) o; Composer composer = (Composer) o1; int value = ((Integer) o2).intValue(); return CheckinReportOverviewKt.overviewCardContent(colors, report, scope, composer, value); case 1: a_2 itemScope = (a_2) o; Composer composer2 = (Composer) o1; int value2 = ((Integer) o2).intValue(); return CheckinReviewScreenKt.periodChangeItem(report, colors, itemScope, composer2, value2); default: CardScope scope2 = (CardScope) o; Composer composer3 = (Composer) o1; int value3 = ((Integer) o2).intValue(); return CheckinReviewScreenKt.periodChangeContent(colors, report, scope2, composer3, value3); } } public ReviewOverviewLambda(CheckinBehaviorReport report, QuittrSemanticColors colors) { this.kind = 1; this.report = report; this.colors = colors; } }
