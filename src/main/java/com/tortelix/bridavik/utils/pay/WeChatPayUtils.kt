/*
 * Wraps the WeChat OpenSDK for app payments. It creates a registered IWXAPI, checks that the app
 * is installed, parses a JSON pay parameter string into WeChatPayParams, builds a PayReq from
 * those params, and maps a response code to a WeChatPayResult. Output from parseWeChatPayParams
 * feeds buildWeChatPayReq, which adds the fixed sign type. mapWeChatPayResult stands apart and
 * needs only a code and a message.
 */
package com.tortelix.bridavik.utils.pay

import android.content.Context
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONException
import org.json.JSONObject

/**
 * 微信支付 SDK 工具。
 */

const val WECHAT_PAY_SIGN_TYPE = "RSA"

/**
 * Returns null for a blank appId. Otherwise it creates the API on the application context with the
 * trimmed ID and registers that same ID.
 */
fun createWeChatApi(context: Context, appId: String): IWXAPI? {
    val trimmed = appId.trim()
    if (trimmed.isEmpty()) return null
    val api = WXAPIFactory.createWXAPI(context.applicationContext, trimmed, true)
    api.registerApp(trimmed)
    return api
}

fun isWeChatInstalled(api: IWXAPI): Boolean {
    // Any exception from the SDK check is reported as not installed.
    return runCatching { api.isWXAppInstalled }.getOrDefault(false)
}

/**
 * Returns null for blank input, for JSON that is not an object, or when any of the seven fields is
 * missing or blank after trimming. For example, {"appId":"a"} alone gives null.
 */
fun parseWeChatPayParams(payParamsJson: String): WeChatPayParams? {
    if (payParamsJson.isBlank()) return null
    return try {
        // optString returns "" for a missing key and turns numbers into text, so a numeric
        // timeStamp is still accepted.
        val json = JSONObject(payParamsJson)
        val params = WeChatPayParams(
            appId = json.optString("appId").trim(),
            partnerId = json.optString("partnerId").trim(),
            prepayId = json.optString("prepayId").trim(),
            packageValue = json.optString("packageValue").trim(),
            nonceStr = json.optString("nonceStr").trim(),
            timeStamp = json.optString("timeStamp").trim(),
            sign = json.optString("sign").trim(),
        )
        val requiredFields = listOf(
            params.appId,
            params.partnerId,
            params.prepayId,
            params.packageValue,
            params.nonceStr,
            params.timeStamp,
            params.sign,
        )
        if (requiredFields.any { it.isBlank() }) null else params
    } catch (e: JSONException) {
        Log.w("BillingFlow", "[WeChat] parse pay_params failed", e)
        null
    }
}

/**
 * Copies every field unchanged and always sets signType to WECHAT_PAY_SIGN_TYPE. It does no
 * validation, so pass it params from parseWeChatPayParams.
 */
fun buildWeChatPayReq(params: WeChatPayParams): PayReq {
    return PayReq().apply {
        appId = params.appId
        partnerId = params.partnerId
        prepayId = params.prepayId
        packageValue = params.packageValue
        nonceStr = params.nonceStr
        timeStamp = params.timeStamp
        sign = params.sign
        signType = WECHAT_PAY_SIGN_TYPE
    }
}

/**
 * Only user cancel, auth denied and unsupported end without confirmation. Success, send failure,
 * -1 and unknown codes defer to the server.
 */
fun mapWeChatPayResult(errCode: Int, errStr: String?): WeChatPayResult {
    // The trimmed errStr replaces the default text for every code except success and cancel.
    val message = errStr?.trim().orEmpty()
    return when (errCode) {
        BaseResp.ErrCode.ERR_OK -> WeChatPayResult(
            errCode,
            "支付成功（以服务端确认为准）",
            shouldConfirm = true,
        )

        BaseResp.ErrCode.ERR_USER_CANCEL -> WeChatPayResult(
            errCode,
            "已取消支付",
            shouldConfirm = false,
        )

        BaseResp.ErrCode.ERR_AUTH_DENIED -> WeChatPayResult(
            errCode,
            message.ifEmpty { "微信支付未授权" },
            shouldConfirm = false,
        )

        BaseResp.ErrCode.ERR_SENT_FAILED -> WeChatPayResult(
            errCode,
            message.ifEmpty { "微信支付发送失败" },
            shouldConfirm = true,
        )

        BaseResp.ErrCode.ERR_UNSUPPORT -> WeChatPayResult(
            errCode,
            message.ifEmpty { "当前微信版本不支持支付" },
            shouldConfirm = false,
        )

        -1 -> WeChatPayResult(
            errCode,
            message.ifEmpty { "支付失败，请稍后重试" },
            shouldConfirm = true,
        )

        else -> WeChatPayResult(
            errCode,
            message.ifEmpty { "支付结果未确认" },
            shouldConfirm = true,
        )
    }
}
