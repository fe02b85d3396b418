/*
 * Holds two strings and an integer for a section and, when composed, passes them with the composer
 * and caller's integer to one of eight screens' section builders picked by kind. The builders span
 * brain training, auth, calendar, home, leaderboard and profile screens, all taking the same five
 * arguments, which lets one holder serve them all. Values are fixed at construction.
 */
package com.tortelix.bridavik.ui.features.activity.pages.brain_training;

import com.tortelix.bridavik.ui.features.auth.components.CommonComponentsKt;
import com.tortelix.bridavik.ui.features.auth.screens.AddictionStatsScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportOverviewKt;
import com.tortelix.bridavik.ui.features.home.screens.RelapseProbabilityPredictionScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyComponentsKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/** Composable section with two texts; {@code kind} selects which screen renders it. */
public final class BrainTrainingSectionContent implements Function2 {
	public final int kind;
	public final String first;
	public final String second;
	public final int value;

	/**
	 * Kind is the last parameter; value, the third, is a separate integer forwarded to the
	 * builder.
	 */
	public BrainTrainingSectionContent(String str, String str2, int i, int i2) {
		this.kind = i2;
		this.first = str;
		this.second = str2;
		this.value = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int i = this.kind;
		Composer composer = (Composer) obj;
		// Both arguments are cast once before the switch and shared by every branch.
		int intValue = ((Integer) obj2).intValue();
		// Kinds 0 to 6 map one to one onto the first seven builders in order; for example kind 3
		// calls the check-in report overview builder.
		switch (i) {
			case 0:
				return BrainTrainingScreenKt.sectionContent(this.first, this.second, this.value, composer, intValue);
			case 1:
				return CommonComponentsKt.sectionContent(this.first, this.second, this.value, composer, intValue);
			case 2:
				return AddictionStatsScreenKt.sectionContent(this.first, this.second, this.value, composer, intValue);
			case 3:
				return CheckinReportOverviewKt.sectionContent(this.first, this.second, this.value, composer, intValue);
			case 4:
				return RelapseProbabilityPredictionScreenKt.sectionContent(this.first, this.second, this.value, composer, intValue);
			case 5:
				return YearReasonsScreenKt.sectionContent(this.first, this.second, this.value, composer, intValue);
			case 6:
				return LeaderboardSectionsKt.sectionContent(this.first, this.second, this.value, composer, intValue);
			// Kind 7 and every value outside 0 to 6, negatives included, fall to the annual survey
			// builder.
			default:
				return ProfileAnnualSurveyComponentsKt.sectionContent(this.first, this.second, this.value, composer, intValue);
		}
	}
}
