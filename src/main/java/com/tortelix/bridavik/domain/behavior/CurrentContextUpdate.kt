/*
 * Carries a requested context change, guarded by an expected instance id and version, plus consent
 * and observation time.
 */
package com.tortelix.bridavik.domain.behavior

data class CurrentContextUpdate(
    val expectedInstanceId: String,
    val expectedVersion: Long,
    val consentVersion: Long,
    val observedAt: Long,
    val timeQuality:String,
    val values: CurrentContextValues,
    val supportedModels: List<String> = emptyList()
)
