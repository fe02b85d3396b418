/*
 * Holds a fixed catalogue of dopamine activities in three lists: simple natural (3), detailed
 * natural (17) and artificial (2). Each getter builds a new list on every call and sorts it by
 * order. The aggregate methods combine these lists. getAllDopamineActivities keeps the stableIds
 * set_goal, sport and good_mood twice, once with a simple_ configId and once with a detailed_
 * configId. getAllActivitiesForConfigSync drops those detailed duplicates. Name and category
 * lookups read from the same lists. ARTIFICIAL_STABLE_IDS caches the artificial IDs.
 */
package com.tortelix.bridavik.domain.activity

/**
 * 多巴胺活动配置提供器
 */
object DopamineActivityConfigProvider {

    /**
     * 配置版本号
     */
    const val CONFIG_VERSION = 61

    /**
     * 人为多巴胺活动稳定ID集合
     */
    val ARTIFICIAL_STABLE_IDS: Set<String> by lazy {
        // Evaluated lazily on first access and then reused. With the current list it holds the 2
        // artificial stableIds.
        getArtificialDopamineActivities().map { it.stableId }.toSet()
    }

    /**
     * 获取自然多巴胺活动配置列表
     */
    fun getNaturalSimpleActivities(): List<DopamineActivity> {
        // dopamineType stores the category's type string, so every entry in this list carries the
        // NATURAL value.
        val naturalType = DopamineCategory.NATURAL
        // The entries are already written in order 1..3, so sorting leaves them unchanged.
        // sortedBy is stable and makes the order field, not source position, decide display order.
        return listOf(
            DopamineActivity("set_goal", "simple_set_goal", "今天生活有目标", "设定每日目标并推进", "🎯", naturalType.type, 1),
            DopamineActivity("sport", "simple_sport", "有运动锻炼", "跑步、健身、跳绳、瑜伽等", "🏃", naturalType.type, 2),
            DopamineActivity("good_mood", "simple_good_mood", "今天心情很好", "情绪平稳愉悦，状态在线", "😊", naturalType.type, 3)
        ).sortedBy { it.order }
    }

    /**
     * 获取详细自然多巴胺活动配置列表
     */
    fun getNaturalDetailedActivities(): List<DopamineActivity> {
        val naturalType = DopamineCategory.NATURAL
        // Three stableIds (set_goal, sport, good_mood) repeat from the simple list with detailed_
        // configIds. Order numbering here runs 1..17 and is independent of the simple list.
        return listOf(
            DopamineActivity("set_goal", "detailed_set_goal", "今天生活有目标", "设定每日目标并推进", "🎯", naturalType.type, 1),
            DopamineActivity("normal_life", "detailed_normal_life", "今天没干什么特别的但是过得很快乐", "今天没干什么特别的但是过得很快乐", "🍎", naturalType.type, 2),
            DopamineActivity("improve", "detailed_improve", "自我提升（如学习技能）", "学习新技能、阅读、参加培训等提升自己的活动", "📈", naturalType.type, 3),
            DopamineActivity("sport", "detailed_sport", "锻炼身体（如跑步、跳绳、瑜伽等）", "跑步、健身、游泳、瑜伽等体育运动", "🏃", naturalType.type, 4),
            DopamineActivity("music", "detailed_music", "听音乐（流行或传统）", "欣赏喜欢的音乐，感受音乐带来的愉悦", "🎵", naturalType.type, 5),
            DopamineActivity("social", "detailed_social", "社交联系（如聊天、聚餐）", "与朋友家人聊天、聚会、建立有意义的人际关系", "👥", naturalType.type, 6),
            DopamineActivity("nature", "detailed_nature", "户外散步亲近自然", "户外散步、登山、观赏自然风景", "🌿", naturalType.type, 7),
            DopamineActivity("thanks", "detailed_thanks", "感恩练习（如写日记）", "感谢生活中的美好，记录感恩日记", "🙏", naturalType.type, 8),
            DopamineActivity("laugh", "detailed_laugh", "开心的大笑（看喜剧、讲笑话）", "看喜剧、与朋友开玩笑，享受欢乐时光", "😂", naturalType.type, 9),
            DopamineActivity("cold", "detailed_cold", "冷水澡", "冷水浴、冰浴等冷疗方式", "🧊", naturalType.type, 10),
            DopamineActivity("achievement", "detailed_achievement", "成就感任务（如完成家务）", "完成目标、解决问题后的满足感", "🏆", naturalType.type, 11),
            DopamineActivity("sex", "detailed_sex", "健康的性生活", "健康的性生活", "💕", naturalType.type, 12),
            DopamineActivity("love", "detailed_love", "美妙的爱情", "美妙的爱情", "💑", naturalType.type, 13),
            DopamineActivity("read", "detailed_read", "书法或阅读小说", "沉浸在精彩的故事世界中", "📚", naturalType.type, 14),
            DopamineActivity("meditation", "detailed_meditation", "正念冥想", "通过冥想练习保持内心平静", "🧘", naturalType.type, 15),
            DopamineActivity("tea", "detailed_tea", "喝茶或健康饮食", "喝茶或健康饮食", "🍵", naturalType.type, 16),
            DopamineActivity("good_mood", "detailed_good_mood", "今天心情很好", "情绪平稳愉悦，状态在线", "😊", naturalType.type, 17)
        ).sortedBy { it.order }
    }

