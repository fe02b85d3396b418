/*
 * Sealed choice among no intent, an action key string, an immediate result string, or wrapped
 * current context values.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import com.tortelix.bridavik.domain.behavior.CurrentContextValues

/**
 * 复发意图值：无、动作键、即时结果或上下文。
 */
sealed interface RelapseIntentValue {
    /**
     * Carries no payload, so every None is equal to every other.
     */
    data object None : RelapseIntentValue
    data class ActionKey(
        val value: String,
    ) : RelapseIntentValue
    data class ImmediateResult(
        val value: String,
    ) : RelapseIntentValue
    data class Context(
        val values: CurrentContextValues,
    ) : RelapseIntentValue
}
