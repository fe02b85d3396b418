/*
 * Packs up to five captured values, an int of flags and a case selector into one object. On
 * invoke, it forwards them, together with the two call-time arguments, to one of eighteen screen
 * or effect functions. A constructor stores the values, and caseIndex then fixes which target is
 * called. Each case casts every capture back to the type its target expects and passes it in that
 * target's parameter order. The object holds no other state and does no work of its own, so the
 * same captures are replayed into its target on every call.
 */
package com.tortelix.bridavik.feature.appearance;

import androidx.lifecycle.w_2;

import com.tortelix.bridavik.analytics.activation.OnboardingDiagnosticStep;
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;
import com.tortelix.bridavik.domain.im2.model.Im2Message;
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyEditDraft;
import com.tortelix.bridavik.repository.proactive.ProactiveObservationWindow;
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection;
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance;
import com.tortelix.bridavik.ui.app.AppBootstrapCoordinator;
import com.tortelix.bridavik.ui.app.AppStartupSession;
import com.tortelix.bridavik.ui.app.MainAppEffectsKt;
import com.tortelix.bridavik.ui.components.AnalyticsTrackingKt;
import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.UnifiedRelapseRecoveryContentKt;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingFlowCoordinator;
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingNavigationModuleKt;
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingStep;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationListCallbacks;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationMessagesKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanSectionCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarUiState;
import com.tortelix.bridavik.ui.viewmodels.app.SelectableAppsUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState;
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanManagementUiState;
import com.tortelix.bridavik.widget.common.CountdownCardKt;
import com.tortelix.bridavik.widget.data.CustomCountdownItem;

import fe.a_2;
import fe.c_2;
import fe.e_2;
import fe.f_2;

import j2.s_2;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l8.j;
import l8.z_2;

import x1.l_2;

/**
 * One class serves all eighteen targets, so which type each field holds depends entirely on
 * caseIndex; a field read outside the case it was filled for has no fixed meaning.
 */
public final class ComposableScreenLambda implements e_2 {

  /**
   * Captures are held as Object so any case can reuse them, but their numbering does not follow
   * the target's parameter order: case 7 passes first, fourth, fifth, third, second, while case 3
   * passes first, second, fifth, fourth, third. Map each field to its parameter by reading the
   * matching case, not by the name.
   */
  public final Object firstCapture;
  public final Object secondCapture;
  public final Object thirdCapture;
  public final Object fourthCapture;
  public final Object fifthCapture;
  /**
   * Passed unchanged as the sixth argument to every target, after the five captures and before the
   * two call-time arguments.
   */
  public final int changedFlags;

  /**
   * General constructor that takes caseIndex explicitly. Its parameters run first, fourth, third,
   * second, fifth, so callers must line values up by this signature, not by field numbering.
   * Nothing is checked here: a value of the wrong type for the chosen case only fails when invoke
   * casts it, as a ClassCastException.
   */
  public ComposableScreenLambda(Object firstCapture, Object fourthCapture, Object thirdCapture, Object secondCapture, Object fifthCapture, int changedFlags, int caseIndex) {
    this.caseIndex = caseIndex;
    this.firstCapture = firstCapture;
    this.fourthCapture = fourthCapture;
    this.thirdCapture = thirdCapture;
    this.secondCapture = secondCapture;
    this.fifthCapture = fifthCapture;
    this.changedFlags = changedFlags;
  }

  /**
   * Second general constructor; it takes its parameters in a different order: first, third,
   * second, fifth, then fourth typed as rd.c_2. That typed last capture gives it a signature
   * distinct from the overload above. The value is still stored as Object and recast by whichever
   * case reads it.
   */
  public ComposableScreenLambda(Object firstCapture, Object thirdCapture, Object secondCapture, Object fifthCapture, rd.c_2 fourthCapture, int changedFlags, int caseIndex) {
    this.caseIndex = caseIndex;
    this.firstCapture = firstCapture;
    this.thirdCapture = thirdCapture;
    this.secondCapture = secondCapture;
    this.fifthCapture = fifthCapture;
    this.fourthCapture = fourthCapture;
    this.changedFlags = changedFlags;
  }

    // Selects which composable the captured values are forwarded to.
    public final int caseIndex;

