package com.tortelix.bridavik.ui.features.auth.screens.subscription

import android.app.Activity
import com.tortelix.bridavik.ui.viewmodels.billing.BillingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The Alipay SDK call blocks, so it runs on the IO dispatcher.
internal suspend fun alipayResultMap(
    activity: Activity,
    readyToPay: BillingState.ReadyToPay
): Map<String, String> = withContext(Dispatchers.IO) {
    // The SDK's result map is returned as is; the caller reads its status.
    payV2Call(activity, readyToPay)
}
