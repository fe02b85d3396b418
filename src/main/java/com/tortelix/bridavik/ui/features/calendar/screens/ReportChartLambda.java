/*
 * Renders one of three report sections for a captured CheckinBehaviorReport and index, passing a
 * Composer and an integer through.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Kind 0 selects the weekday chart and kind 1 the distribution chart, while any other kind selects
 * the overview section from CheckinReportOverviewKt. The captured index goes unchanged to
 * whichever target runs, alongside the unboxed integer argument.
 */
public final class ReportChartLambda implements Function2 { public final CheckinBehaviorReport report; public final int index; public final int kind; public ReportChartLambda(CheckinBehaviorReport report, int index, int kind) { this.kind = kind; this.report = report; this.index = index; } @Override public final Object invoke(Object o, Object o1) { Composer composer = (Composer) o; int value = ((Integer) o1).intValue(); switch (kind) { case 0: return CheckinReportChartsKt.invokeReportWeekdayChart(report, index, composer, value); case 1: return CheckinReportChartsKt.invokeReportDistributionChart(report, index, composer, value); default: return CheckinReportOverviewKt.invokeReportOverviewSection(report, index, composer, value); } } }
