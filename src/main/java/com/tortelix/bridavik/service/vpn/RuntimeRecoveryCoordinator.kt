package com.tortelix.bridavik.service.vpn

/**
 * 运行时恢复预算控制器，限制 tunnel 重建次数，防止无限重试。
 *
 * 连续失败达到 [maxRetries] 后停止自动重建，需人工干预后调用 [resetBudget] 恢复。
 * 成功恢复后重置失败计数。
 *
 * @param maxRetries 最大连续失败次数，达到后停止重建
 * @param rebuildAction 实际的 tunnel 重建动作，返回 [RecoveryOutcome]
 */
class RuntimeRecoveryCoordinator(
    private val maxRetries: Int = DEFAULT_MAX_RETRIES,
    private val rebuildAction: suspend (RecoveryReason) -> RecoveryOutcome,
) {
    /** 从上次成功/重置以来的连续失败次数 */
    private var retryCount = 0

    /** 预算是否已耗尽，达到此状态后需人工干预 */
    val isBudgetExhausted: Boolean
        get() = retryCount >= maxRetries

    /** 剩余可用重建次数（>= 0） */
    fun remainingRetries(): Int = (maxRetries - retryCount).coerceAtLeast(0)

    /**
     * 请求一次运行时恢复。若预算已耗尽直接返回 [RecoveryOutcome.BUDGET_EXHAUSTED]。
     *
     * @param reason 触发恢复的原因
     * @return 重建结果
     */
    suspend fun requestRecovery(reason: RecoveryReason): RecoveryOutcome {
        // With maxRetries at zero or below, rebuildAction never runs.
        if (isBudgetExhausted) {
            return RecoveryOutcome.BUDGET_EXHAUSTED
        }

        val outcome = rebuildAction(reason)

        // A BUDGET_EXHAUSTED result from rebuildAction leaves the count unchanged.
        when (outcome) {
            RecoveryOutcome.SUCCESS -> retryCount = 0
            RecoveryOutcome.FAILED -> retryCount++
            RecoveryOutcome.BUDGET_EXHAUSTED -> Unit
        }

        // The failure that uses up the budget is reported as BUDGET_EXHAUSTED. For example, with 3
        // retries the third straight failure returns it, and later calls skip rebuildAction.
        if (retryCount >= maxRetries && outcome == RecoveryOutcome.FAILED) {
            return RecoveryOutcome.BUDGET_EXHAUSTED
        }
        return outcome
    }

    /** 重置恢复预算（人工干预后调用），清空连续失败计数 */
    fun resetBudget() {
        retryCount = 0
    }

    companion object {
        const val DEFAULT_MAX_RETRIES = 3
    }
}
