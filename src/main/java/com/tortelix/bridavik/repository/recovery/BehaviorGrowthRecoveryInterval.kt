/*
 * Median recovery seconds across sampleCount samples, built only after validation passes.
 */
package com.tortelix.bridavik.repository.recovery

data class BehaviorGrowthRecoveryInterval(val sampleCount: Int, val medianSeconds: Long)
