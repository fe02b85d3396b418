/*
 * Holds the seven pay fields parsed from JSON and copied into a PayReq.
 */
package com.tortelix.bridavik.utils.pay

data class WeChatPayParams(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String,
)
