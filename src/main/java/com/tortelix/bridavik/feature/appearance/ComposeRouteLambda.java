/*
 * Packs up to four values and an int so that a caller can hand over one object that is later
 * invoked with two arguments, then forwards them to a target picked by routeKind. The four value
 * slots are typed Object, and each case casts them back to the types its target takes. A slot
 * built with the wrong type therefore throws ClassCastException only when invoke runs, not at
 * construction. Some constructors take routeKind from the caller and others fix it to 0, 8 or 13.
 * The fixed ones list parameters in the order their case passes them on. All fields are final, so
 * one instance always routes to the same target.
 */
package com.tortelix.bridavik.feature.appearance;

import com.tortelix.bridavik.data.forum.model.ForumMyContentItem;
import com.tortelix.bridavik.domain.appusage.NightReminderState;
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot;
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode;
import com.tortelix.bridavik.ui.app.UpdateExperienceKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.QuestionData;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.UnifiedRelapseRecoveryContentKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.auth.screens.AccountRegisterScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.register.ChannelCodeValidationHint;
import com.tortelix.bridavik.ui.features.auth.screens.register.RegisterChannelCodeFieldKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsContentKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportDetailCardsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewActions;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyContentScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.AchievementsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeRecommendationDialogsKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeRecommendationHistoryDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerDomainComponentsKt;
import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.SelectableAppsUiState;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionSwitchUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportRelapseEvent;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermCheckpointUi;
import com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivityKt;
import com.tortelix.bridavik.widget.data.WidgetConfigRepository;

import j2.s_2;

import java.util.List;

import l8.n_2;

import o2.q_2;

import x1.g2_2;
import x1.l_2;
import x1.x0_2;

/**
 * Two-argument callback that forwards its captured arguments to one composable, chosen by {@code routeKind}.
 */
public final class ComposeRouteLambda implements fe.e_2 {
    /**
     * Cases 0 through 21 each have their own target; every other value, such as 22 or -1, falls to
     * the default branch that calls CustomCountdownConfigActivityKt.renderConfigScreen.
     */
    public final int routeKind;

    /**
     * Its runtime type depends on routeKind: for example a String for case 0, a QuestionData for
     * case 2 and a WidgetConfigRepository for the default case.
     */
    public final Object firstArg;

    /**
     * Like the other slots it is only cast inside invoke, so a null stored here reaches the target
     * as null instead of failing the cast.
     */
    public final Object secondArg;

    /**
     * Several cases forward this slot after fourthArg rather than before it, so field order is not
     * call order.
     */
    public final Object thirdArg;

    /**
     * In cases 2, 6, 8, 9, 21 and the default it is passed ahead of secondArg or thirdArg.
     */
    public final Object fourthArg;

    /**
     * Passed unchanged to every target, right after the four values in all cases except 13, where
     * it goes between secondArg and thirdArg.
     */
    public final int changedFlags;

