/*
 * Drives the subscription purchase screen: it loads purchasable tiers, creates orders, validates
 * four-character coupon codes and hands payment confirmation to a BillingConfirmationCoordinator,
 * publishing each step through three StateFlows. Billing work runs in a single billingJob that
 * each new flow cancels before launching, so only the latest tier load, order creation or
 * confirmation writes billingState; coupon checks run in a separate couponValidationJob. Order
 * creation stores the analytics request and order id in fields that the confirmation methods read
 * later, so confirmAfterSdkReturn and retryConfirmAfterSdkReturn belong after createOrderForTier.
 * Before tiers are fetched or a real order is created, the coordinator's recover step runs and
 * ends the flow when it returns null.
 */
package com.tortelix.bridavik.ui.viewmodels.billing

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.analytics.CheckoutAnalyticsRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.BillingQuoteValidation
import com.tortelix.bridavik.analytics.activation.PaidActivationCheckoutFailureReason
import com.tortelix.bridavik.analytics.normalizeBillingOrderErrorCode
import com.tortelix.bridavik.network.api.BillingTier
import com.tortelix.bridavik.network.repository.BillingRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Keeps only letters and digits, uppercases them and takes the first four, returning null when
 * fewer than four remain; for example "ab-12cd" becomes "AB12CD" and then "AB12", while "a1" gives
 * null.
 */
internal fun normalizeChannelCodeForCouponPrefill(raw: String): String? {
    val alnum = raw.filter { it.isLetterOrDigit() }.uppercase()
    return alnum.take(4).takeIf { it.length == 4 }
}

/**
 * True only when the coupon field is blank and a channel code exists, so a saved channel code
 * never overwrites a coupon the user already entered.
 */
internal fun shouldHydrateCouponFromChannelCode(currentCouponCode: String, channelCode: String?): Boolean =
    currentCouponCode.isBlank() && !channelCode.isNullOrBlank()

