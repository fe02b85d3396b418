/*
 * Runs one checkout for a ReadyToPay billing state, then checks whether the billing state now
 * calls for going home or ends in a terminal failure. The wechat_app channel launches WeChat and
 * waits up to a fixed timeout for its callback. Any other channel launches Alipay on the IO
 * dispatcher through launchCheckoutWithTracking. Both paths report launch failures and SDK results
 * to analytics and the activation adapter, then hand the outcome to BillingViewModel as a
 * confirmation or a local error. An Alipay incident attempt is kept in shared state between calls
 * so it can be closed on success, terminal failure, or the next checkout.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.alipay.sdk.app.PayTask
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.analytics.CheckoutAnalyticsRequest
import com.tortelix.bridavik.ui.navigation.findActivity
import com.tortelix.bridavik.analytics.normalizeBillingLaunchErrorCode
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.analytics.activation.CheckoutSdkResult
import com.tortelix.bridavik.analytics.activation.PaywallDismissReason
import com.tortelix.bridavik.incident.IncidentAttempt
import com.tortelix.bridavik.incident.IncidentCatalog
import com.tortelix.bridavik.incident.IncidentDiagnostic
import com.tortelix.bridavik.incident.IncidentEvidenceReporter
import com.tortelix.bridavik.incident.IncidentFailureReason
import com.tortelix.bridavik.incident.IncidentOutcome
import com.tortelix.bridavik.incident.IncidentTerminalDecision
import com.tortelix.bridavik.incident.mapAlipayIncidentOutcome
import com.tortelix.bridavik.ui.viewmodels.billing.BillingState
import com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel
import com.tortelix.bridavik.utils.pay.WeChatPayResultBus
import com.tortelix.bridavik.utils.pay.buildWeChatPayReq
import com.tortelix.bridavik.utils.pay.createWeChatApi
import com.tortelix.bridavik.utils.pay.isWeChatInstalled
import com.tortelix.bridavik.utils.pay.parseAlipayPayResult
import com.tortelix.bridavik.utils.pay.parseWeChatPayParams
import com.tortelix.bridavik.utils.pay.tryRegisterMerchantAppId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The MutableState fields persist across invocations. alipayIncidentAttempt holds an incident left
 * open by a pending Alipay result until a later call closes it. hasNavigatedHomeAfterSuccess
 * ensures the home navigation below fires at most once.
 */
