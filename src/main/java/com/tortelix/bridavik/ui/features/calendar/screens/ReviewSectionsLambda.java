/*
 * Produces one of ten list items for the check-in review screen, each drawn from
 * CheckinReviewScreenKt with only the captured QuittrSemanticColors as data.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;

import androidx.compose.foundation.lazy.a_2;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * The arguments are cast and unboxed before the switch, so every kind needs an a_2 scope, a
 * Composer and a non-null Integer. Kinds 0 to 8 map to named titles, notices and cards, while kind
 * 9 and any value outside 0 to 8 reach recordHint, so a new item must go in as a fresh case before
 * default.
 */
public final class ReviewSectionsLambda implements Function3 { public final QuittrSemanticColors colors; public final int kind; public ReviewSectionsLambda(QuittrSemanticColors colors, int kind) { this.kind = kind; this.colors = colors; } @Override public final Object invoke(Object o, Object o1, Object o2) { a_2 itemScope = (a_2) o; Composer composer = (Composer) o1; int value = ((Integer) o2).intValue(); switch (kind) { case 0: return CheckinReviewScreenKt.reviewSectionTwoTitle(colors, itemScope, composer, value); case 1: return CheckinReviewScreenKt.dailyRecordsTitle(colors, itemScope, composer, value); case 2: return CheckinReviewScreenKt.partialHistoryNotice(colors, itemScope, composer, value); case 3: return CheckinReviewScreenKt.reviewSectionHeaderItem(colors, itemScope, composer, value); case 4: return CheckinReviewScreenKt.otherActivityHeader(colors, itemScope, composer, value); case 5: return CheckinReviewScreenKt.unnamedActivityNotice(colors, itemScope, composer, value); case 6: return CheckinReviewScreenKt.calendarEmptyDaysCard(colors, itemScope, composer, value); case 7: return CheckinReviewScreenKt.statsOnlyNotice(colors, itemScope, composer, value); case 8: return CheckinReviewScreenKt.reviewInfoItem(colors, itemScope, composer, value); default: return CheckinReviewScreenKt.recordHint(colors, itemScope, composer, value); } } }
