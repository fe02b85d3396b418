/*
 * Wraps a single no-argument action as a three-argument content lambda. When invoked with a scope
 * object, a Composer and an Integer, it casts the scope to the type the chosen target expects,
 * then passes the action, the scope, the Composer and the unboxed int. The index picks one of ten
 * targets across several screen files, so one class covers ten small content blocks.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import app.dispatch2.ButtonScope;
import app.dispatch2.CardScope;
import transition.AnimatedScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.BlockerGuideScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerProtectionComponentsKt;

// Scoped composable content that captures a single action; index picks the content.
public final class SectionContentUpdate implements Function3 {
    public final Function0 action;
    public final int index;

    /**
     * Unlike the other classes here, the index comes first; nothing checks that it matches the
     * scope type the caller later passes to invoke.
     */
    public SectionContentUpdate(int i, Function0 function0) {
        this.index = i;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The scope cast depends on the case: 0 and the default expect AnimatedScope, 1 and 6
        // ButtonScope, 2 LazyItemScope, and 3, 4, 5, 7 and 8 CardScope. Any other scope type
        // throws ClassCastException, and any index outside 0 to 8 runs the default.
        switch (this.index) {
            case 0:
                return DeepReflectionAiReportComponentsKt.animatedReportContent(this.action, (AnimatedScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return AppDetailScreenKt.buttonContent(this.action, (ButtonScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return AppDataScreenKt.lazyItemContent(this.action, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                // Cases 3 to 5 call three different card bodies of the same guide screen, each
                // with the one captured action.
                return BlockerGuideScreenKt.primaryCardContent(this.action, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return BlockerGuideScreenKt.secondaryCardContent(this.action, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return BlockerGuideScreenKt.tertiaryCardContent(this.action, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return FeedbackCenterScreenKt.buttonContent(this.action, (ButtonScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return LongTermGoalCreateFlowKt.cardContent(this.action, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return WebsiteBlockerProtectionComponentsKt.cardContent(this.action, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return WebsiteBlockerProtectionComponentsKt.animatedContent(this.action, (AnimatedScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
