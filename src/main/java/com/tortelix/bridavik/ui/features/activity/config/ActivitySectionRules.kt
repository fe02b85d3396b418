/*
 * Decides which activity buttons each home-screen section shows. select() keeps visible buttons
 * whose ids are not in the hidden set from the context extras, then runs the rule registered for
 * the section, or a fallback when none is registered. It puts the pinned buttons that section
 * allows in front, removes duplicates by id, and drops excluded or already clicked ids. Rules read
 * loosely typed values from SelectionContext.extras and treat a missing or mistyped value as
 * false, empty or today. The registry is shared, mutable object state, so register() changes what
 * every later select() call returns.
 */
package com.tortelix.bridavik.ui.features.activity.config

import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig.ActivityButton
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig.ActivityCategoryId
import com.tortelix.bridavik.utils.preferences.TodaySectionPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

object ActivitySectionRules {

    /**
     * select() subtracts these ids from the hidden set and hideableButtons() leaves them out, so
     * "check_up" can never be hidden.
     */
    private val nonHideableButtonIds = setOf("check_up")
    private const val HIDDEN_HOME_BUTTON_IDS_KEY = "hiddenHomeButtonIds"
    /**
     * The video is rotated by epoch day: with two entries, even days get the first video and odd
     * days the second.
     */
    private val dailyLessonVideoIds = listOf(
        "Speaker_video",
        "Fightful_video"
    )
    /**
     * Always picked for the daily lesson, in this order, before the rotating video.
     */
    private val dailyLessonFixedIds = listOf(
        "scientific_self_discipline",
        "white_bone_contemplation"
    )
    private const val DAILY_LESSON_EPOCH_DAY_KEY = "dailyLessonEpochDay"
    private const val PINNED_HOME_ACTIVITY_IDS_KEY = "pinnedHomeActivityIds"

    /**
     * Each rule receives the visible, non-hidden buttons and the context. A section with no entry
     * here uses defaultFallback().
     */
    private val registry =
        mutableMapOf<ActivitySectionId, (List<ActivityButton>, SelectionContext) -> List<ActivityButton>>(
            ActivitySectionId.DailyLesson to ::selectDailyLesson,
            ActivitySectionId.Now to ::selectNow,
            ActivitySectionId.AfterSetback to ::selectAfterSetback,
            ActivitySectionId.AfterCheckUp to ::selectAfterCheckUp,
            ActivitySectionId.Today to ::selectToday,
            ActivitySectionId.CheckUp to ::selectCheckUp,
            ActivitySectionId.EarlyRise to ::selectEarlyRise,
            ActivitySectionId.Tonight to ::selectTonight,
            ActivitySectionId.Optional to selector(::configureOptional),
        )

    /**
     * A new selector is built on every call for a section without a rule.
     */
    private fun defaultFallback(): (List<ActivityButton>, SelectionContext) -> List<ActivityButton> =
        selector(::configureDefaultFallback)

    /**
     * No category filter is applied, so the fallback can show any visible button, limited to
     * three.
     */
    private fun configureDefaultFallback(builder: SelectorBuilder) {
        builder.sortByTitle()
        builder.limit(3)
    }

    /**
     * Any Set or other Collection is accepted and only its String entries are kept. A missing
     * value or any other type hides nothing.
     */
    private fun hiddenHomeButtonIds(context: SelectionContext): Set<String> {
        val value = context.extras[HIDDEN_HOME_BUTTON_IDS_KEY]
        return when (value) {
            is Set<*> -> value.filterIsInstance<String>().toSet()
            is Collection<*> -> value.filterIsInstance<String>().toSet()
            else -> emptySet()
        }
    }

    private fun configureOptional(builder: SelectorBuilder) {
        builder.includeCategories(ActivityCategoryId.OPTIONAL)
        builder.sortByTitle()
        builder.limit(5)
    }

