package com.tortelix.bridavik.repository.behavior

/**
 * Exactly two outcomes, each a single shared instance, so callers can test with is or ==.
 */
sealed interface BehaviorFactProjectionDrainResult {
    data object Clean : BehaviorFactProjectionDrainResult

    data object Retry : BehaviorFactProjectionDrainResult
}