    /**
     * The caller chooses routeKind and must put values in the slots whose types that case casts
     * to, because nothing here checks them.
     */
    public ComposeRouteLambda(int changedFlags, int routeKind, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        this.routeKind = routeKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes routeKind to 8; the parameters come in the order case 8 passes them on (firstArg,
     * thirdArg, fourthArg, secondArg), so the slot shuffle here is undone at invoke.
     */
    public ComposeRouteLambda(ReportRelapseEvent firstArg, List thirdArg, fe.c_2 fourthArg, fe.c_2 secondArg, int changedFlags) {
        this.routeKind = 8;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes routeKind to 13 and takes changedFlags third, matching where case 13 hands it to
     * renderAchievementsScreen.
     */
    public ComposeRouteLambda(s_2 firstArg, fe.a_2 secondArg, int changedFlags, x0_2 thirdArg, AchievementViewModel fourthArg) {
        this.routeKind = 13;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * The caller supplies routeKind; secondArg and thirdArg are typed rd.c_2 and fourthArg fe.c_2
     * here, so an instance works only for cases whose casts accept those types.
     */
    public ComposeRouteLambda(Object firstArg, fe.c_2 fourthArg, rd.c_2 secondArg, rd.c_2 thirdArg, int changedFlags, int routeKind) {
        this.routeKind = routeKind;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    /**
     * The caller supplies routeKind; only fourthArg is typed (fe.c_2), and the other three slots
     * go in as plain Object, with no check until invoke.
     */
    public ComposeRouteLambda(Object firstArg, Object secondArg, fe.c_2 fourthArg, Object thirdArg, int changedFlags, int routeKind) {
        this.routeKind = routeKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes routeKind to 0; the parameter order (firstArg, thirdArg, secondArg, fourthArg) matches
     * how case 0 passes them to renderAppearanceRoute.
     */
    public ComposeRouteLambda(String firstArg, List thirdArg, String secondArg, fe.c_2 fourthArg, int changedFlags) {
        this.routeKind = 0;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Each branch casts composerArg to l_2 and unboxes changedArg, so a non-Integer second
     * argument throws ClassCastException and a null one throws NullPointerException; the target's
     * return value is handed back unchanged.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (routeKind) {
        // The raw List from thirdArg is passed second, between the two Strings, and its element
        // type is not checked here.
        case 0: {
            final String firstArg = (String) this.firstArg;
            final List thirdArg = (List) this.thirdArg;
            final String secondArg = (String) this.secondArg;
            final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return AppearanceRouteKt.renderAppearanceRoute(firstArg, thirdArg, secondArg, fourthArg, changedFlags, composer, changed);
        }
        // Slots are passed in field order: two Strings, then two fe.a_2 values.
        case 1: {
            final String firstArg = (String) this.firstArg;
            final String secondArg = (String) this.secondArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final fe.a_2 fourthArg = (fe.a_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return UpdateExperienceKt.showRequiredUpdateDialogContent(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // This is the only case with an fe.f_2 slot; fourthArg is passed second, before secondArg
        // and thirdArg.
        case 2: {
            final QuestionData firstArg = (QuestionData) this.firstArg;
            final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
            final fe.f_2 secondArg = (fe.f_2) this.secondArg;
            final fe.c_2 thirdArg = (fe.c_2) this.thirdArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return ChooseYourPathPlayerScreenKt.questionContentUpdate(firstArg, fourthArg, secondArg, thirdArg, changedFlags, composer, changed);
        }
        // Passes the recovery UI state with its view model, then an fe.a_2 and an fe.c_2, all in
        // field order.
        case 3: {
            final RelapseRecoveryUiState firstArg = (RelapseRecoveryUiState) this.firstArg;
            final RelapseRecoveryViewModel secondArg = (RelapseRecoveryViewModel) this.secondArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return UnifiedRelapseRecoveryContentKt.footerEntry(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // All four slots are forwarded in field order, with the single fe.a_2 last.
        case 4: {
            final NightReminderState firstArg = (NightReminderState) this.firstArg;
            final SelectableAppsUiState secondArg = (SelectableAppsUiState) this.secondArg;
            final NightReminderViewModel thirdArg = (NightReminderViewModel) this.thirdArg;
            final fe.a_2 fourthArg = (fe.a_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return NightReminderSettingsComponentsKt.targetsCardContent(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // No slot here is an fe type; all four are cast to concrete classes and passed in field
        // order.
        case 5: {
            final n_2 firstArg = (n_2) this.firstArg;
            final AuthViewModel secondArg = (AuthViewModel) this.secondArg;
            final UserPreferencesRepository thirdArg = (UserPreferencesRepository) this.thirdArg;
            final OnboardingChannelSelection fourthArg = (OnboardingChannelSelection) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return AccountRegisterScreenKt.renderAccountRegister(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // fourthArg goes third and the q_2 in thirdArg goes last, so a caller filling slots in
        // call order would swap them.
        case 6: {
            final String firstArg = (String) this.firstArg;
            final ChannelCodeValidationHint secondArg = (ChannelCodeValidationHint) this.secondArg;
            final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
            final q_2 thirdArg = (q_2) this.thirdArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return RegisterChannelCodeFieldKt.renderChannelCodeBoxes(firstArg, secondArg, fourthArg, thirdArg, changedFlags, composer, changed);
        }
        // The three fe.a_2 slots share one type, so swapping them at construction still casts
        // without error but changes which one the target receives at each position.
        case 7: {
            final CheckinRecordsState firstArg = (CheckinRecordsState) this.firstArg;
            final fe.a_2 secondArg = (fe.a_2) this.secondArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final fe.a_2 fourthArg = (fe.a_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return CheckinRecordsContentKt.selectedCheckinRecordComposable(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // Same order as the constructor that fixes routeKind to 8: firstArg, thirdArg, fourthArg,
        // then secondArg.
        case 8: {
             final ReportRelapseEvent firstArg = (ReportRelapseEvent) this.firstArg;
             final List thirdArg = (List) this.thirdArg;
             final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
             final fe.c_2 secondArg = (fe.c_2) this.secondArg;
             final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return CheckinReportDetailCardsKt.updateReportEventCard(firstArg, thirdArg, fourthArg, secondArg, changedFlags, composer, changed);
        }
        // fourthArg (an fe.c_2) is passed before thirdArg (an fe.a_2).
        case 9: {
            final CheckinReviewState firstArg = (CheckinReviewState) this.firstArg;
            final CheckinReviewActions secondArg = (CheckinReviewActions) this.secondArg;
            final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return CheckinReviewScreenKt.checkinReviewContentRecompose(firstArg, secondArg, fourthArg, thirdArg, changedFlags, composer, changed);
        }
        // Cases 10 and 11 both target EmergencyHelpScreenKt and both carry an s_2 in fourthArg;
        // this one passes the SOS state and its view model first.
        case 10: {
            final SosInterventionUiState firstArg = (SosInterventionUiState) this.firstArg;
            final SosInterventionViewModel secondArg = (SosInterventionViewModel) this.secondArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final s_2 fourthArg = (s_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return EmergencyHelpScreenKt.sosRecoveryContent(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // Here the leading slots are a String and two fe.a_2 values instead of the state and view
        // model.
        case 11: {
            final String firstArg = (String) this.firstArg;
            final fe.a_2 secondArg = (fe.a_2) this.secondArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final s_2 fourthArg = (s_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return EmergencyHelpScreenKt.unavailableContent(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        case 12: {
            final ForumMyContentItem firstArg = (ForumMyContentItem) this.firstArg;
            final fe.a_2 secondArg = (fe.a_2) this.secondArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final fe.a_2 fourthArg = (fe.a_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return ForumMyContentScreenKt.renderMyContentCard(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // changedFlags is passed third, between secondArg and thirdArg, and thirdArg is cast to
        // g2_2.
        case 13: {
            final s_2 firstArg = (s_2) this.firstArg;
            final fe.a_2 secondArg = (fe.a_2) this.secondArg;
            final g2_2 thirdArg = (g2_2) this.thirdArg;
            final AchievementViewModel fourthArg = (AchievementViewModel) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return AchievementsScreenKt.renderAchievementsScreen(firstArg, secondArg, changedFlags, thirdArg, fourthArg, composer, changed);
        }
        // Cases 14 and 15 share a shape of two state objects, an fe.e_2 and an fe.a_2, passed in
        // field order.
        case 14: {
            final NextDecisionPeriodSnapshot firstArg = (NextDecisionPeriodSnapshot) this.firstArg;
            final PeriodActionSwitchUiState secondArg = (PeriodActionSwitchUiState) this.secondArg;
            final fe.e_2 thirdArg = (fe.e_2) this.thirdArg;
            final fe.a_2 fourthArg = (fe.a_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return HomeRecommendationDialogsKt.homePeriodActionChooserContent(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        case 15: {
            final HomeRecommendationEpisode firstArg = (HomeRecommendationEpisode) this.firstArg;
            final EpisodeReturnUiState secondArg = (EpisodeReturnUiState) this.secondArg;
            final fe.e_2 thirdArg = (fe.e_2) this.thirdArg;
            final fe.a_2 fourthArg = (fe.a_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return HomeRecommendationHistoryDialogKt.detailDialogLambda3(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // Three String slots, then an fe.c_2, in field order.
        case 16: {
            final String firstArg = (String) this.firstArg;
            final String secondArg = (String) this.secondArg;
            final String thirdArg = (String) this.thirdArg;
            final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return FeedbackConversationScreenKt.renderFeedbackMessageCard(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // All four slots are Strings, so a mis-ordered construction still casts without error and
        // only changes which String each parameter receives.
        case 17: {
            final String firstArg = (String) this.firstArg;
            final String secondArg = (String) this.secondArg;
            final String thirdArg = (String) this.thirdArg;
            final String fourthArg = (String) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return ProfileAnnualSurveyComponentsKt.annualSurveyHeroCardEntry(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // The two fe.e_2 slots take the same interface this class implements, so another instance
        // of this class can fill them, as it can thirdArg in cases 14 and 15.
        case 18: {
            final LongTermCheckpointUi firstArg = (LongTermCheckpointUi) this.firstArg;
            final fe.e_2 secondArg = (fe.e_2) this.secondArg;
            final fe.e_2 thirdArg = (fe.e_2) this.thirdArg;
            final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return LongTermChangeScreenKt.checkpointRowWrapper(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // All four slots are fe.a_2 and pass through in field order.
        case 19: {
            final fe.a_2 firstArg = (fe.a_2) this.firstArg;
            final fe.a_2 secondArg = (fe.a_2) this.secondArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final fe.a_2 fourthArg = (fe.a_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return ShareAchievementScreenKt.showAchievementShareSheetAt(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // Same target file as case 19 but a different function, taking two Strings and a w2.g_2
        // before the fe.a_2.
        case 20: {
            final String firstArg = (String) this.firstArg;
            final String secondArg = (String) this.secondArg;
            final w2.g_2 thirdArg = (w2.g_2) this.thirdArg;
            final fe.a_2 fourthArg = (fe.a_2) this.fourthArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return ShareAchievementScreenKt.showShareSheetAction(firstArg, secondArg, thirdArg, fourthArg, changedFlags, composer, changed);
        }
        // fourthArg is passed before thirdArg, as in cases 6 and 9.
        case 21: {
            final String firstArg = (String) this.firstArg;
            final String secondArg = (String) this.secondArg;
            final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return WebsiteBlockerDomainComponentsKt.renderDomainComponents(firstArg, secondArg, fourthArg, thirdArg, changedFlags, composer, changed);
        }
        // Reached for 22 and any other unlisted routeKind, including negatives; the slots must
        // then hold a WidgetConfigRepository and matching fe values, or the casts throw.
        default: {
            final WidgetConfigRepository firstArg = (WidgetConfigRepository) this.firstArg;
            final fe.c_2 fourthArg = (fe.c_2) this.fourthArg;
            final fe.a_2 secondArg = (fe.a_2) this.secondArg;
            final fe.a_2 thirdArg = (fe.a_2) this.thirdArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return CustomCountdownConfigActivityKt.renderConfigScreen(firstArg, fourthArg, secondArg, thirdArg, changedFlags, composer, changed);
        }
        }
    }

}
