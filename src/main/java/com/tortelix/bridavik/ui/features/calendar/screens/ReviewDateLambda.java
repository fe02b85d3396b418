/*
 * Supplies a button label for a captured LocalDate, called with a ButtonScope, a Composer and an
 * integer.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import app.dispatch2.ButtonScope;

import java.time.LocalDate;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * Kind 0 produces the date text button label and any other kind produces the footer button label;
 * both come from CheckinReviewScreenKt and receive the same date and the scope unchanged.
 */
public final class ReviewDateLambda implements Function3 { public final LocalDate date; public final int kind; public ReviewDateLambda(LocalDate date, int kind) { this.kind = kind; this.date = date; } @Override public final Object invoke(Object o, Object o1, Object o2) { ButtonScope buttonScope = (ButtonScope) o; Composer composer = (Composer) o1; int value = ((Integer) o2).intValue(); switch (kind) { case 0: return CheckinReviewScreenKt.dateTextButtonLabel(date, buttonScope, composer, value); default: return CheckinReviewScreenKt.footerButtonLabel(date, buttonScope, composer, value); } } }
