/*
 * Helpers for an Alipay app payment: checking whether the Alipay app is present, turning the SDK's
 * result map into an AlipayPayResult, and pulling app_id out of an order string.
 * tryRegisterMerchantAppId passes the order string through extractAlipayAppIdFromOrderInfo, then
 * calls registerAppId on a PayTask only if reflection finds a version that takes one String. These
 * helpers catch failures and return false, null or a fallback instead of throwing.
 */
package com.tortelix.bridavik.utils.pay

import android.app.Activity
import android.content.Context
import android.util.Log
import com.alipay.sdk.app.PayTask
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

const val ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone"

/**
 * Any exception from getPackageInfo, including package not found, counts as not installed.
 */
fun isAlipayInstalled(context: Context): Boolean {
    return try {
        context.packageManager.getPackageInfo(ALIPAY_PACKAGE_NAME, 0)
        true
    } catch (_: Throwable) {
        false
    }
}

fun parseAlipayPayResult(resultMap: Map<String, String>?): AlipayPayResult {
    val status = resultMap?.get("resultStatus").orEmpty()
    // A null map or a missing resultStatus gives an empty status, which falls to the else branch
    // and so still asks for confirmation.
    return when (status) {
        "9000" -> {
            // Even 9000 defers to the server; only 6001, 6002 and 4000 end without confirmation.
            AlipayPayResult(status, "支付成功（以服务端确认为准）", shouldConfirm = true)
        }

        "8000" -> AlipayPayResult(status, "支付结果确认中", shouldConfirm = true)
        "6004" -> AlipayPayResult(status, "支付结果未知", shouldConfirm = true)
        "6001" -> AlipayPayResult(status, "已取消支付", shouldConfirm = false)
        "6002" -> AlipayPayResult(status, "网络错误，请稍后重试", shouldConfirm = false)
        "4000" -> AlipayPayResult(status, "支付失败", shouldConfirm = false)
        else -> AlipayPayResult(status, "支付结果未确认", shouldConfirm = true)
    }
}

/**
 * Takes the first app_id value from an &-separated string, e.g. "x=1&app_id=ab%2Fc&y=2" gives
 * "ab/c". Returns null for blank input, no match, or a value that is blank after decoding.
 */
fun extractAlipayAppIdFromOrderInfo(orderInfo: String): String? {
    if (orderInfo.isBlank()) return null
    // 从 orderInfo 的 app_id 参数中提取
    val regex = Pattern.compile("(?:^|&)app_id=([^&]+)")
    // Requiring start-of-string or & before the key stops keys such as sub_app_id from matching.
    val m = regex.matcher(orderInfo)
    if (!m.find()) return null
    val raw = m.group(1)?.trim().orEmpty()
    if (raw.isEmpty()) return null
    // If decoding throws, for example on a malformed % escape, the trimmed raw value is returned
    // undecoded.
    return try {
        URLDecoder.decode(raw, StandardCharsets.UTF_8.name()).trim().takeIf { it.isNotBlank() }
    } catch (_: Throwable) {
        raw
    }
}

/**
 * Does nothing when there is no app_id, and logs any reflection or SDK failure instead of throwing
 * to the caller.
 */
fun tryRegisterMerchantAppId(activity: Activity, orderInfo: String) {
    val appId = extractAlipayAppIdFromOrderInfo(orderInfo) ?: return
    try {
        val payTask = PayTask(activity)
        // The lookup is done by reflection, so this code still compiles and runs against SDK
        // builds that lack registerAppId(String); in that case it logs and returns.
        val method = PayTask::class.java.methods.firstOrNull { method ->
            method.name == "registerAppId" &&
                method.parameterTypes.size == 1 &&
                method.parameterTypes[0] == String::class.java
        }
        if (method == null) {
            Log.d("BillingFlow", "[Alipay] registerAppId not supported by SDK, skip")
            return
        }
        method.invoke(payTask, appId)
        // Only the first six characters of the app ID are written to the log.
        Log.i("BillingFlow", "[Alipay] registerAppId success appId=${appId.take(6)}…")
    } catch (t: Throwable) {
        Log.w("BillingFlow", "[Alipay] registerAppId failed, ignore", t)
    }
}