    /**
     * 获取人为多巴胺活动配置列表
     */
    fun getArtificialDopamineActivities(): List<DopamineActivity> {
        val artificialType = DopamineCategory.ARTIFICIAL
        return listOf(
            DopamineActivity("porn", "porn", "色情内容", "观看色情内容", "🎬", artificialType.type, 1),
            DopamineActivity("masturbation", "masturbation", "自慰", "自慰行为", "🍆", artificialType.type, 2)
        ).sortedBy { it.order }
    }

    /**
     * 获取所有活动配置列表
     */
    fun getAllDopamineActivities(): List<DopamineActivity> {
        val naturalSimpleActivities = getNaturalSimpleActivities()
        val naturalDetailedActivities = getNaturalDetailedActivities()
        val artificialActivities = getArtificialDopamineActivities()

        // No de-duplication is done, so the result has 3 + 17 + 2 = 22 entries, and three
        // stableIds appear twice.
        return naturalSimpleActivities + naturalDetailedActivities + artificialActivities
    }

    /**
     * 获取所有活动配置列表（用于配置同步）
     * 详细模式中与简化模式stableId相同的活动不重复包含
     */
    fun getAllActivitiesForConfigSync(): List<DopamineActivity> {
        val naturalSimpleActivities = getNaturalSimpleActivities()
        val naturalDetailedActivities = getNaturalDetailedActivities()
        val artificialActivities = getArtificialDopamineActivities()

        // The set is {set_goal, sport, good_mood}. It is used to drop detailed entries whose
        // stableId the simple list already covers.
        val simpleModeIds = naturalSimpleActivities.map { it.stableId }.toSet()
        // This keeps 17 − 3 = 14 detailed entries, giving 3 + 14 + 2 = 19 in total. For shared
        // stableIds the simple version wins, so the synced configId is simple_*.
        val detailedOnlyActivities = naturalDetailedActivities.filter { it.stableId !in simpleModeIds }

        return naturalSimpleActivities + detailedOnlyActivities + artificialActivities
    }

    /**
     * 根据活动名称获取活动配置
     */
    fun getActivityByName(activityName: String): DopamineActivity? {
        // find returns the first exact match or null. The set_goal and good_mood names appear in
        // both natural lists, and the simple list comes first, so those names resolve to the
        // simple entries.
        return getAllDopamineActivities().find { it.activityName == activityName }
    }

    /**
     * 根据类别获取活动列表
     */
    fun getActivitiesByCategory(category: DopamineCategory): List<DopamineActivity> {
        // The when covers both categories. NATURAL returns only the simple list, so detailed
        // activities are never returned by this method.
        return when (category) {
            DopamineCategory.NATURAL -> getNaturalSimpleActivities() // 使用简化模式
            DopamineCategory.ARTIFICIAL -> getArtificialDopamineActivities()
        }
    }
}
