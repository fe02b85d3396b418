/*
 * Keeps the goal card's UI state in step with the signed-in user's latest commit challenge. `load`
 * starts one coroutine that turns the user id flow into Long ids and skips repeats. Through
 * `collectLatest`, a new id cancels the previous repository observation. A missing or non-numeric
 * id resets the card to its default. Each emitted challenge becomes a no-record, migration,
 * active, completed or failed state through `toUiState`.
 */
package com.tortelix.bridavik.ui.viewmodels.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.database.entities.Challenge
import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.utils.ChallengeConfig
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 活动界面目标卡本地观察视图模型。
 */
@HiltViewModel
class ActivityGoalViewModel @Inject constructor(
    private val challengeRepository: ChallengeRepository,
    private val userManager: UserManager,
) : ViewModel() {
    /**
     * Starts from the first-milestone default, so the card has content before `load` is called.
     */
    private val _uiState = MutableStateFlow(initialState())
    val uiState: StateFlow<ActivityGoalUiState> = _uiState.asStateFlow()

    /**
     * Holds the single subscription; it is replaced only once the previous job is no longer
     * active.
     */
    private var observationJob: Job? = null

    /**
     * 启动目标卡数据订阅，已有活动订阅时直接返回。
     */
    fun load() {
        // Repeated `load` calls keep one collector, while a finished or cancelled job lets a new
        // one start.
        if (observationJob?.isActive == true) return

        observationJob = viewModelScope.launch {
            // `toLongOrNull` maps an id such as "abc" to null, which resets the state;
            // `distinctUntilChanged` avoids re-subscribing when the same id is emitted again.
            userManager.userIdFlow
                .map(String::toLongOrNull)
                .distinctUntilChanged()
                .collectLatest { userId ->
                    if (userId == null) {
                        _uiState.value = initialState()
                        return@collectLatest
                    }
                    // This `collect` does not finish while the repository flow stays open, so only
                    // a changed user id, through `collectLatest`, ends it.
                    challengeRepository.observeLatestCommitGoal(userId).collect { challenge ->
                        _uiState.value = challenge.toUiState()
                    }
                }
        }
    }

    /**
     * 返回当前页面的默认目标状态，按第一个里程碑展示默认按钮。
     */
    private fun initialState(): ActivityGoalUiState {
        // `first()` throws if the milestone list is empty.
        val defaultTarget = ChallengeConfig.getMilestones().first()
        return ActivityGoalUiState(
            buttonLabel = ChallengeConfig.formatButtonLabel(defaultTarget),
            infoText = "当前未开启“不看色情影片，不破戒”挑战",
            nextTargetValue = defaultTarget,
            latestIsCompleted = false,
            latestIsFailed = false,
            status = ActivityGoalStatus.NONE,
        )
    }

    /**
     * 依据最新的挑战实体构造目标卡界面状态。
     *
     * 把“无记录/规则已更新/进行中/已完成/失败”几种状态转换为界面状态。
     */
    private fun Challenge?.toUiState(): ActivityGoalUiState {
        // No stored challenge yields the plain default card.
        val challenge = this ?: return initialState()
        // This is checked before the completion flags, so a migration-closed record shows the
        // notice whatever its completed or failed state.
        if (challenge.isMigrationClosed) {
            return initialState().copy(
                infoText = "挑战规则已更新，请按“不看色情影片，不破戒”重新开启挑战",
                showMigrationNotice = true,
            )
        }

        // With neither flag set, the challenge is running, so no start button or next target is
        // offered.
        if (!challenge.isCompleted && !challenge.isFailed) {
            return ActivityGoalUiState(
                buttonLabel = null,
                infoText = "当前挑战进行中：不看色情影片，不破戒",
                nextTargetValue = null,
                latestIsCompleted = false,
                latestIsFailed = false,
                completedCheckinCount = challenge.completedCheckinCount,
                targetCheckinCount = challenge.targetValue,
                targetValueText = "${challenge.targetValue} 天",
                status = ActivityGoalStatus.ACTIVE,
            )
        }
        // The next target is derived from the target just completed.
        if (challenge.isCompleted) {
            val nextTarget = ChallengeConfig.computeNextTarget(challenge.targetValue)
            return ActivityGoalUiState(
                buttonLabel = ChallengeConfig.formatButtonLabel(nextTarget),
                infoText = "当前挑战已完成，请手动开启下一次“不看色情影片，不破戒”挑战",
                nextTargetValue = nextTarget,
                latestIsCompleted = true,
                latestIsFailed = false,
                completedCheckinCount = challenge.completedCheckinCount,
                targetCheckinCount = challenge.targetValue,
                targetValueText = "${challenge.targetValue} 天",
                status = ActivityGoalStatus.COMPLETED,
            )
        }

        // Reached only when `isFailed` is true; after a failure the next start goes back to the
        // first milestone, not the failed target.
        val defaultTarget = ChallengeConfig.getMilestones().first()
        return ActivityGoalUiState(
            buttonLabel = ChallengeConfig.formatButtonLabel(defaultTarget),
            infoText = "挑战失败：废物，你未做到“不看色情影片，不破戒”",
            nextTargetValue = defaultTarget,
            latestIsCompleted = false,
            latestIsFailed = true,
            completedCheckinCount = challenge.completedCheckinCount,
            targetCheckinCount = challenge.targetValue,
            targetValueText = "${challenge.targetValue} 天",
            status = ActivityGoalStatus.FAILED,
        )
    }
}
