/*
 * Forwards a Composer and an integer to one of two content functions, each given the captured
 * QuittrSemanticColors.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Kind 0 draws the colored overview content from CheckinReportOverviewKt, and any other kind draws
 * the back button icon from CheckinReviewScreenKt, so one color set feeds both.
 */
public final class ColoredOverviewLambda implements Function2 { public final QuittrSemanticColors colors; public final int kind; public ColoredOverviewLambda(QuittrSemanticColors colors, int kind) { this.kind = kind; this.colors = colors; } @Override public final Object invoke(Object o, Object o1) { Composer composer = (Composer) o; int value = ((Integer) o1).intValue(); switch (kind) { case 0: return CheckinReportOverviewKt.coloredOverviewContent(colors, composer, value); default: return CheckinReviewScreenKt.backButtonIcon(colors, composer, value); } } }
