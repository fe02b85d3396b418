/*
 * Holds an Alipay result status, its user message and the confirm flag.
 */
package com.tortelix.bridavik.utils.pay

data class AlipayPayResult(
    val status: String,
    val message: String,
    /** 是否需要以后端确认为准（8000/6004 等） */
    val shouldConfirm: Boolean,
)
