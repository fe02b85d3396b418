/*
 * Routes a Composer call to one of fourteen content functions across the calendar, home and
 * profile screens, each receiving the same captured MutableState. The kind code fixed at
 * construction is the only thing that picks the target, so one class serves every screen named
 * here.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenshotKt;
import com.tortelix.bridavik.ui.features.profile.screens.LocalRecoverySectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.CurrentContextErasureSettingKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Kinds 0 through 12 each map to one named function, while kind 13 and every value outside 0 to
 * 12, negatives included, reach invokeWidgetManagementContent, so a wrong code renders widget
 * management instead of failing. The constructor takes kind before state, unlike the other
 * dispatch classes here. To add a target, insert a new case before default and keep the existing
 * numbers, because each code is tied to its screen only through this switch and renumbering would
 * redirect it. The arguments must be a Composer and a non-null Integer, or the casts throw.
 */
public final class FeatureSectionLambda implements Function2 { public final MutableState state; public final int kind; public FeatureSectionLambda(int kind, MutableState state) { this.kind = kind; this.state = state; } @Override public final Object invoke(Object o, Object o1) { Composer composer = (Composer) o; int value = ((Integer) o1).intValue(); switch (kind) { case 0: return HistoricalRelapseBackfillSheetKt.invokeBackfillStateContent(state, composer, value); case 1: return HistoricalRelapseBackfillSheetKt.invokeBackfillStateRow(state, composer, value); case 2: return RelapseEventEditorDialogKt.invokeEditorDialogContent(state, composer, value); case 3: return YearReasonsScreenKt.invokeYearReasonsContent(state, composer, value); case 4: return YearReasonsScreenKt.invokeYearReasonsList(state, composer, value); case 5: return HomeCardsSectionKt.invokeHomeCardContent(state, composer, value); case 6: return FeedbackConversationScreenKt.invokeConversationContent(state, composer, value); case 7: return FeedbackScreenshotKt.invokeScreenshotContent(state, composer, value); case 8: return LocalRecoverySectionKt.invokeLocalRecoveryContent(state, composer, value); case 9: return PersonalMapSectionKt.invokePersonalMapContent(state, composer, value); case 10: return ProactiveProtectionSectionKt.invokeProtectionContent(state, composer, value); case 11: return CurrentContextErasureSettingKt.invokeErasureSettingContent(state, composer, value); case 12: return SettingsScreenKt.invokeSettingsContent(state, composer, value); default: return WidgetManagementScreenKt.invokeWidgetManagementContent(state, composer, value); } } }
