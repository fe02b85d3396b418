/*
 * Holds mutable retry-backoff and degraded-prompt state for auth validation. Callers grow the
 * delay after failures and reset it on success, while recordDegradedFailure times a degraded
 * streak from its first failure and decides, at most once per session, whether to prompt. The
 * clock comes from nowMs.
 */
package com.tortelix.bridavik.ui.viewmodels.auth

/**
 * 认证校验节流与降级策略
 *
 * 负责管理认证校验的重试节奏与降级提示策略：
 * * 最大重试延迟上限
 * * 指数退避计算
 * * 降级阈值判断
 * * 提示决策（是否应该弹窗提示用户）
 */
class AuthValidationRetryPolicy(
    private val initialRetryDelayMs: Long = 1_000L,
    private val maxRetryDelayMs: Long = 60_000L,
    private val retryMultiplier: Double = 2.0,
    private val degradedTimeThresholdMs: Long = 15_000L,
    private val degradedFailureThreshold: Int = 3,
    private val nowMs: () -> Long = { System.currentTimeMillis() }
) {
    // Null means no degraded streak is in progress, so the next recordDegradedFailure starts one
    // at the current time.
    private var degradedStartTimeMs: Long? = null
    private var degradedFailureCount: Int = 0
    private var hasPromptedThisSession: Boolean = false
    
    /**
     * 当前重试延迟（毫秒）
     */
    var currentRetryDelayMs: Long = initialRetryDelayMs
        private set
    
    /**
     * 提升重试延迟（指数退避）
     * 注意：延迟不会超过 maxRetryDelayMs
     */
    fun increaseRetryDelay() {
        // With the defaults the delay goes 1000, 2000, 4000 and so on up to 32000; the next step,
        // 64000, is capped to 60000, and toLong drops any fractional part.
        val newDelay = (currentRetryDelayMs * retryMultiplier).toLong()
        currentRetryDelayMs = minOf(newDelay, maxRetryDelayMs)
    }
    
    /**
     * 重置重试延迟到初始值
     */
    fun resetRetryDelay() {
        currentRetryDelayMs = initialRetryDelayMs
    }
    
    /**
     * 记录一次降级失败
     * 
     * @return DegradedPromptDecision 包含提示决策和统计信息
     */
    fun recordDegradedFailure(): DegradedPromptDecision {
        if (degradedStartTimeMs == null) {
            degradedStartTimeMs = nowMs()
            degradedFailureCount = 0
        }
        
        degradedFailureCount += 1
        
        // coerceAtLeast(0) keeps the elapsed time from going negative if nowMs returns a value
        // earlier than the streak start.
        val elapsedMs = (nowMs() - degradedStartTimeMs!!).coerceAtLeast(0)
        // With the defaults, the third failure prompts even within 15 s, or an earlier failure
        // prompts once 15 s have passed; after one prompt no more follow until resetSession.
        val shouldPrompt = !hasPromptedThisSession && (
            elapsedMs >= degradedTimeThresholdMs ||
            degradedFailureCount >= degradedFailureThreshold
        )
        
        if (shouldPrompt) {
            hasPromptedThisSession = true
        }
        
        return DegradedPromptDecision(
            elapsedMs = elapsedMs,
            failureCount = degradedFailureCount,
            shouldPrompt = shouldPrompt,
            hasPromptedThisSession = hasPromptedThisSession
        )
    }
    
    /**
     * 重置降级计数与计时
     */
    fun resetDegradedTracking() {
        // Leaves hasPromptedThisSession set, so a new streak cannot prompt a second time.
        degradedStartTimeMs = null
        degradedFailureCount = 0
    }
    
    /**
     * 重置会话：重试延迟、降级计数与计时，以及会话级提示标记
     */
    fun resetSession() {
        resetRetryDelay()
        resetDegradedTracking()
        hasPromptedThisSession = false
    }
}
