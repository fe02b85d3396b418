/*
 * Pairs an expected instance id with an expected version for a context refresh.
 */
package com.tortelix.bridavik.domain.behavior

data class CurrentContextRefresh(
    val expectedInstanceId: String,
    val expectedVersion: Long
)
