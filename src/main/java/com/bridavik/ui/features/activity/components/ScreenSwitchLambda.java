/*
 * Holds one boolean and a variant so twelve calls can share a single Function2. Most variants
 * treat the two invoke() arguments as a Composer and an Integer and pass them, with the flag, to a
 * composable; variants 2 to 5 instead take a button or list plus a SelectionContext and return the
 * selector result.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.activity.config.SelectionContext;
import com.tortelix.bridavik.ui.features.activity.config.SelectorBuilder;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageSaveActionKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationListScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupInfoScreenKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.compose.runtime.Composer;

public final class ScreenSwitchLambda implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    /**
     * The single captured input; every variant passes it as the first argument.
     */
    public final boolean flag;

    public ScreenSwitchLambda(boolean flag, int variant) {
        this.variant = variant;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return VideoActivityPlayerScreenKt.statusIndicatorContent(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return VideoActivityPlayerScreenKt.statusLabelContent(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                // Here the arguments are not a Composer and mask: p1 is an
                // ActivityConfig.ActivityButton and p2 a SelectionContext, and the call's result
                // is returned as invoke()'s value.
                return SelectorBuilder.matchesUserClick(this.flag, (ActivityConfig.ActivityButton) p1, (SelectionContext) p2);
            case 3:
                return SelectorBuilder.matchesSystemSelection(this.flag, (ActivityConfig.ActivityButton) p1, (SelectionContext) p2);
            case 4:
                // Variants 4 and 5 take a List in place of the button and pass the flag with it.
                return SelectorBuilder.sortByTitleList(this.flag, (List) p1, (SelectionContext) p2);
            case 5:
                return SelectorBuilder.sortByIdList(this.flag, (List) p1, (SelectionContext) p2);
            case 6:
                return NightReminderSettingsComponentsKt.reportCardContent(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return YearReasonsScreenKt.addEditDialogTitle(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return HomeAchievementImageSaveActionKt.saveDialogHintText(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return Im2ConversationListScreenKt.renderConditionalContent(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 10:
                return Im2GroupInfoScreenKt.leaveGroupTitleText(this.flag, (Composer) p1, ((Integer) p2).intValue());
            // Variant 11 and any value above it or below 0 end here.
            default:
                return Im2GroupInfoScreenKt.leaveGroupMessageText(this.flag, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
