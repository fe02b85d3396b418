/*
 * Packs one boolean and a case number into a single-argument function object. On each call, invoke
 * casts the incoming value to the type its chosen target expects and hands the stored flag plus
 * that value to one of six static functions, spread over screens, navigation, a view model and
 * preferences. The flag is fixed at construction, so every call on one instance forwards the same
 * boolean.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.domain.appusage.NightReminderSettings;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeSummaryCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapSectionKt;
import com.tortelix.bridavik.ui.navigation.modules.EmergencyCooldownNavigationKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackFormState;
import com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel;
import com.tortelix.bridavik.utils.preferences.NightReminderPreferences;

public final class BooleanArgScreenLambda implements kotlin.jvm.functions.Function1 {
    public final int selector;
    public final boolean flag;

    public BooleanArgScreenLambda(boolean flag, int selector) {
        this.selector = selector;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        // Only 0 to 4 pick a named case. Every other selector, for example 5 or -1, falls to
        // applyReminderEnabled, which casts the value to NightReminderSettings.
        switch (this.selector) {
            case 0:
                return DopamineCheckinScreenKt.setSelectionSemantics(this.flag, (q3.z_2) value);
            case 1:
                return LongTermChangeSummaryCardKt.setCardSemantics(this.flag, (q3.z_2) value);
            case 2:
                return PersonalMapSectionKt.applyExpandedSemantics(this.flag, (q3.z_2) value);
            case 3:
                return EmergencyCooldownNavigationKt.navigateToCooldownOrHome(this.flag, (l8.d0_2) value);
            case 4:
                return FeedbackViewModel.applyNewFeedbackReset(this.flag, (FeedbackFormState) value);
            default:
                return NightReminderPreferences.applyReminderEnabled(this.flag, (NightReminderSettings) value);
        }
    }
}
