/*
 * Builds the activity tab as an ordered list of collapsible sections, with at most one expanded at
 * a time. RenderActivitySections first collects three preference-backed inputs: commitment flags,
 * hidden home button ids and today-section preferences. Each is loaded on Dispatchers.IO by a
 * remember helper and starts as an empty or default value until the load finishes. It then asks
 * resolveSectionButtons for each non-hidden default section's buttons and keeps a section only
 * when shouldShowSection accepts it. The expanded section is local state that is seeded from the
 * first visible section and reset when that section disappears.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionManager
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionRules
import com.tortelix.bridavik.ui.features.activity.config.SelectionContext
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.CalendarDayMood
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences
import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsPreferences
import com.tortelix.bridavik.utils.preferences.TodaySectionPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 【功能】活动Tab区域渲染入口
@Composable
fun RenderActivitySections(
    navigationManager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    dayToMood: Map<Int, CalendarDayMood>,
    completedCheckinDays: Set<Int>,
    activityGoalUiState: ActivityGoalUiState,
    onMarkActivityClicked: (String) -> Unit,
    showEmptySections: Boolean = false,
    hiddenSectionIds: Set<ActivitySectionId> = emptySet(),
    pinnedHomeActivityIds: Set<String> = emptySet(),
    onCheckUpClicked: (String) -> Unit = {}
) {
    // Recomputed on every recomposition from the current inputs; the commitment flags stay at
    // ActivityOverviewPreferenceState defaults until the IO load completes.
    val derivedState = rememberActivityOverviewState(
        dayToMood = dayToMood,
        completedCheckinDays = completedCheckinDays,
        activityGoalUiState = activityGoalUiState
    )
    // Starts as an empty set, so no button is hidden until the first load finishes.
    val hiddenHomeButtonIds = rememberHiddenHomeButtonIds()
    // Null until loaded, and the Today branch receives that null on early frames.
    val todaySectionPreferences = rememberTodaySectionPreferences()

    // When the user has checked in today this yields no check-up buttons, which leaves the CheckUp
    // section with an empty list.
    val buildCheckUpButtons: @Composable () -> List<ActivityConfig.ActivityButton> = {
        if (derivedState.checkedInToday) {
            emptyList()
        } else {
            renderCheckUpSection(
                navigationManager = navigationManager,
                clickedTodayIds = clickedTodayIds,
                checkUpTitle = derivedState.checkUpTitle,
                hiddenButtonIds = hiddenHomeButtonIds
            )
        }
    }
    // Built once per composition before the section loop, so the CheckUp branch reuses this list
    // instead of rendering the check-up section again.
    val checkUpButtons = buildCheckUpButtons()
    // Order comes from sortedVisibleDefaults, and hidden ids are removed before any buttons are
    // built. Every remaining section has its buttons resolved, even one that is then dropped.
    val resolvedSections = ActivitySectionManager
        .sortedVisibleDefaults
        .filter { it.id !in hiddenSectionIds }
        .mapNotNull { config ->
            val buttons = resolveSectionButtons(
                sectionId = config.id,
                manager = navigationManager,
                clickedTodayIds = clickedTodayIds,
                derivedState = derivedState,
                onMarkActivityClicked = onMarkActivityClicked,
                checkUpButtons = checkUpButtons,
                onCheckUpClicked = onCheckUpClicked,
                hiddenHomeButtonIds = hiddenHomeButtonIds,
                pinnedHomeActivityIds = pinnedHomeActivityIds,
                todaySectionPreferences = todaySectionPreferences
            )
            // A section survives only if shouldShowSection accepts its id, the empty flag and its
            // buttons; otherwise mapNotNull drops it from the order.
            config.takeIf { shouldShowSection(it.id, showEmptySections, buttons) }
                ?.let { ActivitySectionRenderModel(it.id, it.title, buttons) }
        }
    val visibleSectionOrder = resolvedSections.map { it.sectionId }
    // Null when no section is visible, which leaves every block collapsed.
    val defaultExpandedSectionId = visibleSectionOrder.firstOrNull()
    // After initialization, null means the user collapsed everything, which is a different case
    // from "not chosen yet".
    var expandedSectionId by remember { mutableStateOf<ActivitySectionId?>(null) }
    // Separates "never set" from an explicit null, so a user's collapse-all is not overwritten by
    // the default.
    var hasInitializedExpandedSection by remember { mutableStateOf(false) }
    // Keyed on the list's contents, so it runs on first composition and whenever the visible order
    // changes. Example: order [Today, Now] with Now expanded becomes [Today], so Now is missing
    // and the expansion moves to Today. A null choice is left alone.
    LaunchedEffect(visibleSectionOrder) {
        when {
            !hasInitializedExpandedSection -> {
                expandedSectionId = defaultExpandedSectionId
                hasInitializedExpandedSection = true
            }
            expandedSectionId != null && expandedSectionId !in visibleSectionOrder -> expandedSectionId = defaultExpandedSectionId
        }
    }
    // Covers the first frame, before the effect has run, so the first section already appears
    // expanded instead of flashing collapsed.
    val expandedSectionIdForRender = if (hasInitializedExpandedSection) expandedSectionId else defaultExpandedSectionId
    resolvedSections.forEach { section ->
        val isExpanded = section.sectionId == expandedSectionIdForRender
        ActivitySectionBlock(
            section.sectionId,
            section.sectionTitle,
            section.buttons,
            isExpanded
        ) {
            // Marking initialized here stops the effect's first-run branch from replacing a choice
            // the user made before it ran.
            hasInitializedExpandedSection = true
            // Toggle: tapping the open section collapses all, while tapping another one switches
            // the expansion to it.
            expandedSectionId = if (isExpanded) null else section.sectionId
        }
    }
}

@Composable
private fun rememberActivityOverviewState(
    dayToMood: Map<Int, CalendarDayMood>,
    completedCheckinDays: Set<Int>,
    activityGoalUiState: ActivityGoalUiState
): ActivityOverviewDerivedState {
    // The application context is used so the effect key and the preferences instance do not depend
    // on the hosting activity.
    val context = LocalContext.current.applicationContext
    var commitmentState by remember { mutableStateOf(ActivityOverviewPreferenceState()) }
    // Reads the commitment text and viewed flag once per context off the main thread; a null or
    // blank text counts as having no commitment.
    LaunchedEffect(context) {
        commitmentState = withContext(Dispatchers.IO) {
            val prefs = CommitmentPreferences(context)
            ActivityOverviewPreferenceState(
                hasCommitmentText = !prefs.getCommitmentText().isNullOrBlank(),
                isCommitmentViewed = prefs.isCommitmentViewed()
            )
        }
    }

    return deriveActivityOverviewState(
        dayToMood = dayToMood,
        completedCheckinDays = completedCheckinDays,
        activityGoalUiState = activityGoalUiState,
        hasCommitmentText = commitmentState.hasCommitmentText,
        isCommitmentViewed = commitmentState.isCommitmentViewed
    )
}

@Composable
private fun rememberHiddenHomeButtonIds(): Set<String> {
    val context = LocalContext.current.applicationContext
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    var hiddenHomeButtonIds by remember { mutableStateOf<Set<String>>(emptySet()) }

    // Initial load for the first composition.
    LaunchedEffect(context) {
        hiddenHomeButtonIds = loadHiddenIds(context)
    }

    // Reloads on every ON_RESUME so ids changed on other screens appear when the user returns.
    // Lifecycle replays events up to the current state when an observer is added, so an
    // already-resumed owner also triggers a load here.
    DisposableEffect(lifecycleOwner, context) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The observer callback is not suspending, so it launches into the composition
                // scope, which is cancelled when this composable leaves.
                coroutineScope.launch {
                    hiddenHomeButtonIds = loadHiddenIds(context)
                }
            }
        }
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when the owner or context changes, stops old
        // observers from writing to discarded state.
        onDispose { lifecycle.removeObserver(observer) }
    }

    return hiddenHomeButtonIds
}

/**
 * Runs the preferences read on Dispatchers.IO; the caller assigns the result to Compose state back
 * on its own dispatcher.
 */
