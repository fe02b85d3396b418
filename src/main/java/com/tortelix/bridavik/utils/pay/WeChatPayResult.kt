/*
 * Holds a WeChat pay error code, its user message and the confirm flag.
 */
package com.tortelix.bridavik.utils.pay

data class WeChatPayResult(
    val errCode: Int,
    val message: String,
    /** true：需以后端确认为准 */
    val shouldConfirm: Boolean,
)
