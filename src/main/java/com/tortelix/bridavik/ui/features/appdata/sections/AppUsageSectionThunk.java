/*
 * Wraps a stored no-argument callback so it can be handed to one of eighteen helper functions
 * across many screens, chosen by the index fixed at construction. Each call passes the same stored
 * Function0 unchanged to the selected helper and returns its result. Indices 0 and 1 go to
 * AppUsageSectionKt. The rest go to calendar, diary, emergency, home, profile, activity and
 * message-bubble helpers.
 */
package com.tortelix.bridavik.ui.features.appdata.sections;

import com.tortelix.bridavik.ui.features.activity.pages.DetoxScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryEditScreenKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.home.components.TimePickerColumnKt;
import com.tortelix.bridavik.ui.features.home.components.TimeSelectionCardKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeHeaderSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeMenuSectionKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;

public final class AppUsageSectionThunk implements kotlin.jvm.functions.Function0 {
    public final int $$methodIdx;
    /**
     * Every case forwards this same callback, whichever screen the index points at, and a null
     * value is passed through as is.
     */
    public final kotlin.jvm.functions.Function0 $onAppClick;

    /**
     * The argument order is index then action, unlike AppUsageSectionDispatcher, which takes the
     * actions first.
     */
    public AppUsageSectionThunk(int methodIdx, kotlin.jvm.functions.Function0 action) {
        this.$$methodIdx = methodIdx;
        this.$onAppClick = action;
    }

    @Override
    public final Object invoke() {
        // No case calls the callback directly; whether and when it runs is up to the selected
        // helper.
        switch (this.$$methodIdx) {
            case 0:
                return AppUsageSectionKt.invokeAppClickCallback(this.$onAppClick);
            case 1:
                // Cases 0 and 1 both stay within AppUsageSectionKt but call different helpers.
                return AppUsageSectionKt.invokeIfPresent(this.$onAppClick);
            case 2:
                return CheckinRecordDetailScreenKt.runBackAction(this.$onAppClick);
            case 3:
                return VictoryCalendarSectionKt.runHeaderAction(this.$onAppClick);
            case 4:
                return VictoryCalendarSectionKt.runPrevMonthAction(this.$onAppClick);
            case 5:
                return VictoryCalendarSectionKt.runDayItemAction(this.$onAppClick);
            case 6:
                return DiaryEditScreenKt.invokeDiaryEdit(this.$onAppClick);
            case 7:
                return DiaryScreenKt.invokeAction(this.$onAppClick);
            case 8:
                return EmergencyHelpScreenKt.invokeAction(this.$onAppClick);
            case 9:
                return TimePickerColumnKt.invokeClick(this.$onAppClick);
            case 10:
                return TimeSelectionCardKt.invokeOnClick(this.$onAppClick);
            case 11:
                return HomeCardsSectionKt.invokeAction(this.$onAppClick);
            case 12:
                return HomeHeaderSectionKt.invokeBlockerClick(this.$onAppClick);
            case 13:
                return HomeHeaderSectionKt.invokeRankingClick(this.$onAppClick);
            case 14:
                return HomeMenuSectionKt.invokeOnClick(this.$onAppClick);
            case 15:
                return ProfileEditScreenKt.runCallback(this.$onAppClick);
            case 16:
                return DetoxScreenKt.invokeTimeSelectionClick(this.$onAppClick);
            // Reached for 17 and every index outside 0 to 16, so any unexpected index still hands
            // the callback to the message bubble helper.
            default:
                return Im2MessageBubbleKt.invokeMessageBubbleAction(this.$onAppClick);
        }
    }
}
