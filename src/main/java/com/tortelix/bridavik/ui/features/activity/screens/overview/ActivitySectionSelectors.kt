package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.runtime.Composable
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionRules
import com.tortelix.bridavik.ui.features.activity.config.SelectionContext
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.utils.preferences.TodaySectionPreferences
import java.util.Calendar

/**
 "renderAfterSetbackSection" wires:
 * - It asks domain rules to produce an ordered list of buttons for "After Set-back".
 * - It then binds navigation so that each button click will navigate correctly.
 * 【Flow】:
 * 1) Build a SelectionContext with all UI-state needed by the ActivitySectionRules.
 * 2) ActivitySectionRules.select(...) returns base buttons (no navigation bound yet).
 * 3) Bind navigation using bindActivityNav(..., navigationManager).
 * 4) Wrap each button's click so it is first marked as clicked today, then navigates.
 *
 * 【Param Parts】:
 * - navigationManager: Centralized navigation entry (controller) for these buttons.
 * - dopamineCheckedInToday / todayIsCrying: day state passed down to the rules.
 * - onMarkActivityClicked: persists "clicked today" state for a button id.
 */
@Composable
fun renderAfterSetbackSection(
    navigationManager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    dopamineCheckedInToday: Boolean,
    todayIsCrying: Boolean,
    onMarkActivityClicked: (buttonId: String) -> Unit,
    hiddenButtonIds: Set<String>): List<ActivityConfig.ActivityButton> {
    // Keys are plain strings the rules look up, so a misspelled key still compiles and the rules
    // simply see no value for it.
    val ctxMap =
        mapOf<String, Any?>(
            "dopamineCheckedInToday" to dopamineCheckedInToday,
            "todayIsCrying" to todayIsCrying,
            // This is UI-state from UI (source of truth)
            // It lets domain hide/disable items without depending on any repositories.
            "clickedTodayIds" to clickedTodayIds,

            // (UI-state) Home 功能块入口隐藏集合
            "hiddenHomeButtonIds" to hiddenButtonIds,
        )

    val ctx = SelectionContext(ctxMap)

    val activityButtons =
        bindActivityNav(
            ActivitySectionRules.select(
                ActivitySectionId.AfterSetback,
                ctx,
            ),
            navigationManager,
        )

    // Only this selector adds onMarkActivityClicked on tap. It wraps after bindActivityNav, so
    // button.onClick below is the already-bound navigation callback.
    return activityButtons.map { button ->
        button.copy(
            onClick = {
                // Persist "clicked today" first, then run the button's navigation callback.
                onMarkActivityClicked(button.id)
                button.onClick()
            }
        )
    }
}

@Composable
fun renderAfterCheckUpSection(
    navigationManager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    dopamineCheckedInToday: Boolean,
    todayIsCrying: Boolean,
    hiddenButtonIds: Set<String>): List<ActivityConfig.ActivityButton> {
    val ctxMap =
        mapOf<String, Any?>(
            "dopamineCheckedInToday" to dopamineCheckedInToday,
            "todayIsCrying" to todayIsCrying,
            "clickedTodayIds" to clickedTodayIds,
            // (UI-state) Home 功能块入口隐藏集合
            "hiddenHomeButtonIds" to hiddenButtonIds
        )
    val ctx = SelectionContext(ctxMap)

    val activityButtons =
        bindActivityNav(ActivitySectionRules.select(ActivitySectionId.AfterCheckUp, ctx), navigationManager)

    // Returned as bound, with no clicked-today marking on tap, unlike the After Set-back section.
    return activityButtons
}


/**
 * Render "Check Up" section buttons (domain-driven).
 * The "check_up" button gets [checkUpTitle] as its title.
 */
@Composable
fun renderCheckUpSection(
    navigationManager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    checkUpTitle: String,
    hiddenButtonIds: Set<String>
): List<ActivityConfig.ActivityButton> {
    // No day-state flags here. Selection depends only on the clicked and hidden id sets.
    val ctxMap =
        mapOf<String, Any?>(
            "clickedTodayIds" to clickedTodayIds,
            "hiddenHomeButtonIds" to hiddenButtonIds
        )
    val ctx = SelectionContext(ctxMap)

    val activityButtons =
        bindActivityNav(ActivitySectionRules.select(ActivitySectionId.CheckUp, ctx), navigationManager)

    // Only the "check_up" entry is retitled and list order is kept. If the rules leave that id
    // out, checkUpTitle goes unused.
    return activityButtons.map { button ->
        if (button.id == "check_up") {
            button.copy(title = checkUpTitle)
        } else {
            button
        }
    }
}

/**
 * Renders Early Rise section buttons.
 *
 * Domain decides visibility based on:
 * - whether now is in the early rise time window (06:00 - 07:30)
 * - [clickedTodayIds]
 * - [hiddenButtonIds]
 */