    /**
     * A Long is used as is, an Int is widened and a String is parsed. An unparsable string or any
     * other type falls back to the local current date, so without a value the lesson changes at
     * local midnight.
     */
    private fun resolveDailyLessonEpochDay(context: SelectionContext): Long {
        return when (val value = context.extras[DAILY_LESSON_EPOCH_DAY_KEY]) {
            is Long -> value
            is Int -> value.toLong()
            is String -> value.toLongOrNull() ?: java.time.LocalDate.now().toEpochDay()
            else -> java.time.LocalDate.now().toEpochDay()
        }
    }

    /**
     * Today and DailyLesson always accept pinned buttons. Tonight accepts them only under the same
     * two flags selectTonight checks, so its pinned buttons and rule buttons appear together.
     * Every other section accepts none.
     */
    private fun sectionAllowsPinnedActivities(id: ActivitySectionId, context: SelectionContext): Boolean {
        return when (id) {
            ActivitySectionId.Today, ActivitySectionId.DailyLesson -> true
            ActivitySectionId.Tonight -> {
                val checkedIn = context.extras["dopamineCheckedInToday"] as? Boolean ?: false
                val afterNight = context.extras["afterNightTimeThreshold"] as? Boolean ?: false
                checkedIn && afterNight
            }

            else -> false
        }
    }

    private fun selectDailyLessonActivities(
        allVisible: List<ActivityButton>,
        context: SelectionContext
    ): List<ActivityButton> {
        // Only DAILY_LESSON buttons can be picked. An id that is missing from this map is skipped
        // by mapNotNull, so the lesson can have fewer than three buttons.
        val byId = allVisible
            .filter { it.categoryId == ActivityCategoryId.DAILY_LESSON }
            .associateBy { it.id }
        val epochDay = resolveDailyLessonEpochDay(context)
        val videoPool = dailyLessonVideoIds
        // floorMod keeps the index non-negative for negative days. For example, epochDay -3 with
        // size 2 gives 1, where % would give -1.
        val vid = videoPool[Math.floorMod(epochDay, videoPool.size.toLong()).toInt()]
        val pickedIds = dailyLessonFixedIds + listOf(vid)
        return pickedIds.mapNotNull { byId[it] }
    }

    private fun selectPinnedActivities(
        id: ActivitySectionId,
        allVisible: List<ActivityButton>,
        context: SelectionContext
    ): List<ActivityButton> {
        if (!sectionAllowsPinnedActivities(id, context)) return emptyList()
        val pinnedIds = when (val value = context.extras[PINNED_HOME_ACTIVITY_IDS_KEY]) {
            is Set<*> -> value.filterIsInstance<String>().toSet()
            is Collection<*> -> value.filterIsInstance<String>().toSet()
            else -> emptySet()
        }
        // A pinned button appears only in the section that BrowsableActivityCatalog assigns it to,
        // so one pin never shows in several sections.
        return allVisible.filter { it.id in pinnedIds && BrowsableActivityCatalog.sectionIdFor(it.id) == id }
    }

    fun hideableButtons(): List<ActivityButton> {
        return ActivityConfig.allActivities
            .filter { it.visibility }
            .filter { it.id !in nonHideableButtonIds }
    }

    /**
     * Replaces any existing rule for the section, including the built-in ones.
     */
    fun register(
        sectionId: ActivitySectionId,
        rule: (List<ActivityButton>, SelectionContext) -> List<ActivityButton>
    ) {
        registry[sectionId] = rule
    }

