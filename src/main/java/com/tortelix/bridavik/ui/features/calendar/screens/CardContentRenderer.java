/*
 * Adapts five composable content bodies to the three-argument Function3 that supplies scoped slot
 * content. They come from the check-in card, the achievement card, a share poster metric, the
 * countdown widget config and an IM conversation row. Each instance stores one int and one untyped
 * target. invoke casts the first argument to the scope type its case expects (RowScope, a0_2 or
 * w_2) and the second to a Composer. It unboxes the third as the changed int and forwards them
 * all. Nothing checks at construction that the target suits the selector, so a mismatch only shows
 * as a ClassCastException during composition.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.database.entities.Achievement;
import com.tortelix.bridavik.ui.components.BrainHealthStatus;
import com.tortelix.bridavik.ui.features.home.screens.AchievementCardsKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterMetricsKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2ConversationRowKt;
import com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivityKt;
import com.tortelix.bridavik.widget.data.CustomCountdownItem;

import java.util.ArrayList;

import androidx.compose.runtime.MutableState;

public final class CardContentRenderer implements kotlin.jvm.functions.Function3 {
    public final Object target;
    // Selects which content body this instance forwards to.
    public final int switching_field;
    public final int value;

    /**
     * Parameter order here is (value, target, selector), and the other constructor uses (target,
     * value, selector).
     */
    public CardContentRenderer(int i, Object obj, int i2) {
        this.switching_field = i2;
        this.value = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.switching_field) {
            case 0:
                // For selector 0 the target must be a MutableState. A wrong type is caught only by
                // this cast when the content is invoked.
                MutableState mutableState = (MutableState) this.target;
                RowScope cardScope = (RowScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                // The third argument arrives as a boxed Integer and is passed on unchanged to the
                // callee. A null here would throw NullPointerException on unboxing.
                int changed = ((Integer) obj3).intValue();
                // Cases 0 and the default pass the int before the target, while cases 1 to 3 pass
                // the target first.
                return CheckinContextCombinationCardKt.renderSourceToggleLabel(this.value, mutableState, cardScope, composer, changed);
            case 1:
                Achievement achievement = (Achievement) this.target;
                // Cases 1 and 2 expect an a0_2 scope, whereas cases 0 and 3 expect a RowScope.
                a1.a0_2 cardScope2 = (a1.a0_2) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                return AchievementCardsKt.achievementCardContent(achievement, this.value, cardScope2, composer2, changed2);
            case 2:
                BrainHealthStatus brainHealthStatus = (BrainHealthStatus) this.target;
                a1.a0_2 cardScope3 = (a1.a0_2) obj;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj2;
                int changed3 = ((Integer) obj3).intValue();
                return SharePosterMetricsKt.brainHealthMetricContent(brainHealthStatus, this.value, cardScope3, composer3, changed3);
            case 3:
                CustomCountdownItem customCountdownItem = (CustomCountdownItem) this.target;
                RowScope cardScope4 = (RowScope) obj;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj2;
                int changed4 = ((Integer) obj3).intValue();
                return CustomCountdownConfigActivityKt.countdownItemContent(customCountdownItem, this.value, cardScope4, composer4, changed4);
            // Every selector above 3 lands here, so the target must be an ArrayList and the scope
            // a w_2.
            default:
                ArrayList arrayList = (ArrayList) this.target;
                a1.w_2 cardScope5 = (a1.w_2) obj;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj2;
                int changed5 = ((Integer) obj3).intValue();
                return Im2ConversationRowKt.conversationRowContent(this.value, arrayList, cardScope5, composer5, changed5);
        }
    }

    /**
     * Sets the same fields as the first constructor, with parameters ordered (target, value,
     * selector).
     */
    public CardContentRenderer(Object obj, int i, int i2) {
        this.switching_field = i2;
        this.target = obj;
        this.value = i;
    }
}