    /**
     * p1 is cast to l_2 and p2 to int in every case, and both go last to the target. Casting p2 to
     * int unboxes it, so it must be a non-null Integer: null raises NullPointerException and any
     * other type raises ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only caseIndex chooses the branch; the captured values are never inspected. Values 0 to
        // 16 pick explicit cases, and anything else, including 17 and negatives, falls to the
        // default branch.
        switch (caseIndex) {
            case 0:
                // The a_2 capture comes from fourthCapture and goes second, followed by the three
                // c_2 captures in the order third, second, fifth.
                return AppearanceRouteKt.appearanceScreen(
                ((AppearanceUiState)firstCapture), 
                (a_2)fourthCapture, 
                (c_2)thirdCapture, 
                (c_2)secondCapture, 
                (c_2)fifthCapture, 
                changedFlags, 
                (l_2)p1, 
                (int)p2);
            case 1:
                // firstCapture is cast to the androidx.lifecycle type w_2. The a_2 value again
                // comes from fourthCapture, but here it is the fifth argument rather than the
                // second.
                return MainAppEffectsKt.invokeAppBootstrapRolloutRefreshEffect(
                ((w_2)firstCapture), 
                (String)thirdCapture, 
                ((AppStartupSession.ForegroundSession)secondCapture), 
                ((AppBootstrapCoordinator)fifthCapture), 
                (a_2)fourthCapture, 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 2:
                // Case 6 uses the same sink, z_2 and j types, but reads them from different
                // fields. Here the sink is thirdCapture, z_2 is secondCapture and j is
                // fifthCapture.
                return AnalyticsTrackingKt.trackOnboardingStepCallback(
                ((OnboardingDiagnosticStep)firstCapture), 
                ((OnboardingNavigationDiagnosticSink)thirdCapture), 
                ((z_2)secondCapture), 
                ((j)fifthCapture), 
                ((a_2)fourthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 3:
                // Filled by the RelapseRecoveryUiState constructor at the end of the class, which
                // sets caseIndex to 3.
                return UnifiedRelapseRecoveryContentKt.contentEntry(
                ((RelapseRecoveryUiState)firstCapture), 
                ((RelapseRecoveryViewModel)secondCapture), 
                ((ActivityNavigationManager)fifthCapture), 
                ((a_2)fourthCapture), 
                ((c_2)thirdCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 4:
                // Both a_2 values share one type, fourth passed before third. Swapping these
                // fields at construction would swap the two callbacks without any cast failing.
                return AppDetailScreenKt.showAppDetailScaffold(
                ((String)firstCapture), 
                ((a_2)fourthCapture), 
                ((a_2)thirdCapture), 
                ((s_2)secondCapture), 
                ((f_2)fifthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 5:
                // The Set is a raw type, so this cast checks only that the value is a Set. An
                // element of the wrong type shows up only where the target reads it.
                return NightReminderSettingsComponentsKt.targetPickerDialogContent(
                ((SelectableAppsUiState)firstCapture), 
                ((Set)thirdCapture), 
                ((a_2)fourthCapture), 
                ((a_2)secondCapture), 
                ((e_2)fifthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 6:
                // Unlike case 2, the sink comes from fourthCapture. A caller building case 6
                // through a general constructor must therefore place it in that constructor's
                // fourthCapture parameter.
                return OnboardingNavigationModuleKt.trackDestination(
                ((OnboardingStep)firstCapture), 
                ((OnboardingNavigationDiagnosticSink)fourthCapture), 
                ((z_2)thirdCapture), 
                ((j)secondCapture), 
                ((OnboardingFlowCoordinator)fifthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 7:
                // Worked example: new ComposableScreenLambda(month, day, state, a, b, flags) sets
                // caseIndex 7, stores a in thirdCapture and b in secondCapture. This call then
                // receives month, day, state, a, b, flags, p1, p2.
                return CheckinRecordsScreenKt.calendarMonthSection(
                ((YearMonth)firstCapture), 
                ((LocalDate)fourthCapture), 
                ((DopamineCalendarUiState)fifthCapture), 
                ((c_2)thirdCapture), 
                ((c_2)secondCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 8:
                // All four callbacks are c_2, passed in the order third, second, fifth, fourth. As
                // with any same-typed slots, a mix-up here changes behaviour without a cast error.
                return HomePrimaryRecommendationCardKt.periodRecommendationCard(
                ((HomePrimaryPresentation.Period)firstCapture), 
                ((c_2)thirdCapture), 
                ((c_2)secondCapture), 
                ((c_2)fifthCapture), 
                ((c_2)fourthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 9:
                // Two Im2Message captures are passed, firstCapture before fourthCapture. Casting
                // null to a reference type succeeds, so a null message reaches the target
                // unchanged.
                return Im2ConversationMessagesKt.recomposeConversationMessageItem(
                ((Im2Message)firstCapture), 
                ((Im2Message)fourthCapture), 
                ((Map)thirdCapture), 
                ((String)secondCapture), 
                ((Im2ConversationListCallbacks)fifthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 10:
                // The single c_2, from thirdCapture, sits third, after the a_2 from fourthCapture
                // and before the a_2 values from second and fifth.
                return Im2GroupMembersScreenKt.memberActionDialog(
                ((Im2GroupMember)firstCapture), 
                ((a_2)fourthCapture), 
                ((c_2)thirdCapture), 
                ((a_2)secondCapture), 
                ((a_2)fifthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 11:
                // Matches the PullFromCloudState constructor below; the preview state is read from
                // fifthCapture and passed second.
                return CloudRestoreDialogKt.pullFromCloudDialogPanel(
                ((CloudSyncSessionViewModel.PullFromCloudState)firstCapture), 
                ((CloudSyncSessionViewModel.CloudPreviewState)fifthCapture), 
                ((a_2)fourthCapture), 
                ((c_2)thirdCapture), 
                ((c_2)secondCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 12:
                // The List is raw, like the Set in case 5, and the two e_2 values are passed
                // secondCapture first, then fifthCapture.
                return ProfileAnnualSurveyEditorKt.invokeQuestionSection(
                ((String)firstCapture), 
                ((List)fourthCapture), 
                ((ProfileAnnualSurveyEditDraft)thirdCapture), 
                ((e_2)secondCapture), 
                ((e_2)fifthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 13:
                // Matches the LongTermChangeDetailUiState.Content constructor; its c_2 in
                // thirdCapture is passed last.
                return LongTermChangeScreenKt.checkpointSectionContent(
                ((LongTermChangeDetailUiState.Content)firstCapture), 
                ((a_2)fourthCapture), 
                ((e_2)secondCapture), 
                ((e_2)fifthCapture), 
                ((c_2)thirdCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 14:
                // Matches the ProactiveReminderInstance constructor. This is the only case that
                // passes the fields in plain numeric order, first to fifth.
                return ProactiveProtectionMomentScreenKt.readyMomentContent(
                ((ProactiveReminderInstance)firstCapture), 
                ((ProactiveObservationWindow)secondCapture), 
                ((c_2)thirdCapture), 
                ((a_2)fourthCapture), 
                ((a_2)fifthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 15:
                // The two plan states come from thirdCapture (creation) and secondCapture
                // (management), in that order, and the callbacks object comes from fifthCapture.
                return ProactiveProtectionSectionKt.renderProtectionEntry(
                ((ProactiveProtectionProjection)firstCapture), 
                ((a_2)fourthCapture), 
                ((ProactivePlanCreationUiState)thirdCapture), 
                ((ProactivePlanManagementUiState)secondCapture), 
                ((ProactivePlanSectionCallbacks)fifthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            case 16:
                // The String sits in fifthCapture and goes last, after three a_2 values taken as
                // fourth, third, second.
                return WidgetManagementScreenKt.customItemRow(
                ((CustomCountdownItem)firstCapture), 
                ((a_2)fourthCapture), 
                ((a_2)thirdCapture), 
                ((a_2)secondCapture), 
                ((String)fifthCapture), 
                changedFlags, 
                ((l_2)p1), 
                ((int)p2));
            default:
                // fourthCapture is cast to Integer, not int, so a null passes through to the
                // target. fifthCapture is cast to p5.a_2, a different type from the imported
                // fe.a_2 the other cases use.
                return CountdownCardKt.recomposeCountdownCard(
        ((String)firstCapture),
        ((Integer)fourthCapture),
        (String)thirdCapture,
        (String)secondCapture,
        (p5.a_2)fifthCapture,
        changedFlags,
        (l_2)p1,
        (int)p2
        )
        ;

        }
    }

      /**
       * Fixes caseIndex at 7 so the caller does not pass it. Like each typed constructor here, its
       * parameters come in the order invoke passes them. Their declared types also let the
       * compiler check each capture at construction, which the general constructors leave to the
       * casts in invoke.
       */
      public ComposableScreenLambda(YearMonth firstCapture, LocalDate fourthCapture, DopamineCalendarUiState fifthCapture, c_2 thirdCapture, c_2 secondCapture, int changedFlags){this.caseIndex=7;
      this.firstCapture = firstCapture;
           this.fourthCapture = fourthCapture;
           this.fifthCapture = fifthCapture;
           this.thirdCapture = thirdCapture;
           this.secondCapture = secondCapture;
           this.changedFlags = changedFlags;
      }
      /**
       * caseIndex 13. The two e_2 parameters fill secondCapture then fifthCapture, the order
       * invoke forwards them.
       */
      public ComposableScreenLambda(LongTermChangeDetailUiState.Content firstCapture, a_2 fourthCapture, e_2 secondCapture, e_2 fifthCapture, c_2 thirdCapture, int changedFlags){this.caseIndex=13;
       this.firstCapture = firstCapture;
           this.fourthCapture = fourthCapture;
           this.secondCapture = secondCapture;
           this.fifthCapture = fifthCapture;
           this.thirdCapture = thirdCapture;
           this.changedFlags = changedFlags;

      }
      /**
       * caseIndex 14. Parameters follow plain field order, matching case 14 exactly.
       */
      public ComposableScreenLambda(ProactiveReminderInstance firstCapture, ProactiveObservationWindow secondCapture, c_2 thirdCapture, a_2 fourthCapture, a_2 fifthCapture, int changedFlags){this.caseIndex=14;
      this.firstCapture = firstCapture;
           this.secondCapture = secondCapture;
           this.thirdCapture = thirdCapture;
           this.fourthCapture = fourthCapture;
           this.fifthCapture = fifthCapture;
           this.changedFlags = changedFlags;
      }
      /**
       * caseIndex 11. The preview state comes second here, as it does in the target call.
       */
      public ComposableScreenLambda(CloudSyncSessionViewModel.PullFromCloudState firstCapture, CloudSyncSessionViewModel.CloudPreviewState fifthCapture, a_2 fourthCapture, c_2 thirdCapture, c_2 secondCapture, int changedFlags){this.caseIndex=11;
      this.firstCapture = firstCapture;
           this.fifthCapture = fifthCapture;
           this.fourthCapture = fourthCapture;
           this.thirdCapture = thirdCapture;
           this.secondCapture = secondCapture;
           this.changedFlags = changedFlags;
      }
      /**
       * caseIndex 5. The Set parameter is raw here too, so element types are not checked at
       * construction either.
       */
      public ComposableScreenLambda(SelectableAppsUiState firstCapture, Set thirdCapture, a_2 fourthCapture, a_2 secondCapture, e_2 fifthCapture, int changedFlags){this.caseIndex=5;
      this.firstCapture = firstCapture;
           this.thirdCapture = thirdCapture;
           this.fourthCapture = fourthCapture;
           this.secondCapture = secondCapture;
           this.fifthCapture = fifthCapture;
           this.changedFlags = changedFlags;
      }
      /**
       * caseIndex 3. The RelapseRecoveryViewModel is held only as a reference in secondCapture and
       * handed to the target on each invoke.
       */
      public ComposableScreenLambda(RelapseRecoveryUiState firstCapture, RelapseRecoveryViewModel secondCapture, ActivityNavigationManager fifthCapture, a_2 fourthCapture, c_2 thirdCapture, int changedFlags){this.caseIndex=3;
      this.firstCapture = firstCapture;
           this.secondCapture = secondCapture;
           this.fifthCapture = fifthCapture;
           this.fourthCapture = fourthCapture;
           this.thirdCapture = thirdCapture;
           this.changedFlags = changedFlags;
      }
}
