/*
 * Actor identity for system events; it is like a sender but without quit metrics.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2SystemActor(
    val userId: String?,
    val nickname: String?,
    val avatar: String?
)
