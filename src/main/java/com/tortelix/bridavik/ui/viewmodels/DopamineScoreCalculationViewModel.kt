/*
 * Computes a score for one activity from today's reflection records and stores it through
 * ActivityConfig.setActivityScore. calculateAndSetScore reads the user ID, today's reflections and
 * the user's activity configs. It finds the configs whose names equal PORN_ACTIVITY_NAME and
 * MASTURBATION_ACTIVITY_NAME and checks whether their IDs appear among the reflections. It then
 * passes the two flags to calculateScore. An empty user ID, no reflections or any non-cancellation
 * error stores DEFAULT_REWARD instead.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import com.tortelix.bridavik.repository.DopamineActivityConfigRepository
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

@HiltViewModel
class DopamineScoreCalculationViewModel @Inject constructor(
    private val dopamineReflectionRepository: DopamineReflectionRepository,
    private val activityConfigRepository: com.tortelix.bridavik.repository.DopamineActivityConfigRepository,
    private val userManager: UserManager
) : ViewModel() {

    companion object {
        private const val TAG = "DopamineScoreCalc"
        private const val PORN_ACTIVITY_NAME = "色情内容"
        private const val MASTURBATION_ACTIVITY_NAME = "自慰"
        private const val PORN_PENALTY = -30
        private const val MASTURBATION_PENALTY = -10
        private const val DEFAULT_REWARD = 5
    }

    /**
     * 根据今天是否在这两个功能下打卡进行计分
     * @param pornDone 今天是否在色情内容活动下打卡
     * @param masturbationDone 今天是否在自慰活动下打卡
     * @return 计算出的多巴胺分数
     */
    private fun calculateScore(
        pornDone: Boolean,
        masturbationDone: Boolean
    ): Int {
        // Penalties add up, so both flags give -30 + -10 = -40, the porn flag alone gives -30 and
        // the masturbation flag alone gives -10.
        var score = 0
        if (pornDone) {
            score += PORN_PENALTY
        }
        if (masturbationDone) {
            score += MASTURBATION_PENALTY
        }
        // With neither flag set, the score is replaced by DEFAULT_REWARD, so the result is one of
        // 5, -10, -30 or -40 and never 0.
        if (!pornDone && !masturbationDone) {
            score = DEFAULT_REWARD
        }
        return score
    }

    /**
     * 异步计算多巴胺分数的核心逻辑。
     * 计算完成后，通过 ActivityConfig.setActivityScore 存储结果。
     */
    suspend fun calculateAndSetScore(finalActivityId: String) {
        try {
            // 1. 获取用户信息和数据
            val userId = userManager.getUserIdFlow().first()
            // An empty ID stores the reward before either repository is queried.
            if (userId.isEmpty()) {
                // 用户未登录，使用默认奖励分数
                Log.w(TAG, "用户ID为空，使用默认奖励分数")
                ActivityConfig.setActivityScore(finalActivityId, DEFAULT_REWARD)
                return
            }

            // 获取今天的所有打卡记录
            val todayReflections = dopamineReflectionRepository.getTodayReflections(userId)

            // 如果今天没有打卡记录，直接给分并结束
            if (todayReflections.isEmpty()) {
                ActivityConfig.setActivityScore(finalActivityId, DEFAULT_REWARD)
                return
            }

            // 2. 如果有打卡记录，获取系统内所有活动配置
            val allActivities = activityConfigRepository.getConfigs(userId).first()

            // 3. 从所有活动中查找目标活动
            val pornActivity = allActivities.firstOrNull { it.activityName == PORN_ACTIVITY_NAME }
            // If several configs share a name, only the first is matched. A missing config leaves
            // its flag false.
            val masturbationActivity = allActivities.firstOrNull { it.activityName == MASTURBATION_ACTIVITY_NAME }

            // 4. 在打卡记录中查找目标活动
            val reflectedActivityIds = todayReflections.map { it.activityId }.toSet()
            val isPornReflected = pornActivity?.id?.let { reflectedActivityIds.contains(it) } ?: false
            val isMasturbationReflected = masturbationActivity?.id?.let { reflectedActivityIds.contains(it) } ?: false

            // 5. 根据查找结果计算分数
            val finalScore = calculateScore(isPornReflected, isMasturbationReflected)

            // 6. 设置最终分数
            ActivityConfig.setActivityScore(finalActivityId, finalScore)

        } catch (e: CancellationException) {
            // Rethrowing keeps the coroutine cancellable. Without it, the generic catch below
            // would swallow the cancellation and still store a score.
            throw e
        } catch (e: Exception) {
            // 发生任何错误，打印日志并使用默认分数
            Log.e(TAG, "计算分数时出错，使用默认奖励分数", e)
            // Any failure other than cancellation still stores a score for finalActivityId.
            ActivityConfig.setActivityScore(finalActivityId, DEFAULT_REWARD)
        }
    }
}
