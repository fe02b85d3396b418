/*
 * Wraps a captured callback and ReportRelapseEvent as a no-argument function that calls one of two
 * CheckinReportDetailCardsKt helpers.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportRelapseEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 calls invokeDayCallback and any other kind calls invokeSubmissionCallback; both get the
 * same callback and event, and invoke returns what that helper returns.
 */
public final class RelapseEventCardLambda implements Function0 { public final Function1 callback; public final ReportRelapseEvent event; public final int kind; public RelapseEventCardLambda(Function1 callback, ReportRelapseEvent event, int kind) { this.kind = kind; this.callback = callback; this.event = event; } @Override public final Object invoke() { switch (kind) { case 0: return CheckinReportDetailCardsKt.invokeDayCallback(callback, event); default: return CheckinReportDetailCardsKt.invokeSubmissionCallback(callback, event); } } }
