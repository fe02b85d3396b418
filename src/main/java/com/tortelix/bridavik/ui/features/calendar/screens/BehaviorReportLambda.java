/*
 * Adapts a three-argument call into one of two CheckinReviewScreenKt list items for a captured
 * CheckinBehaviorReport, picked by a fixed kind code.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport;

import androidx.compose.foundation.lazy.a_2;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * The arguments are cast to a_2, Composer and Integer before the switch, so any kind throws on
 * wrong types; kind 0 gives the facts item and every other kind gives the distribution chart item.
 */
public final class BehaviorReportLambda implements Function3 { public final CheckinBehaviorReport report; public final int kind; public BehaviorReportLambda(CheckinBehaviorReport report, int kind) { this.kind = kind; this.report = report; } @Override public final Object invoke(Object o, Object o1, Object o2) { a_2 itemScope = (a_2) o; Composer composer = (Composer) o1; int value = ((Integer) o2).intValue(); switch (kind) { case 0: return CheckinReviewScreenKt.reportFactsItem(report, itemScope, composer, value); default: return CheckinReviewScreenKt.distributionChartItem(report, itemScope, composer, value); } } }
