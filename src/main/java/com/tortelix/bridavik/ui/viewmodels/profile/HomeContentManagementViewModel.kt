/*
 * Builds the state for the home-content settings screen and applies changes to it. Hideable
 * activities are grouped into sections by category, ordered by the default visible sections, and
 * tagged hidden, pinned or automatic from stored preferences. A mode change goes to the preference
 * owner, and then the whole state is rebuilt from storage. The rebuilt state carries a message
 * only when a section's pin limit blocked the change.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import androidx.lifecycle.ViewModel
import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode
import com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner
import com.tortelix.bridavik.repository.activity.HomeActivityPreferenceUpdate
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionManager
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionRules
import com.tortelix.bridavik.ui.features.activity.config.BrowsableActivityCatalog
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class HomeContentManagementViewModel @Inject constructor(
    private val preferenceOwner: HomeActivityPreferenceOwner,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Built during construction, so preferences are read once when the view model is created;
     * later reads happen only through refresh or setMode.
     */
    private val _uiState = MutableStateFlow(buildState())
    val uiState: StateFlow<HomeContentManagementUiState> = _uiState.asStateFlow()

    /**
     * Passes no message, so any pending message is cleared.
     */
    fun refresh() {
        _uiState.value = buildState()
    }

    /**
     * Only ids in the current state are found, so other ids are ignored silently, and a pin
     * request for an unpinnable item is dropped before storage is touched.
     */
    fun setMode(activityId: String, mode: HomeActivityDisplayMode) {
        val item = _uiState.value.sections
            .flatMap { it.items }
            .firstOrNull { it.id == activityId }
            ?: return
        if (mode == HomeActivityDisplayMode.PINNED && item.supportsPinned.not()) return
        val message = when (
            val result = preferenceOwner.setDisplayMode(
                userId = userManager.currentUserId,
                activityId = activityId,
                mode = mode
            )
        ) {
            // A limit hit names the section and its limit, with an empty title if the section has
            // no default config.
            HomeActivityPreferenceUpdate.Updated -> null
            is HomeActivityPreferenceUpdate.SectionLimitReached ->
                "“${sectionTitle(result.sectionId)}”最多固定 ${result.limit} 项"
        }
        // Rebuilding every row, rather than patching one, keeps the screen in step with what
        // storage holds after the update.
        _uiState.value = buildState(pendingMessage = message)
    }

    /**
     * A section with no manageable activities, or an activity whose section is missing from
     * sortedVisibleDefaults, produces no row; items keep hideableButtons order.
     */
    private fun buildState(pendingMessage: String? = null): HomeContentManagementUiState {
        val ownerId = userManager.currentUserId
        val hiddenIds = preferenceOwner.loadHiddenIds()
        val pinnedIds = preferenceOwner.loadPinnedIds(ownerId)
        val activitiesBySection = defaultManageableActivities()
            .groupBy { sectionIdFor(it.categoryId) }
        return HomeContentManagementUiState(
            sections = ActivitySectionManager.sortedVisibleDefaults.mapNotNull { config ->
                activitiesBySection[config.id].orEmpty()
                    .map { button ->
                        val supportsPinned = BrowsableActivityCatalog.sectionIdFor(button.id) != null
                        // Pinning is offered only when the browsable catalog places the activity
                        // in a section.
                        HomeContentManagementItem(
                            id = button.id,
                            title = button.title,
                            icon = button.icon,
                            description = userFacingDescription(button),
                            mode = displayMode(button.id, hiddenIds, pinnedIds, supportsPinned),
                            supportsPinned = supportsPinned
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                    ?.let { HomeContentManagementSection(config.id, config.title, it) }
            },
            message = pendingMessage
        )
    }

    /**
     * Hidden outranks pinned, so an id in both sets is HIDDEN; a pinned id whose item cannot be
     * pinned shows AUTOMATIC.
     */
    private fun displayMode(
        activityId: String,
        hiddenIds: Set<String>,
        pinnedIds: Set<String>,
        supportsPinned: Boolean
    ): HomeActivityDisplayMode = when {
        activityId in hiddenIds -> HomeActivityDisplayMode.HIDDEN
        supportsPinned && activityId in pinnedIds -> HomeActivityDisplayMode.PINNED
        else -> HomeActivityDisplayMode.AUTOMATIC
    }

    private fun sectionTitle(id: ActivitySectionId): String =
        ActivitySectionManager.defaultConfigMap[id]?.title.orEmpty()

    companion object {
        private val userFacingDescriptions = mapOf(
            "Speaker_video" to "观看引导视频，帮你在低迷时重新找回方向。",
            "Fightful_video" to "播放励志视频，用运动和奋斗画面快速提振状态。",
            "scientific_self_discipline" to "学习自律和大脑奖励机制，用科学方法理解习惯改变。",
            "white_bone_contemplation" to "通过白骨观练习降低冲动投射，回到清醒判断。",
            "early_rise" to "在早起窗口记录起床状态，培养稳定作息。",
            "brain_trainning" to "通过重复自我肯定文字，巩固积极信念。",
            "Emotional_trainning" to "观看温暖放松内容，帮助情绪从紧绷中缓下来。",
            "positive_audio" to "播放健康音频，用声音引导注意力回到平稳状态。",
            "Solo_meditation" to "进行独处冥想，训练专注和念头觉察。",
            "thought_control" to "练习转移注意力，减少被特定画面或想法牵走。",
            "choose_your_path" to "回顾人生选择，强化长期目标和行动方向。",
            "sleep_sounds" to "播放助眠音乐，帮助夜间放松入睡。",
            "hypnosis" to "通过催眠音频放松身体和思绪，降低夜间冲动。",
            "Read_my_victory_letter" to "阅读自己的戒色承诺，提醒当初想改变的原因。",
            "Activate_goal" to "启动目标激活练习，把长期目标拆成眼前行动。",
            "deep_reflection" to "破戒后进行复盘，整理触发原因并重新回到计划。",
            "write_About_your_day" to "记录今天值得肯定的事情，积累正向体验。"
        )

        // Several categories share a section: WISDOM and DOPAMINE_REWIRING both land in Today. A
        // null category counts as Optional, so every activity gets a section.
        private fun sectionIdFor(id: ActivityConfig.ActivityCategoryId?): ActivitySectionId =
            when (id) {
                ActivityConfig.ActivityCategoryId.DAILY_LESSON -> ActivitySectionId.DailyLesson
                ActivityConfig.ActivityCategoryId.CHECK_UP -> ActivitySectionId.CheckUp
                ActivityConfig.ActivityCategoryId.EarlyRise -> ActivitySectionId.EarlyRise
                ActivityConfig.ActivityCategoryId.SHOW_ON_NOW_SCREEN -> ActivitySectionId.Now
                ActivityConfig.ActivityCategoryId.AFTER_SETBACK -> ActivitySectionId.AfterSetback
                ActivityConfig.ActivityCategoryId.AFTER_CHECK_UP -> ActivitySectionId.AfterCheckUp
                ActivityConfig.ActivityCategoryId.SHOW_ON_TODAY_SCREEN,
                ActivityConfig.ActivityCategoryId.WISDOM,
                ActivityConfig.ActivityCategoryId.FRONTALITY,
                ActivityConfig.ActivityCategoryId.DOPAMINE_REWIRING -> ActivitySectionId.Today
                ActivityConfig.ActivityCategoryId.TONIGHT -> ActivitySectionId.Tonight
                ActivityConfig.ActivityCategoryId.OPTIONAL,
                null -> ActivitySectionId.Optional
            }

        // An activity that is not hideable never appears on this screen.
        fun defaultManageableActivities(): List<ActivityConfig.ActivityButton> =
            ActivitySectionRules.hideableButtons()

        // Ids missing from the map get a generic fallback line.
        private fun userFacingDescription(button: ActivityConfig.ActivityButton): String =
            userFacingDescriptions[button.id] ?: "在首页显示这个练习入口。"
    }
}