private suspend fun loadHiddenIds(context: Context): Set<String> {
    return withContext(Dispatchers.IO) {
        HiddenHomeButtonsPreferences(context).loadHiddenIds()
    }
}

@Composable
private fun rememberTodaySectionPreferences(): TodaySectionPreferences? {
    val context = LocalContext.current.applicationContext
    var preferences by remember { mutableStateOf<TodaySectionPreferences?>(null) }
    LaunchedEffect(context) {
        preferences = withContext(Dispatchers.IO) {
            // Constructs the preferences on IO and reads todaySectionDate and todaySectionIds
            // there, discarding the values; the object itself is what gets stored.
            TodaySectionPreferences(context).apply {
                todaySectionDate
                todaySectionIds
            }
        }
    }
    return preferences
}

// 按区域 ID 生成该区域的按钮列表
@Composable
private fun resolveSectionButtons(
    sectionId: ActivitySectionId,
    manager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    derivedState: ActivityOverviewDerivedState,
    onMarkActivityClicked: (String) -> Unit,
    checkUpButtons: List<ActivityConfig.ActivityButton>,
    onCheckUpClicked: (String) -> Unit,
    hiddenHomeButtonIds: Set<String>,
    pinnedHomeActivityIds: Set<String>,
    todaySectionPreferences: TodaySectionPreferences?
): List<ActivityConfig.ActivityButton> {
    // Dispatches on the section id; any id without a branch gets an empty list, so it is shown
    // only if shouldShowSection allows empty sections.
    return when (sectionId) {
        ActivitySectionId.Tonight -> renderTonightSection(
            navigationManager = manager,
            clickedTodayIds = clickedTodayIds,
            dopamineCheckedInToday = derivedState.checkedInToday,
            hiddenButtonIds = hiddenHomeButtonIds,
            pinnedHomeActivityIds = pinnedHomeActivityIds
        )
        ActivitySectionId.Today -> renderTodaySection(
            navigationManager = manager,
            clickedTodayIds = clickedTodayIds,
            hiddenButtonIds = hiddenHomeButtonIds,
            pinnedHomeActivityIds = pinnedHomeActivityIds,
            preferences = todaySectionPreferences
        )
        ActivitySectionId.Now -> renderNowSection(
            navigationManager = manager,
            clickedTodayIds = clickedTodayIds,
            showReadVictoryLetter = derivedState.showReadVictoryLetter,
            hiddenButtonIds = hiddenHomeButtonIds
        )
        ActivitySectionId.AfterSetback -> renderAfterSetbackSection(
            navigationManager = manager,
            clickedTodayIds = clickedTodayIds,
            dopamineCheckedInToday = derivedState.checkedInToday,
            todayIsCrying = derivedState.todayIsCrying,
            onMarkActivityClicked = onMarkActivityClicked,
            hiddenButtonIds = hiddenHomeButtonIds
        )
        ActivitySectionId.AfterCheckUp -> renderAfterCheckUpSection(
            navigationManager = manager,
            clickedTodayIds = clickedTodayIds,
            dopamineCheckedInToday = derivedState.checkedInToday,
            todayIsCrying = derivedState.todayIsCrying,
            hiddenButtonIds = hiddenHomeButtonIds
        )
        // Uses the prebuilt check-up list and tags each check-up click with the fixed
        // "checkup_section" label.
        ActivitySectionId.CheckUp -> decorateCheckUpButtons(
            buttons = checkUpButtons,
            sectionId = "checkup_section",
            onCheckUpClicked = onCheckUpClicked
        )
        ActivitySectionId.EarlyRise -> renderEarlyRiseSection(
            navigationManager = manager,
            clickedTodayIds = clickedTodayIds,
            hiddenButtonIds = hiddenHomeButtonIds
        )
        ActivitySectionId.DailyLesson -> renderDailyLessonSection(
            manager = manager,
            clickedTodayIds = clickedTodayIds,
            hiddenHomeButtonIds = hiddenHomeButtonIds,
            pinnedHomeActivityIds = pinnedHomeActivityIds
        )
        else -> emptyList()
    }
}