class SubscriptionScreenPayFlow(
    private val billingPaidActivationAdapter: BillingPaidActivationAdapter,
    private val normalizedEntry: String,
    private val context: Context,
    private val billingViewModel: BillingViewModel,
    private val typedAnalyticsRecorder: TypedAnalyticsRecorder,
    private val entryResolution: SubscriptionEntryPolicy,
    private val navController: NavController,
    private val billingState: State<BillingState>,
    private val showBottomSheet: MutableState<Boolean>,
    private val payResultMessage: MutableState<String?>,
    private val incidentReporter: IncidentEvidenceReporter,
    private val alipayIncidentAttempt: MutableState<IncidentAttempt?>,
    private val hasNavigatedHomeAfterSuccess: MutableState<Boolean>,
) {
    // 处理支付请求
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only a ReadyToPay state starts a checkout; in any other state the call goes straight to
        // the home-navigation and terminal-failure checks at the end.
        val readyToPay = billingState.value as? BillingState.ReadyToPay
        if (readyToPay != null) {
            billingPaidActivationAdapter.diagnosePaywallPlanSheetDismissed(
                normalizedEntry,
                PaywallDismissReason.CheckoutStarted,
            )
            // The plan sheet is hidden before any launch attempt, so it stays closed even when the
            // launch fails below.
            showBottomSheet.value = false
            val activity = context.findActivity()
            if (activity == null) {
                // Failure analytics are recorded only when the state carries a checkoutRequest; a
                // null request skips them here and in every later failure branch.
                readyToPay.checkoutRequest?.let { request ->
                    typedAnalyticsRecorder.requestFailed(request, "activity_unavailable")
                    billingPaidActivationAdapter.diagnoseCheckoutLaunchFailed(
                        request.entry,
                        request.requestId,
                        "activity_unavailable",
                    )
                }
                payResultMessage.value = "无法获取支付页面，请稍后重试"
                // Unlike the later failures, this branch resets the billing state instead of
                // setting a local payment error.
                billingViewModel.resetState()
                return
            }
            // Only the exact string wechat_app takes the WeChat path; every other channel falls
            // through to Alipay.
            if (readyToPay.payChannel == "wechat_app") {
                val params = parseWeChatPayParams(readyToPay.orderInfo)
                // 未配置固定 AppID 时使用订单参数中的 AppID
                val appId = "YOUR_WECHAT_APP_ID".ifBlank { params?.appId ?: "" }
                val api = createWeChatApi(activity, appId)
                // A null result from either parsing or API creation stops the checkout before
                // anything is sent to WeChat.
                if (params == null || api == null) {
                    readyToPay.checkoutRequest?.let { request ->
                        typedAnalyticsRecorder.requestFailed(request, "wechat_pay_params_invalid")
                        billingPaidActivationAdapter.diagnoseCheckoutLaunchFailed(
                            request.entry,
                            request.requestId,
                            "wechat_pay_params_invalid",
                        )
                    }
                    payResultMessage.value = "微信支付参数无效或 AppID 未配置"
                    billingViewModel.setLocalPaymentError(payResultMessage.value ?: "微信支付暂不可用")
                    return
                }
                if (!isWeChatInstalled(api)) {
                    readyToPay.checkoutRequest?.let { request ->
                        typedAnalyticsRecorder.requestFailed(request, "wechat_not_installed")
                        billingPaidActivationAdapter.diagnoseCheckoutLaunchFailed(
                            request.entry,
                            request.requestId,
                            "wechat_not_installed",
                        )
                    }
                    payResultMessage.value = "未安装微信，请先安装后重试"
                    billingViewModel.setLocalPaymentError(payResultMessage.value ?: "未安装微信")
                    return
                }
                // The bus is drained before sendReq, so the drain always happens ahead of this
                // launch and the wait that follows it.
                WeChatPayResultBus.drainPendingResults()
                // An exception from sendReq is turned into false, so a throw and a refused request
                // both take the launch-failed branch.
                val launched = runCatching { api.sendReq(buildWeChatPayReq(params)) }.getOrDefault(false)
                if (!launched) {
                    readyToPay.checkoutRequest?.let { request ->
                        typedAnalyticsRecorder.requestFailed(request, "wechat_pay_launch_failed")
                        billingPaidActivationAdapter.diagnoseCheckoutLaunchFailed(
                            request.entry,
                            request.requestId,
                            "wechat_pay_launch_failed",
                        )
                    }
                    payResultMessage.value = "拉起微信失败，请稍后重试"
                    billingViewModel.setLocalPaymentError(payResultMessage.value ?: "拉起微信失败")
                    return
                }
                // Once WeChat has been launched, Pending is reported before the wait, so a timeout
                // still leaves a recorded SDK result.
                readyToPay.checkoutRequest?.let { request ->
                    billingPaidActivationAdapter.diagnoseCheckoutSdkResultReceived(
                        request.entry,
                        request.requestId,
                        CheckoutSdkResult.Pending,
                    )
                }
                // 等待微信支付回调，最多 3 分钟
                val wechatResult = withTimeoutOrNull(180000L) {
                    awaitWechatResult()
                }
                // On timeout no SDK result is parsed; the order is handed to confirmation with
                // success set to false.
                if (wechatResult == null) {
                    payResultMessage.value = "支付结果确认中"
                    billingViewModel.confirmAfterSdkReturn(readyToPay.orderId, false)
                    return
                }
                // For example, errCode 0 reports Success and confirms with true, and -2 reports
                // Cancelled. A code such as -3 falls to Failed.
                readyToPay.checkoutRequest?.let { request ->
                    val sdkResult = when (wechatResult.errCode) {
                        -2 -> CheckoutSdkResult.Cancelled
                        -1 -> CheckoutSdkResult.Pending
                        0 -> CheckoutSdkResult.Success
                        else -> CheckoutSdkResult.Failed
                    }
                    billingPaidActivationAdapter.diagnoseCheckoutSdkResultReceived(
                        request.entry,
                        request.requestId,
                        sdkResult,
                    )
                }
                payResultMessage.value = wechatResult.message
                // When the result asks for confirmation, the server check decides the outcome.
                // Otherwise a local error is set, with the second flag true only for errCode -2.
                if (wechatResult.shouldConfirm) {
                    billingViewModel.confirmAfterSdkReturn(readyToPay.orderId, wechatResult.errCode == 0)
                    return
                }
                billingViewModel.setLocalPaymentError(wechatResult.message, wechatResult.errCode == -2)
                return
            }
            tryRegisterMerchantAppId(activity, readyToPay.orderInfo)
            // An attempt still open from an earlier checkout is closed before a new one starts.
            alipayIncidentAttempt.value?.let { previous ->
                runCatching {
                    incidentReporter.finished(
                        attempt = previous,
                        outcome = IncidentOutcome.Failed(IncidentFailureReason.OPERATION_FAILED),
                    )
                }
            }
            // If starting the incident throws, attempt is null and the finished calls guarded by
            // it below are skipped.
            val attempt = runCatching { incidentReporter.started(IncidentCatalog.ALIPAY_PAY) }.getOrNull()
            // Storing the new value, even null, replaces the previous attempt that was just
            // closed.
            alipayIncidentAttempt.value = attempt
            val resultMap = launchCheckoutWithTracking(
                typedAnalyticsRecorder,
                billingPaidActivationAdapter,
                readyToPay.checkoutRequest,
            ) {
                // payV2 blocks until the Alipay flow returns, so it runs on the IO dispatcher
                // instead of the caller's thread.
                withContext(Dispatchers.IO) {
                    PayTask(activity).payV2(readyToPay.orderInfo, true)
                }
            }
            val error = resultMap.exceptionOrNull()
            if (error != null) {
                if (attempt != null) {
                    runCatching {
                        incidentReporter.finished(
                            attempt,
                            IncidentOutcome.Failed(IncidentFailureReason.SDK_UNAVAILABLE),
                            IncidentDiagnostic(
                                "alipay.pay",
                                error.javaClass.simpleName.take(64).takeUnless { it.isBlank() },
                            ),
                        )
                    }
                }
                // Clearing the shared attempt keeps the success and terminal-failure blocks below
                // from finishing it a second time.
                alipayIncidentAttempt.value = null
                Log.e("BillingFlow", "[SubscriptionScreen] payV2 crashed", error)
                readyToPay.checkoutRequest?.let { request ->
                    val errorCode = normalizeBillingLaunchErrorCode(error.message ?: error.javaClass.simpleName)
                    typedAnalyticsRecorder.requestFailed(request, errorCode)
                    billingPaidActivationAdapter.diagnoseCheckoutLaunchFailed(
                        request.entry,
                        request.requestId,
                        errorCode,
                    )
                }
                payResultMessage.value = "拉起支付宝失败：" + (error.message ?: error.javaClass.simpleName)
                billingViewModel.setLocalPaymentError(payResultMessage.value ?: "拉起支付宝失败")
                return
            }
            // getOrThrow cannot throw here because the failure case returned above.
            val result = parseAlipayPayResult(resultMap.getOrThrow())
            // For example, status 8000 reports Pending and 6001 reports Cancelled. Any status
            // outside the three listed codes reports Failed.
            readyToPay.checkoutRequest?.let { request ->
                val sdkResult = when (result.status) {
                    "9000" -> CheckoutSdkResult.Success
                    "8000" -> CheckoutSdkResult.Pending
                    "6001" -> CheckoutSdkResult.Cancelled
                    else -> CheckoutSdkResult.Failed
                }
                billingPaidActivationAdapter.diagnoseCheckoutSdkResultReceived(
                    request.entry,
                    request.requestId,
                    sdkResult,
                )
            }
            when (val decision = mapAlipayIncidentOutcome(result.status)) {
                is IncidentTerminalDecision.Finish -> {
                    if (attempt != null) {
                        // Only a Failed outcome carries the raw status as a diagnostic; a
                        // successful finish sends none.
                        val diagnostic = if (decision.outcome is IncidentOutcome.Failed) {
                            IncidentDiagnostic(
                                "alipay.resultStatus",
                                result.status.take(64).takeUnless { it.isBlank() },
                            )
                        } else {
                            null
                        }
                        runCatching {
                            incidentReporter.finished(attempt, decision.outcome, diagnostic)
                        }
                    }
                    alipayIncidentAttempt.value = null
                }
                // A pending decision leaves the attempt stored, so a later call closes it on
                // success, on terminal failure, or when the next checkout starts.
                IncidentTerminalDecision.Pending -> Unit
            }
            payResultMessage.value = result.message
            if (result.shouldConfirm) {
                // Confirmation is told the payment succeeded only for status 9000; every other
                // confirmable status passes false.
                billingViewModel.confirmAfterSdkReturn(readyToPay.orderId, result.status == "9000")
            } else {
                // The cancel flag is true only for status 6001, so other non-confirmed statuses
                // are recorded as failures.
                billingViewModel.setLocalPaymentError(result.message, result.status == "6001")
            }
        }
        // billingState is read again here, so this also sees a state changed by the confirmation
        // or error calls above.
        if (entryResolution.shouldNavigateHome(billingState.value) &&
            !hasNavigatedHomeAfterSuccess.value
        ) {
            // A still-open Alipay attempt is closed as Succeeded when the flow reaches home.
            alipayIncidentAttempt.value?.let { attempt ->
                runCatching {
                    incidentReporter.finished(
                        attempt = attempt,
                        outcome = IncidentOutcome.Succeeded,
                    )
                }
                alipayIncidentAttempt.value = null
            }
            // The flag is set before navigating, so a repeated invocation with the same state does
            // not navigate again.
            hasNavigatedHomeAfterSuccess.value = true
            showBottomSheet.value = false
            // The message is read from a Success state before resetState runs; for any other
            // state, the fixed text is used.
            payResultMessage.value = (billingState.value as? BillingState.Success)?.message ?: "会员已开通"
            billingViewModel.resetState()
            // Popping up to the start destination inclusively clears the whole back stack, so back
            // does not return to the subscription screen.
            navController.navigate("home") {
                popUpTo(navController.graph.startDestinationId) {
                    inclusive = true
                }
                launchSingleTop = true
            }
        }
        // 支付最终失败时结束支付宝事件记录
        val errorState = billingState.value as? BillingState.Error
        // Only an error marked terminalPaymentFailure closes the open attempt; other errors leave
        // it for a later call.
        if (errorState != null && errorState.terminalPaymentFailure) {
            alipayIncidentAttempt.value?.let { attempt ->
                runCatching {
                    incidentReporter.finished(
                        attempt = attempt,
                        outcome = IncidentOutcome.Failed(IncidentFailureReason.OPERATION_FAILED),
                    )
                }
                alipayIncidentAttempt.value = null
            }
        }
    }
}

/**
 * Runs the blocking checkout [launch] and returns its result map, or the failure it threw. A
 * launch that returns is reported as an SDK launch of [request]; failures are left to the caller.
 */
private suspend fun launchCheckoutWithTracking(
    typedAnalyticsRecorder: TypedAnalyticsRecorder,
    billingPaidActivationAdapter: BillingPaidActivationAdapter,
    request: CheckoutAnalyticsRequest?,
    launch: suspend () -> Map<String, String>,
): Result<Map<String, String>> {
    val result = runCatching { launch() }
    // The SDK launch counts as succeeded whenever launch returns without throwing, whatever the
    // returned map contains; with no request nothing is reported.
    if (result.isSuccess && request != null) {
        billingPaidActivationAdapter.diagnoseCheckoutSdkLaunchSucceeded(request.entry, request.requestId)
    }
    // A thrown failure is returned unreported, so the caller records it with its own error code.
    return result
}