    fun select(
        sectionId: ActivitySectionId,
        ctx: SelectionContext = SelectionContext()
    ): List<ActivityButton> {
        // The subtraction keeps non-hideable ids visible even when the stored hidden list contains
        // them.
        val hidden = hiddenHomeButtonIds(ctx) - nonHideableButtonIds
        val visible = ActivityConfig.allActivities
            .filter { it.visibility }
        val allVisible = visible
            .filterNot { it.id in hidden }
        val rule = registry[sectionId] ?: defaultFallback()
        val base = rule(allVisible, ctx)
        // 置顶按钮从未按隐藏列表过滤的可见按钮中选取
        val pinned = selectPinnedActivities(sectionId, visible, ctx)
        // Pinned buttons come first, so distinctBy keeps the pinned copy at the top. A button that
        // is both pinned and chosen by the rule appears once.
        val merged = (pinned + base).distinctBy { it.id }
        // A non-empty excludeIds takes precedence, and clickedTodayIds is then ignored entirely.
        val excludeIds = when (val value = ctx.extras["excludeIds"]) {
            is Set<*> -> value.filterIsInstance<String>().toSet()
            is Collection<*> -> value.filterIsInstance<String>().toSet()
            else -> emptySet()
        }
        // 如果没有传入 excludeIds，尝试从 extras 中获取点击状态
        val finalExcludeIds = if (excludeIds.isEmpty()) {
            val clickedIds = when (val value = ctx.extras["clickedTodayIds"]) {
                is Set<*> -> value.filterIsInstance<String>().toSet()
                is Collection<*> -> value.filterIsInstance<String>().toSet()
                else -> emptySet()
            }
            clickedIds
        } else {
            excludeIds
        }
        // Exclusion runs after the merge, so pinned buttons can be removed too.
        return if (finalExcludeIds.isEmpty()) merged else merged.filterNot { it.id in finalExcludeIds }
    }

    /**
     * associate keeps insertion order, so the map follows sortedVisibleDefaults. If an id repeats,
     * the last entry wins.
     */
    fun selectAllVisible(ctx: SelectionContext = SelectionContext()): Map<ActivitySectionId, List<ActivityButton>> {
        return ActivitySectionManager.sortedVisibleDefaults
            .associate { cfg ->
                cfg.id to select(cfg.id, ctx)
            }
    }

    private fun selectDailyLesson(
        allVisible: List<ActivityButton>,
        context: SelectionContext
    ): List<ActivityButton> {
        return selectDailyLessonActivities(allVisible, context)
    }

    /**
     * "Activate_goal" is always dropped. "Read_my_victory_letter" is kept only when
     * showReadVictoryLetter is exactly true.
     */
    private fun selectNow(
        allVisible: List<ActivityButton>,
        context: SelectionContext
    ): List<ActivityButton> =
        allVisible
            .filter { it.categoryId == ActivityCategoryId.SHOW_ON_NOW_SCREEN }
            .filter { it.id != "Activate_goal" }
            .let { list ->
                if (context.extras["showReadVictoryLetter"] as? Boolean == true) list
                else list.filter { it.id != "Read_my_victory_letter" }
            }

    private fun selectAfterSetback(
        allVisible: List<ActivityButton>,
        context: SelectionContext
    ): List<ActivityButton> =
        allVisible
            .filter { it.categoryId == ActivityCategoryId.AFTER_SETBACK }
            .let { list ->
                val checkedIn = context.extras["dopamineCheckedInToday"] as? Boolean ?: false
                // After check-in, the crying flag decides between this section and AfterCheckUp.
                // Before check-in neither section shows anything.
                val isCrying = context.extras["todayIsCrying"] as? Boolean ?: false
                if (checkedIn && isCrying) list else emptyList()
            }

    private fun selectAfterCheckUp(
        allVisible: List<ActivityButton>,
        context: SelectionContext
    ): List<ActivityButton> =
        allVisible
            .filter { it.categoryId == ActivityCategoryId.AFTER_CHECK_UP }
            .let { list ->
                val checkedIn = context.extras["dopamineCheckedInToday"] as? Boolean ?: false
                // This is the inverse of selectAfterSetback, so at most one of the two sections is
                // non-empty.
                val isCrying = context.extras["todayIsCrying"] as? Boolean ?: false
                if (checkedIn && !isCrying) list else emptyList()
            }

