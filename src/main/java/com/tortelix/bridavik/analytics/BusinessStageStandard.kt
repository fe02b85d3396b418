package com.tortelix.bridavik.analytics

/**
 * Private to this file; flowVariant stays null unless a caller passes one.
 */
private data class BusinessStageStandard(
    val analysisSystem: String,
    val flowKey: String,
    val flowVariant: String? = null
)
