/*
 * Groups uninterrupted and total free counts, as Ints, for porn and for masturbation.
 */
package com.tortelix.bridavik.repository.dopamine

data class AbstinenceStats(
    val pornFreeUninterrupted: Int,
    val pornFreeTotal: Int,
    val masturbationFreeUninterrupted: Int,
    val masturbationFreeTotal: Int
)
