/*
 * One Function2 class stands in for twelve restart lambdas, choosing the target by variant. Each
 * instance holds up to three arguments plus a changed bitmask. When invoked with a Composer and
 * boxed Integer flags, it casts the three fields to the target's parameter types and forwards them
 * with changed, composer and flags. The constructor picks which field each argument goes into, and
 * the casts in invoke read by field. So the constructor and variant a caller uses must agree on
 * which object sits in first, second and third.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import app.dispatch.StateFor;

import androidx.lifecycle.w_2;

import com.tortelix.bridavik.domain.im2.model.Im2MessagePayload;
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyDocument;
import com.tortelix.bridavik.repository.BlockedDomain;
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;
import com.tortelix.bridavik.ui.features.im2.components.BadgeDisplayType;
import com.tortelix.bridavik.ui.features.im2.components.Im2ConversationRowKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyDisplayKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryRiskComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.PersonalizationSettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerDomainComponentsKt;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CurrentContextErasureUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyUiState;
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryRecommendationPresentation;

import d6.ViewModelFactoryProvider;

import kotlin.Unit;

public final class ProfileScreenContentLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    /**
     * Holds captured arguments of varying types. Only the casts in invoke check them, so a
     * mismatch shows up as a ClassCastException when the lambda runs, not when it is built.
     */
    public final Object second;
    public final Object first;
    public final Object third;
    // Changed flags of the original call.
    public final int changed;

    /**
     * Parameter order differs from field order. The Function0 passed third is stored in second,
     * and the second argument is stored in third. This suits variants such as 1, 3, 4 and 8, which
     * read a Function0 from second and a String, Modifier or Function1 from third.
     */
    public ProfileScreenContentLambda(Object first, Object third, kotlin.jvm.functions.Function0 second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes variant to 7. The typed parameters match case 7's casts exactly: second and third are
     * Function0, and first is the erasure state. Because of that, no variant or cast-by-position
     * is left to the caller.
     */
    public ProfileScreenContentLambda(kotlin.jvm.functions.Function0 second, CurrentContextErasureUiState first, kotlin.jvm.functions.Function0 third, int changed) {
        this.variant = 7;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Stores arguments in field order. This fits variants whose second field is not a Function0,
     * such as 5 (plan creation state), 9 (ViewModelFactoryProvider) and 10 (BadgeDisplayType).
     */
    public ProfileScreenContentLambda(Object first, Object second, Object third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Unboxing throws NullPointerException if flagsObj is null, and ClassCastException if it
        // is not an Integer.
        int flags = ((Integer) flagsObj).intValue();
        switch (this.variant) {
            case 0:
                // The target's return value is passed straight back as invoke's result.
                return LocalRecoverySectionKt.renderLocalRecoverySection((CloudSyncSessionViewModel.LocalRecoveryState) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, this.changed, composer, flags);
            case 1:
                // The target takes the String from third before the Function0 from second, so this
                // target's argument order differs from field order.
                return ProfileAnnualSurveyDisplayKt.renderSurveyDocument((ProfileAnnualSurveyDocument) this.first, (String) this.third, (kotlin.jvm.functions.Function0) this.second, this.changed, composer, flags);
            case 2:
                return ProfileAnnualSurveyScreenKt.renderSurveyState((ProfileAnnualSurveyUiState) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, this.changed, composer, flags);
            case 3:
                return LongTermChangeScreenKt.renderCollectingState((LongTermChangeDetailUiState.Collecting) this.first, (androidx.compose.ui.Modifier) this.third, (kotlin.jvm.functions.Function0) this.second, this.changed, composer, flags);
            case 4:
                return LongTermGoalCreateFlowKt.renderExistingGoal((LongTermGoalUiState.Existing) this.first, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.second, this.changed, composer, flags);
            case 5:
                // This is the only case whose third field is a Function3 and whose second field is
                // a UI state, not a callback.
                return ProactivePlanEditorKt.renderRiskWindowEditor((ProactiveRiskWindow) this.first, (ProactivePlanCreationUiState) this.second, (kotlin.jvm.functions.Function3) this.third, this.changed, composer, flags);
            case 6:
                return RecoveryRiskComponentsKt.renderRecommendation((RecoveryRecommendationPresentation) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, this.changed, composer, flags);
            case 7:
                return PersonalizationSettingsScreenKt.renderContextErasure((kotlin.jvm.functions.Function0) this.second, (CurrentContextErasureUiState) this.first, (kotlin.jvm.functions.Function0) this.third, this.changed, composer, flags);
            case 8:
                return WebsiteBlockerDomainComponentsKt.renderBlockedDomain((BlockedDomain) this.first, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.second, this.changed, composer, flags);
            case 9:
                // Unlike the other cases, this one ignores the flags argument. Instead it passes
                // updateChangedFlags(changed | 1), which sets bit 0 of the stored bitmask. For
                // example, changed 6 becomes 7 before the update.
                StateFor.bindViewModel((w_2) this.first, (ViewModelFactoryProvider) this.second, (kotlin.jvm.functions.Function1) this.third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                // bindViewModel's own result is not returned, so Unit.a is returned explicitly.
                return Unit.a;
            case 10:
                return Im2ConversationRowKt.renderConversationTrailing((String) this.first, (BadgeDisplayType) this.second, (String) this.third, this.changed, composer, flags);
            // Any variant other than 0 to 10 lands here, including negatives. An unexpected value
            // therefore reaches renderSystemTextBubble and fails only if the three fields don't
            // cast to its types.
            default:
                return Im2MessageBubbleKt.renderSystemTextBubble((Im2MessagePayload.SystemText) this.first, (kotlin.jvm.functions.Function0) this.second, (androidx.compose.ui.Modifier) this.third, this.changed, composer, flags);
        }
    }
}
