/*
 * Renders one of five composable bodies from a stored value and boolean, chosen by kind. The
 * bodies are a date item (0), a subscription plan button (1), a review item with a Function0 (2),
 * an SOS action option (3), or a long-term goal step button (any other kind). Kinds 0 and 2 expect
 * a lazy item scope as the first invoke argument, while the others expect a RowScope. Both
 * constructors take kind explicitly and differ only in whether the value or the boolean comes
 * first, so either one can build any kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.domain.behavior.EpisodeActionDefinition;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionPlanContentKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.SosActionSelectionContentKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalCreateFlowState;

import java.time.LocalDate;

public final class TierCheckContent implements kotlin.jvm.functions.Function3 {
    // Selects which composable body invoke() delegates to
    public final int kind;
    public final Object value;
    public final boolean flag;

    public TierCheckContent(Object obj, boolean z, int i) {
        this.kind = i;
        this.value = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The value is cast only here, so building with a value whose type does not match
                // the kind fails with ClassCastException on first composition.
                return DopamineCheckinScreenKt.dateItemContent((LocalDate) this.value, this.flag, (androidx.compose.foundation.lazy.a_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 1:
                return SubscriptionPlanContentKt.planButtonContent(this.flag, (t3.g_2) this.value, (RowScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 2:
                return CheckinReviewScreenKt.reviewItemContent((kotlin.jvm.functions.Function0) this.value, this.flag, (androidx.compose.foundation.lazy.a_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 3:
                return SosActionSelectionContentKt.actionOptionContent(this.flag, (EpisodeActionDefinition) this.value, (RowScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            default:
                return LongTermGoalCreateFlowKt.goalStepButtonContent((LongTermGoalCreateFlowState) this.value, this.flag, (RowScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
        }
    }

    public TierCheckContent(boolean z, Object obj, int i) {
        this.kind = i;
        this.flag = z;
        this.value = obj;
    }
}