private fun renderDailyLessonSection(
    manager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    hiddenHomeButtonIds: Set<String>,
    pinnedHomeActivityIds: Set<String>
): List<ActivityConfig.ActivityButton> {
    // The rule selection receives the three id sets under these string keys.
    val context = SelectionContext(
        mapOf(
            "clickedTodayIds" to clickedTodayIds,
            "hiddenHomeButtonIds" to hiddenHomeButtonIds,
            "pinnedHomeActivityIds" to pinnedHomeActivityIds
        )
    )
    // Selects buttons by rule, then replaces their click handlers with navigation calls.
    return ActivitySectionRules.select(ActivitySectionId.DailyLesson, context).bindActivityNav(manager)
}

private fun decorateCheckUpButtons(
    buttons: List<ActivityConfig.ActivityButton>,
    sectionId: String,
    onCheckUpClicked: (String) -> Unit
): List<ActivityConfig.ActivityButton> {
    // Only a button whose id is exactly "check_up" is wrapped; the callback runs first, then the
    // captured original onClick, so the wrapper does not call itself.
    return buttons.map { button ->
        if (button.id == "check_up") {
            button.copy(onClick = {
                onCheckUpClicked(sectionId)
                button.onClick()
            })
        } else {
            button
        }
    }
}

// 绑定按钮为真实导航点击
fun List<ActivityConfig.ActivityButton>.bindActivityNav(
    navigationManager: ActivityNavigationManager
): List<ActivityConfig.ActivityButton> {
    // Returns new copies with onClick replaced. Ids are matched exactly and case-sensitively, so
    // for example "activate_goal" falls through to else and keeps its existing handler. In each
    // branch the outer braces are the branch body and the inner braces are the lambda.
    return map { button ->
        button.copy(
            onClick = when (button.id) {
                "Activate_goal" -> { { navigationManager.navigateToActivateGoal(1) } }
                "Read_my_victory_letter" -> { { navigationManager.navigateToReadVictoryLetter() } }
                "write_About_your_day" -> { { navigationManager.navigateToWriteAboutYourDay() } }
                "check_up" -> { { navigationManager.navigateToDopamineCheckin() } }
                "early_rise" -> { { navigationManager.navigateToEarlyRiseCheckin() } }
                "brain_trainning" -> { { navigationManager.navigateToBrainTraining() } }
                "Emotional_trainning" -> { { navigationManager.navigateToEmotionalTrainning() } }
                "Harmful_video" -> { { navigationManager.navigateToHarmfulVideo() } }
                "Speaker_video" -> { { navigationManager.navigateToSpeakerVideo() } }
                "Fightful_video" -> { { navigationManager.navigateToFightfulVideo() } }
                "scientific_self_discipline" -> { { navigationManager.navigateToScientificSelfDisciplineVideo() } }
                "white_bone_contemplation" -> { { navigationManager.navigateToWhiteBoneContemplationVideo() } }
                "Scareful_video" -> { { navigationManager.navigateToScarefulVideo() } }
                "Success_story" -> { { navigationManager.navigateToSuccessStory() } }
                "choose_your_path" -> { { navigationManager.navigateToChooseYourPath() } }
                "biography" -> { { navigationManager.navigateToBiography() } }
                "Solo_meditation" -> { { navigationManager.navigateToSoloMeditation() } }
                "thought_control" -> { { navigationManager.navigateToThoughtControl() } }
                "Deep_breathing" -> { { navigationManager.navigateToDeepBreathing() } }
                "Gain_wisdom" -> { { navigationManager.navigateToGainWisdom() } }
                "positive_audio" -> { { navigationManager.navigateToPositiveAudio() } }
                "sleep_sounds" -> { { navigationManager.navigateToSleepSounds() } }
                "hypnosis" -> { { navigationManager.navigateToHypnosis() } }
                "deep_reflection" -> { { navigationManager.navigateToDeepReflection() } }
                else -> { { button.onClick() } }
            }
        )
    }
}
