/*
 * Lists the browsable activities in a fixed order and assigns each one a section from its
 * category. Both functions read ActivityConfig, and both ignore ids outside activityIds.
 */
package com.tortelix.bridavik.ui.features.activity.config

object BrowsableActivityCatalog {

    /**
     * 可浏览的活动 id，顺序即 [activities] 返回的顺序。
     */
    private val activityIds: List<String> = listOf(
        "Speaker_video",
        "Fightful_video",
        "scientific_self_discipline",
        "white_bone_contemplation",
        "brain_trainning",
        "Emotional_trainning",
        "positive_audio",
        "Solo_meditation",
        "thought_control",
        "choose_your_path",
        "sleep_sounds",
        "hypnosis"
    )

    /** 返回可展示的活动列表（已过滤隐藏项，按上述指定顺序排列）。 */
    fun activities(): List<ActivityConfig.ActivityButton> {
        val byId = ActivityConfig.allActivities
            .filter { it.visibility }
            .associateBy { it.id }
        // Ids that are hidden or missing from ActivityConfig are dropped, so the result can be
        // shorter than activityIds.
        return activityIds.mapNotNull { byId[it] }
    }

    /**
     * 根据活动的分类确定其所属分区；
     * 不在 [activityIds] 中或分类未映射时返回 null。
     */
    fun sectionIdFor(activityId: String): ActivitySectionId? {
        // This check runs first, so an activity outside the browsable list never gets a section,
        // even when its category is mapped.
        if (activityId !in activityIds) return null
        // A missing button gives a null category, which falls to else. For example, a FRONTALITY
        // activity lands in Today.
        return when (ActivityConfig.getActivityButtonById(activityId)?.categoryId) {
            ActivityConfig.ActivityCategoryId.DAILY_LESSON ->
                ActivitySectionId.DailyLesson
            ActivityConfig.ActivityCategoryId.DOPAMINE_REWIRING,
            ActivityConfig.ActivityCategoryId.WISDOM,
            ActivityConfig.ActivityCategoryId.FRONTALITY ->
                ActivitySectionId.Today
            ActivityConfig.ActivityCategoryId.TONIGHT ->
                ActivitySectionId.Tonight
            else -> null
        }
    }
}
