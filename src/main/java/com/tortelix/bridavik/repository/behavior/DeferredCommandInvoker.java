/*
 * Captures up to four untyped arguments and a mode, so that one of fifteen unrelated actions can
 * run later through a no-argument invoke. The actions range from loading an episode for a grant to
 * screen-level handlers for checkins, playback, chat, sign-in, subscriptions, forum posts,
 * feedback, profile, refunds, settings, sharing and calendar records. Arguments are cast only when
 * invoke runs, so each mode relies on its caller putting values of the right types into the right
 * slots. The second constructor stores its arguments in a different slot order for the modes that
 * read a String from the second slot.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

import com.tortelix.bridavik.analytics.TypedAnalyticsButtonRequest;
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter;
import com.tortelix.bridavik.data.models.AudioFile;
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.components.AnalyticsTrackingKt;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationPlayerScreenKt;
import com.tortelix.bridavik.ui.features.aicoach.screens.AiCoachScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.NameInputScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.WelcomeScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.refund.RefundCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;
import com.tortelix.bridavik.ui.navigation.modules.CalendarNavigationModuleKt;
import com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel;
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.FeedbackState;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;

import j3.k1_2;
import j3.v2_2;

import java.time.LocalDate;

import qe.c0_2;

import x1.g2_2;
import x1.v0_2;
import x1.x0_2;

public final class DeferredCommandInvoker implements fe.a_2 {
    // Selects which captured action this instance runs.
    public final int mode;
    /**
     * Slot names follow the order in which invoke reads the values, not always the order in which
     * they were passed; see the second constructor.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    
    public DeferredCommandInvoker(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    
    @Override
    public final Object invoke() {
        // Modes 0 through 13 each have their own case. Every other int, including 14 and
        // negatives, reaches the default calendar record-detail action. invoke returns whatever
        // the chosen function returns.
        switch (mode) {
            case 0:
                // Passes the lifecycle explicitly as the first argument to the static loader. The
                // second and third slots are cast to String and the fourth to
                // PersonalizationGrant.
                return RoomBehaviorEpisodeLifecycle.loadEpisodeForGrant((RoomBehaviorEpisodeLifecycle) first, (String) second,
                        (String) third, (PersonalizationGrant) fourth);
            case 1:
                return AnalyticsTrackingKt.trackButtonClick((TypedAnalyticsRecorder) first, (TypedAnalyticsButtonRequest) second,
                        (Long) third, (x0_2) fourth);
            case 2:
                return DopamineCheckinScreenKt.onCustomCheckinConfirm((CustomCheckinViewModel) first, (x0_2) second,
                        (LocalDate) third, (fe.c_2) fourth);
            case 3:
                // Passes third before second: the audio file comes from the third slot and the
                // string from the second, which matches the slot swap done by the second
                // constructor.
                return SoloMeditationPlayerScreenKt.onPlayMeditation((AudioPlayerViewModel) first, (AudioFile) third,
                        (String) second, (NextDecisionExecutionSpec) fourth);
            case 4:
                return AiCoachScreenKt.onSendMessage((v2_2) first, (AiCoachViewModel) second, (x0_2) third, (g2_2) fourth);
            case 5:
                return NameInputScreenKt.onNameSubmit((fe.c_2) first, (UserPreferencesRepository) second, (x0_2) third,
                        (fe.c_2) fourth);
            case 6:
                return WelcomeScreenKt.onWelcomeContinue((OnboardingPaidActivationAdapter) first, (c0_2) second,
                        (UserPreferencesRepository) third, (fe.a_2) fourth);
            case 7:
                // Again reads the third slot before the second, so this mode expects its String in
                // the second slot.
                return SubscriptionScreenKt.onSubscribeClick((c0_2) first, (BillingPaidActivationAdapter) third,
                        (String) second, (x0_2) fourth);
            case 8:
                return ForumPostDetailScreenKt.onPostAction((ForumPostDetailViewModel) first, (Context) second,
                        (x0_2) third, (x0_2) fourth);
            case 9:
                return FeedbackScreenKt.onFeedbackSubmit((FeedbackState) first, (fe.c_2) second, (fe.a_2) third,
                        (x0_2) fourth);
            case 10:
                return ProfileEditScreenKt.onPickAvatar((Context) first, (e.j) second, (g2_2) third, (g2_2) fourth);
            case 11:
                return RefundCenterScreenKt.onRefundRequest((Context) first, (k1_2) second, (TypedAnalyticsRecorder) third,
                        (x0_2) fourth);
            case 12:
                return SettingsScreenKt.onLogoutConfirm((c0_2) first, (AuthViewModel) second, (v0_2) third, (x0_2) fourth);
            case 13:
                return ShareAchievementScreenKt.onShareClick((fe.a_2) first, (c0_2) second, (Context) third,
                        (t2.c_2) fourth);
            default:
                return CalendarNavigationModuleKt.onRecordDetailAction((CheckinRecordDetailViewModel) first,
                        (LocalDate) third, (String) second, (x0_2) fourth);
        }
    }
    
    /**
     * Stores its third parameter, a String, in the second slot and its second parameter in the
     * third slot. Example: new DeferredCommandInvoker(vm, date, id, cb, 14) leaves second = id and
     * third = date, which the default branch casts to String and LocalDate. A call whose third
     * argument is statically a String selects this overload, because it is more specific than the
     * all-Object one.
     */
    public DeferredCommandInvoker(Object first, Object third, String second, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }
}