@HiltViewModel
class BillingViewModel @Inject constructor(
    private val billingRepository: BillingRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val typedAnalyticsRecorder: TypedAnalyticsRecorder,
    private val billingPaidActivationAdapter: BillingPaidActivationAdapter
) : ViewModel() {
    companion object {
        private const val TAG = "BillingViewModel"
        private const val TEST_PRICE_CENTS = 10L

        // 业务流日志 TAG
        private const val FLOW_TAG = "BillingFlow"
    }

    // Starts as Idle; every flow below and every coordinator callback writes here, and resetState
    // puts it back to Idle.
    private val _billingState = MutableStateFlow<BillingState>(BillingState.Idle)
    val billingState: StateFlow<BillingState> = _billingState
    // Holds the normalized code (at most four uppercase letters or digits), not the raw text the
    // user typed.
    private val _couponCode = MutableStateFlow("")
    val couponCode: StateFlow<String> = _couponCode
    private val _couponState = MutableStateFlow<CouponUiState>(CouponUiState.Idle)
    val couponState: StateFlow<CouponUiState> = _couponState

    // Shared by createTestOrder, openSubscription, createOrderForTier and both confirm methods;
    // each cancels the previous job first, and onPaywallResumed reads isActive so it does not
    // interrupt running work.
    private var billingJob: Job? = null
    // Cancelled on every coupon edit and on clearCoupon, so a late response for an older code
    // cannot overwrite couponState.
    private var couponValidationJob: Job? = null
    // Written by createOrderForTier, even with null; read by confirmPaymentFlow and cleared by
    // resetState.
    private var pendingCheckoutRequest: CheckoutAnalyticsRequest? = null
    // Set by both order-creation paths and by confirmAfterSdkReturn; retryConfirmAfterSdkReturn
    // needs it, and setLocalPaymentError clears the pending order stored under it.
    private var lastOrderId: Long? = null
    private var lastClientPurchaseCompleted: Boolean = false
    // These three fields record the parameters of the last order that got a new clientRequestId;
    // canReuseClientRequestId compares against them.
    private var lastCreateOrderTierId: Long? = null
    private var lastCreateOrderChannelCode: String? = null
    private var lastCreateOrderPayChannel: String = "alipay_app"
    // Stays set after the order succeeds or fails, until different parameters replace it.
    private var lastClientRequestId: String? = null
    // Built here from the same repositories and adapter, so confirmation and order creation share
    // one BillingRepository.
    private val confirmationCoordinator = BillingConfirmationCoordinator(
        billingRepository = billingRepository,
        userPreferencesRepository = userPreferencesRepository,
        billingPaidActivationAdapter = billingPaidActivationAdapter
    )

    // 0.1元测试档位：启用状态且价格为 TEST_PRICE_CENTS，按 sortOrder、id 排序取第一个
    private fun selectTestTier(tiers: List<BillingTier>): BillingTier? =
        tiers.asSequence()
            .filter { it.status.equals("active", ignoreCase = true) }
            .filter { it.priceCents == TEST_PRICE_CENTS }
            .sortedWith(compareBy<BillingTier> { it.sortOrder }.thenBy { it.id })
            .firstOrNull()

    // Fetches tiers, picks the test tier and creates an order for it, ending in ReadyToPay with no
    // checkout request; it skips recover, analytics, quote checks and pendingCheckoutRequest.
    fun createTestOrder() {
        billingJob?.cancel()
        billingJob = viewModelScope.launch {
            _billingState.value = BillingState.Loading("正在获取档位")
            when (val result = billingRepository.fetchTiers()) {
                is NetworkResult.Success -> {
                    val tier = selectTestTier(result.data)
                    if (tier == null) {
                        _billingState.value = BillingState.Error("未配置 0.1 元测试档位")
                        return@launch
                    }
                    _billingState.value = BillingState.Loading("正在创建订单")
                    // A fresh UUID on every call, so unlike createOrderForTier a repeated test
                    // order never reuses a clientRequestId.
                    val clientRequestId = java.util.UUID.randomUUID().toString()
                    when (val orderResult = billingRepository.createOrder(tier.id, clientRequestId)) {
                        is NetworkResult.Success -> {
                            val data = orderResult.data
                            lastOrderId = data.orderId
                            _billingState.value = BillingState.ReadyToPay(
                                orderId = data.orderId,
                                orderInfo = data.payParams,
                                checkoutRequest = null
                            )
                        }
                        is NetworkResult.Error -> _billingState.value = BillingState.Error(
                            orderResult.error.userMessage.ifBlank {
                                // Falls back from userMessage to message to fixed text; for
                                // example, a blank userMessage with message "timeout" shows
                                // "timeout".
                                orderResult.error.message.ifBlank { "创建订单失败" }
                            }
                        )
                        is NetworkResult.Loading -> Log.w(TAG, "意外的Loading状态")
                    }
                }
                is NetworkResult.Error -> _billingState.value = BillingState.Error(
                    result.error.userMessage.ifBlank {
                        result.error.message.ifBlank { "获取档位失败" }
                    }
                )
                is NetworkResult.Loading -> Log.w(TAG, "意外的Loading状态")
            }
        }
    }

    // Runs recover first; its non-null result becomes Tiers.subscription, so this path never
    // publishes Tiers with a null subscription.
    fun openSubscription(
        entry: String = "",
        allowRenewal: Boolean = false
    ) {
        billingJob?.cancel()
        billingJob = viewModelScope.launch {
            // The callback writes the coordinator's states straight into billingState, so they
            // show before tier loading starts; a null result leaves whatever state the coordinator
            // published.
            val request = confirmationCoordinator.recover(entry, allowRenewal) { state ->
                _billingState.value = state
            } ?: return@launch

            _billingState.value = BillingState.Loading("正在获取订阅档位")
            when (val result = billingRepository.fetchTiers()) {
                is NetworkResult.Success -> {
                    // Keeps tiers whose status is "active" in any case and sorts them by
                    // sortOrder, then id; for example (sortOrder 2, id 5), (1, 9) and (1, 3) come
                    // out as (1, 3), (1, 9), (2, 5).
                    val tiers = result.data
                        .filter { it.status.equals("active", ignoreCase = true) }
                        .sortedWith(
                            compareBy(
                                { it.sortOrder },
                                { it.id }
                            )
                        )
                    // An empty list after filtering becomes an Error rather than an empty Tiers
                    // state.
                    if (tiers.isEmpty()) {
                        _billingState.value = BillingState.Error("暂无可购买的订阅档位")
                        return@launch
                    }
                    _billingState.value = BillingState.Tiers(
                        tiers = tiers,
                        subscription = request
                    )
                }
                is NetworkResult.Error -> _billingState.value = BillingState.Error(
                    result.error.userMessage.ifBlank {
                        result.error.message.ifBlank { "获取订阅档位失败" }
                    }
                )
                is NetworkResult.Loading -> Log.w(TAG, "意外的Loading状态")
            }
        }
    }

    // Normalizes like normalizeChannelCodeForCouponPrefill but keeps shorter codes: "ab-1" gives
    // "AB1", which goes to Idle with no request, while "ab-12" gives "AB12", which goes to
    // Validating and starts a check.
    fun onCouponChanged(code: String) {
        val uppercaseCode = code
            .filter { it.isLetterOrDigit() }
            .uppercase()
            .take(4)
        _couponCode.value = uppercaseCode
        val nextState = CouponCodeReducer.next(uppercaseCode)
        _couponState.value = nextState
        // Cancels before the state check, so editing back below four characters also drops a check
        // already in flight.
        couponValidationJob?.cancel()
        if (nextState !is CouponUiState.Validating) return
        couponValidationJob = viewModelScope.launch {
            // Uses the code captured in nextState, so each result state names the code that was
            // actually validated.
            when (val result = billingRepository.validateCouponCode(nextState.code)) {
                is NetworkResult.Success -> {
                    val response = result.data
                    // A valid response gives Valid with the discount and partnerOfferRevision; an
                    // invalid one gives Invalid with the server's message.
                    _couponState.value = if (response.valid) {
                        CouponUiState.Valid(
                            code = nextState.code,
                            discountPercent = response.discountPercent,
                            partnerOfferRevision = response.partnerOfferRevision
                        )
                    } else {
                        CouponUiState.Invalid(
                            code = nextState.code,
                            message = response.message
                        )
                    }
                }
                is NetworkResult.Error -> _couponState.value = CouponUiState.Error(
                    code = nextState.code,
                    message = result.error.userMessage.ifBlank {
                        result.error.message.ifBlank { "优惠码校验失败，请稍后重试" }
                    }
                )
                is NetworkResult.Loading -> Unit
            }
        }
    }

    // Cancels the pending check first, so a late result cannot fill couponState again after
    // clearing.
    fun clearCoupon() {
        couponValidationJob?.cancel()
        _couponCode.value = ""
        _couponState.value = CouponCodeReducer.clear()
    }

    // A missing saved code becomes an empty string, which normalizes to null, so nothing is
    // prefilled; a usable code goes through onCouponChanged and is validated like a typed one.
    fun hydrateCouponFromSavedChannelCode() {
        viewModelScope.launch {
            val normalizedChannelCode = normalizeChannelCodeForCouponPrefill(
                userPreferencesRepository.getChannelCode().orEmpty()
            )
            // Reads _couponCode inside the coroutine, at the moment of the check, so a coupon
            // typed before this point is kept.
            if (shouldHydrateCouponFromChannelCode(_couponCode.value, normalizedChannelCode)) {
                // shouldHydrateCouponFromChannelCode returns true only for a non-blank value, so
                // normalizedChannelCode is non-null here.
                onCouponChanged(normalizedChannelCode!!)
            }
        }
    }

    // 同一 tierId + channelCode + payChannel 且已有 lastClientRequestId 时复用该 clientRequestId
    private fun canReuseClientRequestId(tierId: Long, channelCode: String?, payChannel: String): Boolean =
        listOf(lastCreateOrderTierId, lastCreateOrderChannelCode, lastCreateOrderPayChannel) ==
            listOf(tierId, channelCode, payChannel) && !lastClientRequestId.isNullOrBlank()

    /**
     * 选中档位后直接创建真实订单
     */
    fun createOrderForTier(
        tierId: Long,
        channelCode: String? = null,
        request: CheckoutAnalyticsRequest? = null,
        payChannel: String = "alipay_app",
        allowRenewal: Boolean = false
    ) {
        // Ignores taps while an order waits for payment or confirmation, and checks this before
        // cancelling billingJob so that work keeps running.
        val currentState = _billingState.value
        if (currentState is BillingState.ReadyToPay || currentState is BillingState.Confirming) {
            return
        }
        billingJob?.cancel()
        billingJob = viewModelScope.launch {
            // A null request passes an empty entry; allowRenewal is passed as refresh, and a null
            // result stops order creation.
            val recoveredRequest = confirmationCoordinator.recover(
                entry = request?.entry.orEmpty(),
                refresh = allowRenewal
            ) { state ->
                _billingState.value = state
            }
            if (recoveredRequest == null) return@launch

            Log.i(FLOW_TAG, "[createOrderForTier] click tierId=$tierId")
            _billingState.value = BillingState.Loading("正在创建订单")
            // Overwritten even with null, so a later confirmation uses this order's request and
            // not an older one.
            pendingCheckoutRequest = request
            // Analytics start only with a request; each failure branch below records requestFailed
            // for the same request.
            if (request != null) {
                typedAnalyticsRecorder.requestStarted(request)
                billingPaidActivationAdapter.diagnoseCheckoutRequestStarted(
                    entryKey = request.entry,
                    checkoutId = request.requestId
                )
            }

            // Same normalization as coupons; blank becomes null, and short codes are kept, for
            // example "x-9" becomes "X9".
            val normalizedChannelCode = channelCode
                ?.filter { it.isLetterOrDigit() }
                ?.uppercase()
                ?.take(4)
                ?.ifBlank { null }

            // 参数未变时复用已有 clientRequestId，否则生成新的并记录本次参数
            val shouldReuseClientRequestId =
                canReuseClientRequestId(tierId, normalizedChannelCode, payChannel)
            // For example, two calls with tier 7, "AB12" and "alipay_app" send the same id, while
            // changing payChannel makes a new id and records the new parameters; the first call
            // always makes a new id because lastClientRequestId is null.
            val clientRequestId = if (shouldReuseClientRequestId) {
                lastClientRequestId!!
            } else {
                val newId = java.util.UUID.randomUUID().toString()
                lastCreateOrderTierId = tierId
                lastCreateOrderChannelCode = normalizedChannelCode
                lastCreateOrderPayChannel = payChannel
                lastClientRequestId = newId
                newId
            }
            Log.i(
                FLOW_TAG,
                "[createOrderForTier] client_request_id=${clientRequestId.take(8)}... " +
                    "reused=$shouldReuseClientRequestId " +
                    "channelCode=${normalizedChannelCode ?: "none"} payChannel=$payChannel"
            )

            when (val result = billingRepository.createOrder(tierId, clientRequestId, normalizedChannelCode, payChannel)) {
                is NetworkResult.Success -> {
                    val data = result.data
                    // A blank payParams fails with "invalid_pay_params" before any quote check and
                    // leaves lastOrderId unchanged.
                    if (data.payParams.isBlank()) {
                        Log.e(FLOW_TAG, "[createOrderForTier] pay_params blank, orderId=${data.orderId}")
                        if (request != null) {
                            typedAnalyticsRecorder.requestFailed(request, "invalid_pay_params")
                            billingPaidActivationAdapter.diagnoseCheckoutRequestFailed(
                                entryKey = request.entry,
                                checkoutId = request.requestId,
                                reason = PaidActivationCheckoutFailureReason.InvalidPayParams
                            )
                        }
                        _billingState.value = BillingState.Error(
                            message = "服务端返回的支付参数为空，请稍后重试"
                        )
                        return@launch
                    }
                    // Quotes are checked only when a request exists; a null request or a null
                    // adapter result both count as Matched, so orders without a request are never
                    // rejected here.
                    val quoteValidation = request?.let {
                        billingPaidActivationAdapter.validateCheckoutQuote(
                            it.entry,
                            tierId,
                            data.amountCents,
                            data.currency
                        )
                            ?: BillingQuoteValidation.Matched
                    } ?: BillingQuoteValidation.Matched
                    if (quoteValidation != BillingQuoteValidation.Matched) {
                        // Expired maps to "offer_expired", Unresolved to "offer_unresolved" and
                        // any other non-Matched value to "offer_quote_mismatch"; the same split
                        // chooses the user message below.
                        val failureReason = when (quoteValidation) {
                            BillingQuoteValidation.Expired -> "offer_expired"
                            BillingQuoteValidation.Unresolved -> "offer_unresolved"
                            else -> "offer_quote_mismatch"
                        }
                        if (request != null) {
                            typedAnalyticsRecorder.requestFailed(request, failureReason)
                            billingPaidActivationAdapter.diagnoseCheckoutRequestFailed(
                                entryKey = request.entry,
                                checkoutId = request.requestId,
                                failure = failureReason
                            )
                        }
                        _billingState.value = BillingState.Error(
                            message = when (quoteValidation) {
                                BillingQuoteValidation.Expired -> "当前报价已过期，请重新打开订阅页"
                                BillingQuoteValidation.Unresolved -> "当前报价尚未完成校验，请重新打开订阅页"
                                else -> "订单报价与页面展示不一致，请重新选择套餐"
                            }
                        )
                        return@launch
                    }
                    // Recorded only after both checks pass, so retry never targets an order
                    // rejected above.
                    lastOrderId = data.orderId
                    Log.i(FLOW_TAG, "[createOrderForTier] success orderId=${data.orderId} payParamsLen=${data.payParams.length}")
                    _billingState.value = BillingState.ReadyToPay(
                        orderId = data.orderId,
                        orderInfo = data.payParams,
                        checkoutRequest = request,
                        payChannel = payChannel
                    )
                }
                is NetworkResult.Error -> {
                    var message = result.error.userMessage.ifBlank {
                        result.error.message.ifBlank { "创建订单失败" }
                    }
                    // 记录创建订单失败的详细信息
                    if (request != null) {
                        // The analytics error code is derived from the displayed message text, not
                        // from the error type or HTTP code logged below.
                        val normalizedErrorCode = normalizeBillingOrderErrorCode(message)
                        typedAnalyticsRecorder.requestFailed(request, normalizedErrorCode)
                        billingPaidActivationAdapter.diagnoseCheckoutRequestFailed(
                            entryKey = request.entry,
                            checkoutId = request.requestId,
                            failure = normalizedErrorCode
                        )
                    }
                    Log.e(FLOW_TAG, "[createOrderForTier] failed type=${result.error.type} httpCode=${result.error.httpCode} msg=$message")
                    _billingState.value = BillingState.Error(message = message)
                }
                is NetworkResult.Loading -> Log.w(TAG, "意外的Loading状态")
            }
        }
    }

    // Stores the order id and completion flag before confirming, so retryConfirmAfterSdkReturn can
    // repeat the same call; the order check is always forced.
    fun confirmAfterSdkReturn(orderId: Long, clientPurchaseCompleted: Boolean) {
        billingJob?.cancel()
        billingJob = viewModelScope.launch {
            lastOrderId = orderId
            lastClientPurchaseCompleted = clientPurchaseCompleted
            confirmPaymentFlow(
                orderId = orderId,
                forceCheckOrder = true,
                clientPurchaseCompleted = clientPurchaseCompleted
            )
        }
    }

    // With no stored order it shows an error at once and leaves any running billingJob alone.
    fun retryConfirmAfterSdkReturn() {
        val orderId = lastOrderId
        if (orderId == null) {
            _billingState.value = BillingState.Error("未找到订单信息，请重新下单")
            return
        }
        billingJob?.cancel()
        billingJob = viewModelScope.launch {
            confirmPaymentFlow(
                orderId = orderId,
                forceCheckOrder = true,
                clientPurchaseCompleted = lastClientPurchaseCompleted
            )
        }
    }

    // The request's activationEntry defaults to the entry of pendingCheckoutRequest; the
    // coordinator publishes each state through the callback.
    private suspend fun confirmPaymentFlow(
        orderId: Long,
        forceCheckOrder: Boolean,
        clientPurchaseCompleted: Boolean
    ) {
        confirmationCoordinator.confirm(
            BillingConfirmationRequest(
                orderId = orderId,
                triggerRefresh = forceCheckOrder,
                checkoutRequest = pendingCheckoutRequest,
                clientPurchaseCompleted = clientPurchaseCompleted
            )
        ) { state ->
            _billingState.value = state
        }
    }

    // With clearPendingOrder, the stored pending order for lastOrderId is cleared under the
    // current user (an empty id when none), and the Error is marked terminal; billingJob is not
    // cancelled.
    fun setLocalPaymentError(
        message: String,
        clearPendingOrder: Boolean = false
    ) {
        if (clearPendingOrder) {
            val userId = userPreferencesRepository.getCurrentUserId() ?: ""
            lastOrderId?.let { orderId ->
                billingRepository.clearPendingSubscriptionOrder(userId, orderId)
            }
        }
        _billingState.value = BillingState.Error(
            message = message,
            terminalPaymentFailure = clearPendingOrder
        )
    }

    // Cancels no job and keeps lastOrderId and the clientRequestId fields, so retry and request-id
    // reuse still work after a reset.
    fun resetState() {
        _billingState.value = BillingState.Idle
        pendingCheckoutRequest = null
    }

    // Blank entries are ignored; first-view status is read before recording the view, and the
    // entry is marked seen only after that.
    fun trackPaywallViewed(entry: String) {
        if (entry.isBlank()) return
        viewModelScope.launch {
            val isFirstView = !userPreferencesRepository.hasPaywallEntryBeenSeen(entry)
            billingPaidActivationAdapter.recordPaywallViewed(
                entryKey = entry
            )
            if (isFirstView) {
                userPreferencesRepository.markPaywallEntrySeen(entry)
            }
        }
    }

    // Does nothing while billing work runs or an order waits for payment, so returning to the
    // screen does not replace ReadyToPay; otherwise it reloads tiers without renewal.
    fun onPaywallResumed(entry: String) {
        if (billingJob?.isActive == true) return
        val currentState = _billingState.value
        if (currentState is BillingState.ReadyToPay) return
        openSubscription(entry = entry)
    }
}
