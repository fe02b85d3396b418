package com.tortelix.bridavik.analytics

/**
 * Internal to this module; flowVariant stays null unless a caller passes one.
 */
internal data class BusinessStageStandard(
    val analysisSystem: String,
    val flowKey: String,
    val flowVariant: String? = null
)
