/*
 * Receives the WeChat payment callback. onCreate builds the API object and hands it the launching
 * intent, and onNewIntent does the same for later intents. The SDK then calls onResp, which
 * publishes the mapped pay result on WeChatPayResultBus. The activity finishes after every
 * response, whether it is a payment or not.
 */
package com.tortelix.bridavik.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.tortelix.bridavik.utils.pay.WeChatPayResultBus
import com.tortelix.bridavik.utils.pay.createWeChatApi
import com.tortelix.bridavik.utils.pay.mapWeChatPayResult
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信支付结果回传入口。
 *
 * 创建 IWXAPI、解析 intent，并把 SDK 上报的 errCode 映射后通过 [WeChatPayResultBus]
 * 交给业务层，随后关闭自身。
 *
 * - 创建 IWXAPI 失败时只记录告警并 [finish]。
 * - onReq 必须实现（接口签名要求），留空。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Stays null when creation fails, so the safe calls below then do nothing.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = createWeChatApi(this, "YOUR_WECHAT_APP_ID")
        // Without an API object no callback can be parsed, so the activity closes at once.
        if (api == null) {
            Log.w(TAG, "[WeChatPayEntry] WECHAT_APP_ID not configured, cannot handle payment result")
            finish()
            return
        }
        // 把当前 launch 时携带的 intent 转给微信 SDK 解析回调
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent() in step with the one just handed to the SDK.
        this.intent = intent
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // 不处理微信侧发起的请求。
    }

    override fun onResp(resp: BaseResp) {
        // Only PayResp is handled here; any other response type is logged and dropped.
        val payResp = resp as? PayResp
        if (payResp == null) {
            Log.w(TAG, "[WeChatPayEntry] ignored non-pay response")
            finish()
            return
        }
        // The result reaches the rest of the app only through the bus, not as an activity result.
        WeChatPayResultBus.publish(mapWeChatPayResult(payResp.errCode, payResp.errStr))
        finish()
    }

    private companion object {
        /**
         * The log tag is BillingFlow rather than the class name, so filter on BillingFlow to find
         * these warnings.
         */
        const val TAG = "BillingFlow"
    }
}