@Composable
fun renderEarlyRiseSection(
    navigationManager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    hiddenButtonIds: Set<String>
): List<ActivityConfig.ActivityButton> {
    // Time comes from the device clock and default time zone each time this runs. Nothing here
    // triggers recomposition when the clock crosses a window edge.
    val calendar = Calendar.getInstance()
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)

    // Both ends are included. 06:00 and 07:30 are in the window; 05:59 and 07:31 are out.
    val isInEarlyRiseTimeWindow =
        hour == 6 || (hour == 7 && minute <= 30)

    // Types are inferred here rather than declared as Map<String, Any?>; every value is non-null.
    val ctxMap =
        mapOf(
            "isInEarlyRiseTimeWindow" to isInEarlyRiseTimeWindow,
            "clickedTodayIds" to clickedTodayIds,
            // (UI-state) Home 功能块入口隐藏集合
            "hiddenHomeButtonIds" to hiddenButtonIds
        )

    val ctx = SelectionContext(ctxMap)

    return bindActivityNav(
        ActivitySectionRules.select(
            ActivitySectionId.EarlyRise,
            ctx
        ),
        navigationManager
    )
}

/**
 * Render Tonight section (domain-driven).
 */
@Composable
fun renderTonightSection(
    navigationManager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    dopamineCheckedInToday: Boolean,
    hiddenButtonIds: Set<String>,
    pinnedHomeActivityIds: Set<String>): List<ActivityConfig.ActivityButton> {
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    // True only from 21:00 to 23:59. After midnight the hour resets, so 00:30 counts as false.
    val isAfter9PMOrAtNight = hour >= 21

    // Only this section and Today pass pinned Home ids to the rules.
    val ctxMap =
        mapOf<String, Any?>(
            "dopamineCheckedInToday" to dopamineCheckedInToday,
            "afterNightTimeThreshold" to isAfter9PMOrAtNight,
            "clickedTodayIds" to clickedTodayIds,
            // (UI-state) Home 功能块入口隐藏集合
            "hiddenHomeButtonIds" to hiddenButtonIds,
            // (UI-state) Home 已固定 Activity ids
            "pinnedHomeActivityIds" to pinnedHomeActivityIds,
        )
    val ctx = SelectionContext(ctxMap)

    return bindActivityNav(ActivitySectionRules.select(ActivitySectionId.Tonight, ctx), navigationManager)
}

/**
 * Render Today section (domain-driven).
 */
@Composable
fun renderTodaySection(
    navigationManager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    hiddenButtonIds: Set<String>,
    pinnedHomeActivityIds: Set<String>,
    preferences: TodaySectionPreferences?
): List<ActivityConfig.ActivityButton> {
    // preferences may be null. It is passed through as is, so the rules can receive null under
    // "prefs".
    val ctxMap =
        mapOf<String, Any?>(
            // UI 层消费“当前页面偏好快照”（Activity Overview）
            "prefs" to preferences,
            "clickedTodayIds" to clickedTodayIds,

            // (UI-state) Home 功能块入口隐藏集合
            // 注意：这里只影响入口绑定生成的 buttons，不影响全局导航图
            "hiddenHomeButtonIds" to hiddenButtonIds,

            // (UI-state) Home 已固定 Activity ids
            "pinnedHomeActivityIds" to pinnedHomeActivityIds,
        )
    val ctx = SelectionContext(ctxMap)

    return bindActivityNav(ActivitySectionRules.select(ActivitySectionId.Today, ctx), navigationManager)
}

/**
 * Render Today Just Now section (domain-driven).
 */
@Composable
fun renderNowSection(
    navigationManager: ActivityNavigationManager,
    clickedTodayIds: Set<String>,
    showReadVictoryLetter: Boolean,
    hiddenButtonIds: Set<String>
): List<ActivityConfig.ActivityButton> {
    val ctxMap =
        mapOf<String, Any?>(
            "showReadVictoryLetter" to showReadVictoryLetter,
            "clickedTodayIds" to clickedTodayIds,
            // (UI-state) Home 功能块入口隐藏集合
            "hiddenHomeButtonIds" to hiddenButtonIds,
        )
    val ctx = SelectionContext(ctxMap)

    return bindActivityNav(ActivitySectionRules.select(ActivitySectionId.Now, ctx), navigationManager)
}

/**
 * Determines if a section should be displayed.
 *
 * ## 显示规则说明：
 *
 * ### 1. alwaysShow：**强制显示**
 * - 规则：alwaysShow 为 true 时总是显示
 *
 * ### 2. **内容驱动**
 * - 规则：有内容时显示
 * - 条件：buttons 不为空
 *
 * ### 3. DailyLesson：**始终显示**
 * - 规则：总是显示，无需检查内容
 */
fun shouldShowSection(

    sectionId: ActivitySectionId,
    alwaysShow: Boolean,
    buttons: List<ActivityConfig.ActivityButton>
): Boolean {
    // 1. 强制显示
    if (alwaysShow) {
        // Checks run in order: alwaysShow, then content, then DailyLesson. A DailyLesson section
        // with alwaysShow false and no buttons still shows; any other section in that case is
        // hidden.
        return true
    }

    // 2. 内容驱动：有 buttons 则显示
    if (buttons.isNotEmpty()) {
        return true
    }

    // 3. DailyLesson Section：始终显示
    return sectionId == ActivitySectionId.DailyLesson
}

/**
 * The selectors above call the binding with the list as first argument; this form hands it to the
 * List extension of ActivitySections.kt.
 */
fun bindActivityNav(
    buttons: List<ActivityConfig.ActivityButton>,
    navigationManager: ActivityNavigationManager
): List<ActivityConfig.ActivityButton> = buttons.bindActivityNav(navigationManager)
