package com.tortelix.bridavik.ui.features.home.screens

/** 一个可加入的 QQ 群。 */
data class QqGroupEntry(
    val name: String,
    val groupNumber: String,
    val key: String,
    val joinHint: String,
    val purpose: QqGroupPurpose,
    val webFallbackUrl: String? = null,
)