    /**
     * SHOW_ON_TODAY_SCREEN buttons are always included, plus at most one random button from each
     * of three categories. Without prefs, a new random pick is made on every call. With prefs, the
     * pick is made once per date string and reused on later calls that day.
     */
    private fun selectToday(
        allVisible: List<ActivityButton>,
        context: SelectionContext
    ): List<ActivityButton> {
        // The date is formatted as yyyy-MM-dd in local time and compared as a string with the
        // stored todaySectionDate.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val prefs = context.extras["prefs"] as? TodaySectionPreferences
        val todayScreenButtons = allVisible.filter { it.categoryId == ActivityCategoryId.SHOW_ON_TODAY_SCREEN }
        if (prefs == null) {

            val todayButtons = mutableListOf<ActivityButton>()
            for (categoryId in listOf(ActivityCategoryId.DOPAMINE_REWIRING, ActivityCategoryId.FRONTALITY, ActivityCategoryId.WISDOM)) {
                val categoryButtons = allVisible.filter { it.categoryId == categoryId }
                val selected = if (categoryButtons.isNotEmpty()) {
                    // The seed adds the category's hash to the current millis, so categories drawn
                    // in the same millisecond still get different seeds.
                    val random = Random(System.currentTimeMillis() + categoryId.hashCode())
                    categoryButtons[random.nextInt(categoryButtons.size)]
                } else {
                    null
                }
                selected?.let { todayButtons.add(it) }
            }
            return (todayScreenButtons + todayButtons).distinctBy { it.id }
        } else {

            if (prefs.todaySectionDate == today) {

                val selectedButtonIds = prefs.todaySectionIds
                // Cached ids that are no longer visible, or are now hidden, are dropped without a
                // replacement, so the section can shrink for the rest of the day.
                val cachedButtons = allVisible.filter { it.id in selectedButtonIds }
                return (todayScreenButtons + cachedButtons).distinctBy { it.id }
            } else {

                val todayButtons = mutableListOf<ActivityButton>()
                for (categoryId in listOf(ActivityCategoryId.DOPAMINE_REWIRING, ActivityCategoryId.FRONTALITY, ActivityCategoryId.WISDOM)) {
                    val categoryButtons = allVisible.filter { it.categoryId == categoryId }
                    val selected = if (categoryButtons.isNotEmpty()) {
                        val random = Random(System.currentTimeMillis() + categoryId.hashCode())
                        categoryButtons[random.nextInt(categoryButtons.size)]
                    } else {
                        null
                    }
                    selected?.let { todayButtons.add(it) }
                }

                val selectedIds = todayButtons.map { it.id }.toSet()
                // Only the random picks are stored. The SHOW_ON_TODAY_SCREEN buttons are added
                // fresh on each call.
                prefs.saveTodaySectionSelection(today, selectedIds)

                return (todayScreenButtons + todayButtons).distinctBy { it.id }
            }
        }
    }

    /**
     * Returns every visible CHECK_UP button, with no other condition.
     */
    private fun selectCheckUp(
        allVisible: List<ActivityButton>,
        @Suppress("UNUSED_PARAMETER") context: SelectionContext
    ): List<ActivityButton> =
        allVisible.filter { it.categoryId == ActivityCategoryId.CHECK_UP }

    /**
     * 早起板块：仅在每天 6:00 到 7:30 之间显示
     */
    private fun selectEarlyRise(
        allVisible: List<ActivityButton>,
        @Suppress("UNUSED_PARAMETER") context: SelectionContext
    ): List<ActivityButton> {
        // Calendar.getInstance uses the device time zone. The window is inclusive: 7:30 shows the
        // section and 7:31 does not, and any minute of hour 6 counts.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        
        // 检查是否在 6:00 到 7:30 之间
        val isInEarlyRiseTime = (hour == 6) || (hour == 7 && minute <= 30)
        
        return if (isInEarlyRiseTime) {
            allVisible.filter { it.categoryId == ActivityCategoryId.EarlyRise }
        } else {
            emptyList()
        }
    }

    /**
     * 今夜睡前板块：仅在今日已打卡且已过夜间时间阈值时显示
     */
    private fun selectTonight(
        allVisible: List<ActivityButton>,
        context: SelectionContext
    ): List<ActivityButton> =
        allVisible
            .filter { it.categoryId == ActivityCategoryId.TONIGHT }
            .let { list ->
                val checkedIn = context.extras["dopamineCheckedInToday"] as? Boolean ?: false
                // These two flags are the ones sectionAllowsPinnedActivities checks for Tonight. A
                // missing or non-Boolean value counts as false.
                val afterNightTimeThreshold = context.extras["afterNightTimeThreshold"] as? Boolean ?: false
                // 只有在今日已打卡且已过夜间时间阈值时才显示
                if (checkedIn && afterNightTimeThreshold) list else emptyList()
            }

}
