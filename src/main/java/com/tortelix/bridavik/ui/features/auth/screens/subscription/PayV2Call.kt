/*
 * Starts an Alipay payment for readyToPay's order info and returns the SDK's result map.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.tortelix.bridavik.ui.viewmodels.billing.BillingState

internal fun payV2Call(
    activity: Activity,
    readyToPay: BillingState.ReadyToPay
): Map<String, String> {
    val payTask = PayTask(activity)
    // Blocking call; alipayResultMap moves it onto Dispatchers.IO.
    return payTask.payV2(readyToPay.orderInfo, true)
}
