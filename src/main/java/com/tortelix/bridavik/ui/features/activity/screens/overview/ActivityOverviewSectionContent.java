/*
 * Packs four captured objects and a boolean into one no-argument action, and the selector decides
 * how invoke() casts them and which click handler receives them. The handlers are the activity
 * button click, the symptoms continue action, the subscription start action and the
 * achievement-image save confirmation. The slots are typed Object because each selector gives them
 * different types, so a slot's meaning depends on the selector.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsSelectionScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageSaveActionKt;
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageToSave;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import androidx.compose.runtime.MutableState;

public final class ActivityOverviewSectionContent implements Function0 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    /**
     * These are generic slots whose types depend on the selector. For example, first is a
     * TypedAnalyticsRecorder for selectors 0 and 2 but a MutableState for selector 1.
     */
    public final Object first;
    public final Object second;

    public final boolean enabled;
    public final Object third;
    public final Object fourth;

    /**
     * In this general constructor the caller supplies the selector, and must supply objects whose
     * types match that selector's casts in invoke(), or invoke() throws ClassCastException.
     */
    public ActivityOverviewSectionContent(Object obj, Object obj2, boolean z, Object obj3, Object obj4, int i) {
        this.selector = i;
        this.enabled = z;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Fixes selector 2 and stores the arguments in the slots case 2 reads: the recorder in first,
     * the two strings in third and fourth, and the state in second.
     */
    public ActivityOverviewSectionContent(boolean z, TypedAnalyticsRecorder typedAnalyticsRecorder, String str, String str2, MutableState mutableState) {
        this.selector = 2;
        this.enabled = z;
        this.first = typedAnalyticsRecorder;
        this.third = str;
        this.fourth = str2;
        this.second = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:

                return ActivityOverviewCardsKt.onActivityButtonClick(enabled,
                        (TypedAnalyticsRecorder) first,
                        (ActivityConfig.ActivityButton) second,
                        (String) third,
                        (String) fourth);

            case 1:

                return SymptomsSelectionScreenKt.onContinueClicked(enabled,
                        (MutableState) first,
                        (List) second,
                        (UserPreferencesRepository) third,
                        (Function0) fourth);

            // The second slot is passed last because this handler takes the state after the two
            // strings.
            case 2:

                return SubscriptionScreenKt.onStartJourneyClicked(enabled,
                        (TypedAnalyticsRecorder) first,
                        (String) third,
                        (String) fourth,
                        (MutableState) second);

            // Reached by selector 3 and any other value not matched above.
            default:

                return HomeAchievementImageSaveActionKt.onSaveConfirmClick(enabled,
                        (Function1) first,
                        (e.j) second,
                        (HomeAchievementImageToSave) third,
                        (MutableState) fourth);

        }
    }
}
