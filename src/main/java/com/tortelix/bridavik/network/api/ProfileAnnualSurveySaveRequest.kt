/*
 * Request body that carries only the survey content as one string.
 */
package com.tortelix.bridavik.network.api

data class ProfileAnnualSurveySaveRequest(
    val survey: String
)
