/*
 * Adapts many unrelated functions to one (Any?, Any?) -> Any? function type: each instance holds a
 * captured scope value and an index, and invoke casts scope, first and second to the types the
 * selected target expects before calling it. Most targets take the scope plus an l_2 and an Int.
 * The exceptions are the runtime factory, the two selector helpers, the app-target toggle and the
 * delimiter search. Any index outside 0 to 24 falls through to the delimiter search, so scope must
 * then be a CharArray. The result is whatever the target returns, Unit for case 24, or a Pair or
 * null from the search.
 */
package app.callbacks

import com.tortelix.bridavik.core.designsystem.QuittrPresetTheme
import com.tortelix.bridavik.domain.behavior.ActivityCatalogActivity
import com.tortelix.bridavik.feature.appearance.presetThemeOption
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.service.vpn.FirestackBridge
import com.tortelix.bridavik.service.vpn.InMemoryFirestackTrafficClassifier
import com.tortelix.bridavik.service.vpn.RuntimeSession
import com.tortelix.bridavik.service.vpn.VpnServiceRuntimeFactory
import com.tortelix.bridavik.sync.restore.LocalRestorePointInfo
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.SelectionContext
import com.tortelix.bridavik.ui.features.activity.config.SelectorBuilder
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageManagementSegment
import com.tortelix.bridavik.ui.features.appdata.overview.TimeRangeChoice
import com.tortelix.bridavik.ui.features.appdata.overview.callSegmentTitle
import com.tortelix.bridavik.ui.features.appdata.overview.callTimeRangeChoiceTitle
import com.tortelix.bridavik.ui.features.appdata.overview.setAppTargetSelected
import com.tortelix.bridavik.ui.features.calendar.screens.activityNameLabel
import com.tortelix.bridavik.ui.features.calendar.screens.dayLabel
import com.tortelix.bridavik.ui.features.calendar.screens.dismissButton
import com.tortelix.bridavik.ui.features.diary.screens.diaryEditContent
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition
import com.tortelix.bridavik.ui.features.games.player.renderGameTitleBar
import com.tortelix.bridavik.ui.features.home.sections.achievementTitleText
import com.tortelix.bridavik.ui.features.home.sections.detailDialogLambda1
import com.tortelix.bridavik.ui.features.home.sections.proactiveProtectionContent
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationCallbacks
import com.tortelix.bridavik.ui.features.profile.screens.renderBackButton
import com.tortelix.bridavik.ui.features.profile.screens.renderBackupProgressContent
import com.tortelix.bridavik.ui.features.profile.screens.renderSuccessMessage
import com.tortelix.bridavik.ui.features.profile.screens.showRestoreWarning
import com.tortelix.bridavik.ui.features.profile.screens.recovery.recoveryCardSurfaceContent
import com.tortelix.bridavik.ui.features.profile.screens.settings.logoutMessageDialog
import com.tortelix.bridavik.ui.features.profile.screens.widgets.deleteConfirmText
import com.tortelix.bridavik.ui.features.profile.screens.widgets.snackbarHost
import com.tortelix.bridavik.ui.features.webview.backButtonContent
import com.tortelix.bridavik.ui.viewmodels.FeedbackState
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel
import com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageToSave
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel
import com.tortelix.bridavik.widget.data.CustomCountdownItem
import he.a_2
import l8.n_2
import m8.o_2
import app.coroutines.e9_2
import x1.b_2
import x1.l_2
import x1.v0_2
import java.time.LocalDate

/**
 * Dispatches to one of several two-argument callbacks bound to a captured value, chosen by [index].
 */
