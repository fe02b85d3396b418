/*
 * Stores two captured objects, an int and a case number, then on each invoke forwards them to one
 * of thirty branches, each calling a static screen function for appearance, startup, updates,
 * navigation, registration, app usage or check-in review. The constructor fixes the case number
 * and which object sits in which field. invoke switches on that number, casts first and second to
 * that branch's parameter types, passes changed through, and appends its own two arguments: the
 * first cast to l_2, the second unboxed from Integer. All fields are final, so one instance can be
 * invoked repeatedly with identical captured values.
 */
package com.tortelix.bridavik.feature.appearance;

import androidx.lifecycle.w_2;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator;
import com.tortelix.bridavik.domain.appusage.NightReminderState;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.repository.proactive.ProactiveActionOutcome;
import com.tortelix.bridavik.ui.app.AppStartupViewModel;
import com.tortelix.bridavik.ui.app.HomeSubscriptionVerificationPolicyKt;
import com.tortelix.bridavik.ui.app.MainAppEffectsKt;
import com.tortelix.bridavik.ui.app.MainAppKt;
import com.tortelix.bridavik.ui.app.UpdateExperienceKt;
import com.tortelix.bridavik.ui.components.CustomNavigationBarKt;
import com.tortelix.bridavik.ui.components.SyncRestorePromptDialogKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.RelapseRecoveryNextScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.recovery.PeriodActionScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageManagementSegment;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.TimeRangeChoice;
import com.tortelix.bridavik.ui.features.auth.screens.PersonalStatsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.RegisterWaitingScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.register.ChannelCodeValidationHint;
import com.tortelix.bridavik.ui.features.auth.screens.register.RegisterChannelCodeFieldKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionHeroComponentsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsContentKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportChartsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportOverviewKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewActions;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.navigation.NavigationManager;
import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;
import com.tortelix.bridavik.ui.viewmodels.billing.BillingState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReview;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewPeriod;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewState;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.update.UpdateState;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import java.util.List;

import l8.n_2;
import l8.z_2;

import x1.l_2;

// Shared recomposition callback; classId selects which composable is re-invoked with the captured arguments.
public final class ComposableScreenLambda3 implements fe.e_2 {
    /**
     * Forwarded untouched as the third argument of every branch; this class never reads or alters
     * it.
     */
    public final int changed;
    /**
     * Read only by the switch in invoke. The branches are 0 to 28, and any other value, for
     * example 29 or -1, falls into the default branch.
     */
    public final int classId;
    /**
     * Each branch casts this to its own type, so a value stored under the wrong classId fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object second;
    public final Object first;

    /**
     * Pins classId to 21 and stores shape in second and modifier in first. Case 21 reads them back
     * in that crossed order, so the hint still reaches the call as its first argument.
     */
    public ComposableScreenLambda3(ChannelCodeValidationHint shape, fe.a_2 modifier, int i) {
        this.classId = 21;
        this.second = shape;
        this.first = modifier;
        this.changed = i;
    }

