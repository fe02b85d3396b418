/*
 * Maps an integer index to a month day or a day state for one captured YearMonth and calendar UI
 * state, chosen by kind.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarUiState;

import kotlin.jvm.functions.Function1;

import java.time.YearMonth;

/**
 * invoke unboxes its argument as Integer, so a null throws NullPointerException; kind 0 calls
 * monthDayForIndex and any other value calls monthDayStateForIndex with the same state, month and
 * index.
 */
public final class CalendarMonthLambda implements Function1 { public final DopamineCalendarUiState state; public final YearMonth month; public final int kind; public CalendarMonthLambda(DopamineCalendarUiState state, YearMonth month, int kind) { this.kind = kind; this.state = state; this.month = month; } @Override public final Object invoke(Object o) { int value = ((Integer) o).intValue(); switch (kind) { case 0: return CheckinRecordsScreenKt.monthDayForIndex(state, month, value); default: return CheckinRecordsScreenKt.monthDayStateForIndex(state, month, value); } } }