class ScreenContentRenderer(
    val scope: Any?,
    val index: Int
) : (Any?, Any?) -> Any? {

    // Always bound to case 24; the index argument is not used.
    constructor(scope: o_2, index: Int) : this(scope as Any?, 24)

    /**
     * Needed because some casts cannot be fully checked at runtime, such as the function type in
     * case 20. There only the raw two-parameter function interface is verified, and its parameter
     * types are checked only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // The index is fixed at construction, so an instance always takes the same branch. If
        // scope or an argument has the wrong runtime type for that branch, the first failing cast
        // throws before the target runs.
        return when (index) {
            0 -> backButtonContent(scope as n_2, first as l_2, second as Int)
            1 -> presetThemeOption(scope as QuittrPresetTheme, first as l_2, second as Int)
            // Here scope is a traffic classifier and the two arguments are a session and a bridge,
            // not an l_2 and an Int. The factory's return value is passed straight back.
            2 -> VpnServiceRuntimeFactory.createRuntime(
                scope as InMemoryFirestackTrafficClassifier,
                first as RuntimeSession,
                second as FirestackBridge
            )
            3 -> SelectorBuilder.selectFromButtons(scope as SelectorBuilder, first as List<*>, second as SelectionContext)
            // Scope is an array of category ids rather than a single object. first must be an
            // ActivityButton and second a SelectionContext.
            4 -> SelectorBuilder.matchesAnyCategory(
                scope as Array<ActivityConfig.ActivityCategoryId>,
                first as ActivityConfig.ActivityButton,
                second as SelectionContext
            )
            5 -> callSegmentTitle(scope as AppUsageManagementSegment, first as l_2, second as Int)
            6 -> callTimeRangeChoiceTitle(scope as TimeRangeChoice, first as l_2, second as Int)
            // Unlike the rendering branches, second is a Boolean here, not an Int.
            7 -> setAppTargetSelected(
                scope as NightReminderViewModel,
                first as AppDataViewModel.AppUsageData,
                second as Boolean
            )
            8 -> dayLabel(scope as LocalDate, first as l_2, second as Int)
            9 -> activityNameLabel(scope as ActivityCatalogActivity, first as l_2, second as Int)
            10 -> dismissButton(scope as RelapseEventEditorViewModel, first as l_2, second as Int)
            // Scope is cast to a nullable Long, so a null scope passes the cast here. Every other
            // branch casts scope to a non-null type.
            11 -> diaryEditContent(scope as Long?, first as l_2, second as Int)
            12 -> renderGameTitleBar(scope as GameDefinition, first as l_2, second as Int)
            13 -> achievementTitleText(scope as HomeAchievementImageToSave, first as l_2, second as Int)
            14 -> proactiveProtectionContent(
                scope as HomePrimaryPresentation.ProactiveProtection,
                first as l_2,
                second as Int
            )
            15 -> detailDialogLambda1(scope as HomeRecommendationEpisode, first as l_2, second as Int)
            16 -> renderBackupProgressContent(
                scope as CloudSyncSessionViewModel.ManualBackupState,
                first as l_2,
                second as Int
            )
            17 -> renderBackButton(scope as FeedbackConversationCallbacks, first as l_2, second as Int)
            18 -> renderSuccessMessage(scope as FeedbackState, first as l_2, second as Int)
            19 -> showRestoreWarning(scope as LocalRestorePointInfo, first as l_2, second as Int)
            // Scope is itself a function of l_2 and Int. It is handed to the target along with the
            // same two arguments.
            20 -> recoveryCardSurfaceContent(scope as (l_2, Int) -> Unit, first as l_2, second as Int)
            21 -> logoutMessageDialog(scope as v0_2, first as l_2, second as Int)
            22 -> snackbarHost(scope as e9_2, first as l_2, second as Int)
            23 -> deleteConfirmText(scope as CustomCountdownItem, first as l_2, second as Int)
            24 -> {
                // The l_2 from first is forwarded together with the value from b_2.w(1) instead of
                // second, which this branch ignores. The call's own result is dropped and Unit is
                // returned.
                a_2.b(scope as o_2, first as l_2, b_2.w(1))
                Unit
            }
            // Finds the next delimiter at or after the given index; a match spans one character
            else -> {
                // Example: delimiters [',', ';'] with sequence "a,b;c" and start 2 find index 3
                // and return Pair(3, 1). Start 4 finds nothing and returns null. An empty
                // delimiter array always yields null.
                val delimiters = scope as CharArray
                val sequence = first as CharSequence
                val startIndex = second as Int
                // The match is case-sensitive. indexOfAny treats a negative start as 0 and returns
                // -1 when the start is past the last index.
                val found = sequence.indexOfAny(delimiters, startIndex, false)
                if (found < 0) null else Pair(found, 1)
            }
        }
    }
}
