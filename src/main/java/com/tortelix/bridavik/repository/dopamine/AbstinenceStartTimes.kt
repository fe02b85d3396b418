/*
 * Holds porn and masturbation start times, each with its own dateOnly flag defaulting to false.
 */
package com.tortelix.bridavik.repository.dopamine

data class AbstinenceStartTimes(
    val pornStartTime: Long,
    val masturbationStartTime: Long,
    val pornDateOnly: Boolean = false,
    val masturbationDateOnly: Boolean = false
)
