/*
 * Lets one class stand in for eight two-argument composable functions across recovery, website
 * blocker, onboarding, leaderboard perf and message bubble code. Each instance keeps an untyped
 * payload plus an int. Invoke is called with the Composer and a boxed change-flags int, casts the
 * payload to the type its kind expects, and then calls the matching render function. Because the
 * cast happens inside invoke, a wrong payload type surfaces as ClassCastException during
 * composition rather than when the object is built.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection;
import com.tortelix.bridavik.domain.im2.model.Im2MessagePayload;
import com.tortelix.bridavik.repository.proactive.ProactivePlanReview;
import com.tortelix.bridavik.repository.recovery.RecoveryCurrentWeekProgress;
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReview;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerProtectionComponentsKt;
import com.tortelix.bridavik.ui.navigation.modules.AuthNavigationModuleKt;
import com.tortelix.bridavik.utils.accessibility.EnhancedBrowserBlockingStatus;
import com.tortelix.bridavik.utils.perf.leaderboard.LeaderboardPerfKt;
import com.tortelix.bridavik.utils.perf.leaderboard.LeaderboardPerfRun;

import kotlin.jvm.functions.Function2;

public final class RecoveryDispatchLambda implements Function2 {

    // Selects which lambda body this instance runs and how the payload is cast.
    public final int kind;

    /**
     * Its runtime type must match the kind: for example, kind 1 needs RecoveryCurrentWeekProgress
     * and kind 6 needs Im2MessagePayload.Text.
     */
    public final Object payload;

    /**
     * Passed unchanged as the second argument of every target, between the payload and the
     * Composer.
     */
    public final int index;

    /**
     * The second parameter becomes index and the third becomes kind, the reverse of how they are
     * listed among the fields.
     */
    public RecoveryDispatchLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 render recovery content: a plan review summary, current-week
                // progress, and a weekly review with insufficient data.
                ProactivePlanReview planReview = (ProactivePlanReview) this.payload;
                Composer $composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return ProactiveProtectionSectionKt.renderPlanReviewSummary(planReview, this.index, $composer, changed);
            case 1:
                RecoveryCurrentWeekProgress progress = (RecoveryCurrentWeekProgress) this.payload;
                Composer $composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return RecoveryWeeklyReviewCardKt.currentWeekProgressComposable(progress, this.index, $composer2, changed2);
            case 2:
                RecoveryWeeklyReview.InsufficientData insufficientData = (RecoveryWeeklyReview.InsufficientData) this.payload;
                Composer $composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                return RecoveryWeeklyReviewCardKt.insufficientWeeklyReviewComposable(insufficientData, this.index, $composer3, changed3);
            case 3:
                // Kinds 3 to 5 reach outside this package: a browser blocking status icon,
                // onboarding channel selection, and leaderboard perf recording.
                EnhancedBrowserBlockingStatus enhancedBrowserBlockingStatus = (EnhancedBrowserBlockingStatus) this.payload;
                Composer $composer4 = (Composer) obj;
                int changed4 = ((Integer) obj2).intValue();
                return WebsiteBlockerProtectionComponentsKt.enhancedBrowserBlockingIconContent(enhancedBrowserBlockingStatus, this.index, $composer4, changed4);
            case 4:
                OnboardingChannelSelection onboardingChannelSelection = (OnboardingChannelSelection) this.payload;
                Composer $composer5 = (Composer) obj;
                int changed5 = ((Integer) obj2).intValue();
                return AuthNavigationModuleKt.recomposeOnboardingChannel(onboardingChannelSelection, this.index, $composer5, changed5);
            case 5:
                // A LeaderboardPerfRun payload goes through the same path as the visual kinds,
                // receiving the Composer and flags.
                LeaderboardPerfRun leaderboardPerfRun = (LeaderboardPerfRun) this.payload;
                Composer $composer6 = (Composer) obj;
                int changed6 = ((Integer) obj2).intValue();
                return LeaderboardPerfKt.invokeRecordLeaderboardPerf(leaderboardPerfRun, this.index, $composer6, changed6);
            case 6:
                // Kind 6 draws a text bubble and every other value, 7 included, draws a relay
                // bubble, so the payload subtype must follow the kind.
                Im2MessagePayload.Text text = (Im2MessagePayload.Text) this.payload;
                Composer $composer7 = (Composer) obj;
                int changed7 = ((Integer) obj2).intValue();
                return Im2MessageBubbleKt.recomposeTextBubble(text, this.index, $composer7, changed7);
            default:
                Im2MessagePayload.Relay relay = (Im2MessagePayload.Relay) this.payload;
                Composer $composer8 = (Composer) obj;
                int changed8 = ((Integer) obj2).intValue();
                return Im2MessageBubbleKt.recomposeRelayBubble(relay, this.index, $composer8, changed8);
        }
    }
}