    /**
     * General form where the caller supplies classId as the last argument. The caller must choose
     * first and second to match the types that branch casts to. For example, classId 13 expects a
     * Long (or null) in first and a String in second.
     */
    public ComposableScreenLambda3(Object obj, Object obj2, int i, int i10) {
        this.classId = i10;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    /**
     * Pins classId to 12 with the list in first and the callback in second. Case 12 passes changed
     * between them, because that target function puts the int before the callback.
     */
    public ComposableScreenLambda3(fe.c_2 onSelect, List items, int i) {
        this.classId = 12;
        this.first = items;
        this.changed = i;
        this.second = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The branch is chosen by the captured classId alone; obj and obj2 never affect which
        // function runs. obj2 must be a non-null Integer: null would fail with
        // NullPointerException on unboxing, and any other type would fail with ClassCastException.
        switch (this.classId) {
            case 0:
                // Typical branch shape: first, second, changed, then the two invoke arguments,
                // with the target's return value handed straight back to the caller.
                return AppearanceRouteKt.l((fe.a_2) this.first, (AppearanceViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 1:
                return HomeSubscriptionVerificationPolicyKt.b((w_2) this.first, (AppStartupViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 2:
                return MainAppEffectsKt.j((EncryptedUserPreferences) this.first, (Im2RealtimeCoordinator) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 3:
                return MainAppEffectsKt.n((z_2) this.first, (NavigationManager) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 4:
                return MainAppKt.k((CloudSyncSessionViewModel.SuggestedRestoreState) this.first, (CloudSyncSessionViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 5:
                // Cases 5 to 11 all pair an UpdateState with the UpdateViewModel. Each casts first
                // to a different UpdateState subtype, so the classId chosen at construction must
                // match the subtype actually captured.
                return UpdateExperienceKt.F((UpdateState.Failed) this.first, (UpdateViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 6:
                return UpdateExperienceKt.w((UpdateState.MobileDataConfirmation) this.first, (UpdateViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 7:
                return UpdateExperienceKt.c((UpdateState.InstallerLaunched) this.first, (UpdateViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 8:
                return UpdateExperienceKt.h((UpdateState.RequiredAvailable) this.first, (UpdateViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 9:
                // Unlike its neighbours, case 9 accepts the base UpdateState, so any update state
                // instance passes its cast.
                return UpdateExperienceKt.L((UpdateState) this.first, (UpdateViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 10:
                return UpdateExperienceKt.u((UpdateState.InstallerPermissionRequired) this.first, (UpdateViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 11:
                return UpdateExperienceKt.K((UpdateState.OptionalAvailable) this.first, (UpdateViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 12:
                // Argument order differs from the usual shape: changed comes second, and the
                // fe.c_2 callback comes third.
                return CustomNavigationBarKt.a((List) this.first, this.changed, (fe.c_2) this.second, (l_2) obj, ((Integer) obj2).intValue());
            case 13:
                // Casting a null reference to Long or String succeeds, so either captured value
                // may be null here without this class failing. Whether null is acceptable is left
                // to the target function.
                return SyncRestorePromptDialogKt.k((Long) this.first, (String) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 14:
                return RelapseRecoveryNextScreenKt.j((String) this.first, (RelapseRecoveryViewModel) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 15:
                return PeriodActionScreenKt.a((ProactiveActionOutcome) this.first, (fe.c_2) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 16:
                return AppUsageReportComponentsKt.g((TimeRangeChoice) this.first, (fe.c_2) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 17:
                return AppUsageReportComponentsKt.j((AppUsageManagementSegment) this.first, (fe.c_2) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 18:
                return NightReminderSettingsComponentsKt.n((NightReminderState) this.first, (fe.c_2) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 19:
                return PersonalStatsScreenKt.c((UserPreferencesRepository) this.first, (fe.c_2) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 20:
                return RegisterWaitingScreenKt.b((n_2) this.first, (String) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 21:
                // Of the thirty branches, only this one takes its leading argument from second
                // rather than first, matching how the dedicated constructor stored it.
                return RegisterChannelCodeFieldKt.e((ChannelCodeValidationHint) this.second, (fe.a_2) this.first, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 22:
                return SubscriptionHeroComponentsKt.d((BillingState) this.first, (String) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 23:
                return CheckinRecordsContentKt.b((CheckinRecordsState) this.first, (Long) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 24:
                // Cases 24, 25 and the default branch all take a CheckinReview in first. Each
                // pairs it with a different second value: a CheckinBehaviorReport, an fe.c_2
                // callback, and CheckinReviewActions respectively.
                return CheckinReportChartsKt.e((CheckinReview) this.first, (CheckinBehaviorReport) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 25:
                return CheckinReportOverviewKt.g((CheckinReview) this.first, (fe.c_2) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 26:
                return CheckinReportOverviewKt.c((CheckinReviewPeriod) this.first, (fe.c_2) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 27:
                // Cases 27 and the default both take CheckinReviewActions in second. They differ
                // in first, which is CheckinReviewState here and a single CheckinReview in the
                // default.
                return CheckinReviewScreenKt.c0((CheckinReviewState) this.first, (CheckinReviewActions) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            case 28:
                return CheckinReviewScreenKt.x((CheckinBehaviorReport) this.first, (QuittrSemanticColors) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
            // Catch-all for classId 29 and any value outside 0 to 28. A wrong classId therefore
            // lands here rather than raising an error, and then fails only if first and second do
            // not cast to CheckinReview and CheckinReviewActions.
            default:
                return CheckinReviewScreenKt.X((CheckinReview) this.first, (CheckinReviewActions) this.second, this.changed, (l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
