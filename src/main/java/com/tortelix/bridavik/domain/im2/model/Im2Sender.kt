/*
 * Message author profile, in which every field, including the attached quit metrics, is nullable.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2Sender(
    val id: String?,
    val nickname: String?,
    val avatar: String?,
    val quitMetrics: Im2QuitMetrics?
)
