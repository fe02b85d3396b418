package com.tortelix.bridavik.ui.viewmodels.billing

import com.tortelix.bridavik.analytics.CheckoutAnalyticsRequest
import com.tortelix.bridavik.network.api.BillingSubscriptionData
import com.tortelix.bridavik.network.api.BillingTier

/**
 * 订阅购买流程中的 UI 状态。
 */
sealed class BillingState {
    /** 初始状态 */
    object Idle : BillingState()

    /** 正在加载 */
    data class Loading(val message: String) : BillingState()

    /**
     * 可选会员套餐状态
     * @property tiers 可用会员套餐列表
     * @property subscription 用户当前会员状态（可为 `null`）
     */
    data class Tiers(
        val tiers: List<BillingTier>,
        val subscription: BillingSubscriptionData?,
    ) : BillingState()

    /** 会员已激活 */
    data class MembershipActive(val subscription: BillingSubscriptionData) : BillingState()

    /**
     * 订单已创建，等待支付
     * @property orderId 订单 ID
     * @property orderInfo 订单参数
     * @property checkoutRequest 结账分析请求
     * @property payChannel 支付渠道，默认为 alipay_app
     */
    data class ReadyToPay(
        val orderId: Long,
        val orderInfo: String,
        val checkoutRequest: CheckoutAnalyticsRequest?,
        val payChannel: String = "alipay_app",
    ) : BillingState()

    /** 正在确认 */
    data class Confirming(val message: String) : BillingState()

    /** 成功 */
    data class Success(val message: String) : BillingState()

    /**
     * 失败
     * @property message 用户可见的错误文字
     * @property terminalPaymentFailure 是否为终止性的支付失败
     */
    data class Error(
        val message: String,
        val terminalPaymentFailure: Boolean = false,
    ) : BillingState()
}
