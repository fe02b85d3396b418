/*
 * Holds the fixed activity catalogue, categories and lookup tables taken from
 * ActivityConfigDefaults, plus a mutable per-id overlay of runtime state. The click, selection and
 * score setters write only to the overlay. Every lookup rebuilds merged copies of the base buttons
 * through mergeState, so readers always see current state and the base list is never altered. A
 * button's score is its override score if one is set, otherwise the value for its skill level,
 * otherwise 0.
 */
package com.tortelix.bridavik.ui.features.activity.config

// ===== 活动配置系统 =====

object ActivityConfig {
    /**
     * Runtime overlay for one activity id; a null score means the base overrideScore stays in
     * effect.
     */
    data class ActivityState(
        val clickedByUser: Boolean = false,
        val selectedBySystem: Boolean = false,
        val score: Int? = null
    )

    data class ActivityButton(
        val id: String,
        val title: String,
        val icon: Int,
        val description: String? = null,
        val onClick: () -> Unit = {},
        val categoryId: ActivityCategoryId? = null,
        val clickedByUser: Boolean = false,
        val selectedBySystem: Boolean = false,
        val priority: Int = 0,
        val visibility: Boolean = true,
        val people: String = "",
        val skillLevel: String = "",
        val overrideScore: Int? = null,
        val isEmergency: Boolean = false,
        val isEmergencyTop: Boolean = false
    ) {
        /**
         * The form ActivityConfigDefaults calls: after the fields come the defaults mask and the
         * marker of Kotlin's default-arguments constructor. That table passes the default values
         * themselves where the mask has a bit, so both are ignored.
         */
        @Suppress("UNUSED_PARAMETER")
        constructor(
            id: String, title: String, icon: Int, description: String?, onClick: () -> Unit,
            categoryId: ActivityCategoryId?, clickedByUser: Boolean, selectedBySystem: Boolean,
            priority: Int, visibility: Boolean, people: String, skillLevel: String, overrideScore: Int?,
            isEmergency: Boolean, isEmergencyTop: Boolean, defaultsMask: Int, marker: Any?
        ) : this(
            id, title, icon, description, onClick, categoryId, clickedByUser, selectedBySystem,
            priority, visibility, people, skillLevel, overrideScore, isEmergency, isEmergencyTop
        )

        /**
         * 获取活动得分（优先使用 overrideScore，其次使用 skill level 映射）
         */
        fun getScore(): Int {
            // The elvis checks only for null, so an overrideScore of 0 still wins over the skill
            // level; an unknown skill level maps to 0.
            return overrideScore ?: if (skillLevel.isNotEmpty()) getScoreBySkillLevel(skillLevel) else 0
        }
    }

    data class ActivityCategory(
        val id: ActivityCategoryId,
        val title: String
    )

    enum class ActivityCategoryId(val rawId: String) {
        DAILY_LESSON("daily_lesson"),
        CHECK_UP("check_up"),
        EarlyRise("early_rise"),
        DOPAMINE_REWIRING("dopamine_rewiring"),
        FRONTALITY("frontality"),
        WISDOM("wisdom"),
        SHOW_ON_TODAY_SCREEN("show_on_today_screen"),
        TONIGHT("tonight"),
        SHOW_ON_NOW_SCREEN("show_on_now_screen"),
        AFTER_SETBACK("after_setback"),
        AFTER_CHECK_UP("after_check_up"),
        OPTIONAL("optional")
    }

    /**
     * These tables are read once when the object initializes and are not changed anywhere in this
     * object.
     */
    val skillLevelScoreMap = ActivityConfigDefaults.skillLevelScoreMap
    val peopleAvatarMap = ActivityConfigDefaults.peopleAvatarMap
    val categories: List<ActivityCategory> = ActivityConfigDefaults.categories
    private val baseActivities: List<ActivityButton> = ActivityConfigDefaults.baseActivities

    /**
     * Gets an entry only after a setter call for that id; the id is not checked against
     * baseActivities, and entries stay until clearRuntimeStateForTesting.
     */
    private val activityStateById: MutableMap<String, ActivityState> = mutableMapOf()

    /**
     * Runtime state replaces the click and selection fields; its score replaces overrideScore only
     * when set, so an entry made only by a click or a selection keeps the base overrideScore.
     */
    private fun mergeState(button: ActivityButton): ActivityButton {
        // With no entry, the base button itself is returned rather than a copy.
        val state = activityStateById[button.id] ?: return button
        return button.copy(
            clickedByUser = state.clickedByUser,
            selectedBySystem = state.selectedBySystem,
            overrideScore = state.score ?: button.overrideScore
        )
    }

    internal fun clearRuntimeStateForTesting() {
        activityStateById.clear()
    }

    fun markActivityClicked(activityId: String) {
        // Copying the existing entry keeps any score or selection already set; no method here
        // resets clickedByUser to false.
        val existing = activityStateById[activityId] ?: ActivityState()
        activityStateById[activityId] = existing.copy(clickedByUser = true)
    }

    /**
     * An empty or unknown skill level gives 0.
     */
    fun getScoreBySkillLevel(skillLevel: String): Int = skillLevelScoreMap[skillLevel] ?: 0

    fun getActivityScore(activityId: String): Int {
        // Builds the full merged list on every call and takes the first id match; an unknown id
        // gives 0.
        return getAllActivities().find { it.id == activityId }?.getScore() ?: 0
    }

    fun getAvatarByPeopleName(peopleName: String): Int? = peopleAvatarMap[peopleName]

    fun getAvatarByActivityId(activityId: String): Int? {
        val activity = getActivityButtonById(activityId) ?: return null
        // Returns null when the id is unknown or the name has no avatar entry.
        return activity.people?.let { getAvatarByPeopleName(it) }
    }

    fun getActivitiesByCategory(categoryId: ActivityCategoryId): List<ActivityButton> {
        // Filtering before merging copies only the matching buttons; the order follows
        // baseActivities.
        return baseActivities.asSequence()
            .filter { it.categoryId == categoryId }
            .map { mergeState(it) }
            .toList()
    }

    fun getAllActivities(): List<ActivityButton> = baseActivities.map { mergeState(it) }

    val allActivities: List<ActivityButton>
        /**
         * The property's getter would otherwise get the same JVM name as getAllActivities(), so it
         * is renamed to allActivities.
         */
        @JvmName("allActivities") get() = getAllActivities()

    fun getActivityButtonById(activityId: String): ActivityButton? =
        getAllActivities().find { it.id == activityId }

    fun getPeopleByActivityId(activityId: String): String? {
        // An empty people string is returned as null, unlike the skill level below, which is
        // returned as it is.
        return getActivityButtonById(activityId)?.people?.takeIf { it.isNotEmpty() }
    }

    fun getSkillLevelByActivityId(activityId: String): String? {
        return getActivityButtonById(activityId)?.skillLevel
    }

    fun setActivityScore(activityId: String, score: Int) {
        val existing = activityStateById[activityId] ?: ActivityState()
        // After a call such as setActivityScore("x", 5), getActivityScore("x") returns 5 whatever
        // the skill level is.
        activityStateById[activityId] = existing.copy(score = score)
    }

    fun setActivitySelectedBySystem(activityId: String, selected: Boolean) {
        val existing = activityStateById[activityId] ?: ActivityState()
        // Passing false still creates an entry, and that entry replaces the base selectedBySystem
        // value.
        activityStateById[activityId] = existing.copy(selectedBySystem = selected)
    }
}
