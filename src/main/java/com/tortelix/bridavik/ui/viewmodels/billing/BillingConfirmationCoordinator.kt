/*
 * Confirms a subscription purchase by polling the order and the user's membership until one of
 * four things happens: the membership is active, the order reaches a terminal failure, a
 * non-retryable error occurs, or attempts or time run out. Each step is reported through the
 * onState callback. confirm marks the order as pending for the current user, then confirmForUser
 * serialises work per order through the repository's begin, await and end calls before
 * confirmStarted runs the polling loop. recover starts from a fresh membership query and falls
 * back to confirm for a remembered pending order. Steps recheck the signed-in user and abort with
 * a CancellationException if it changed.
 */
package com.tortelix.bridavik.ui.viewmodels.billing

import android.util.Log
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
import com.tortelix.bridavik.network.api.BillingSubscriptionData
import com.tortelix.bridavik.network.error.NetworkError
import com.tortelix.bridavik.network.repository.BillingRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.UserPreferencesRepository
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException

/**
 * nowMs and delayMs default to the wall clock and coroutine delay; replacing them lets the timeout
 * and backoff be driven without real waiting.
 */
internal class BillingConfirmationCoordinator(
    private val billingRepository: BillingRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val billingPaidActivationAdapter: BillingPaidActivationAdapter,
    private val nowMs: () -> Long = { System.currentTimeMillis() },
    private val delayMs: suspend (Long) -> Unit = { delay(it) }
) {
    suspend fun confirm(
        request: BillingConfirmationRequest,
        onState: (BillingState) -> Unit
    ) {
        // A missing user id becomes an empty string, so null and blank ids are rejected alike
        // before anything is stored.
        val userId = userPreferencesRepository.getCurrentUserId().orEmpty()
        if (userId.isBlank()) {
            onState(BillingState.Error("请先登录后再确认订阅"))
            return
        }
        // The order is remembered before polling so recover can resume it if this confirmation is
        // interrupted; it is cleared only on an active membership or a terminal payment failure.
        billingRepository.rememberPendingSubscriptionOrder(userId, request.orderId)
        confirmForUser(request, userId, onState)
    }

    suspend fun recover(
        entry: String,
        refresh: Boolean = false,
        onState: (BillingState) -> Unit
    ): BillingSubscriptionData? {
        val userId = userPreferencesRepository.getCurrentUserId().orEmpty()
        if (userId.isBlank()) {
            onState(BillingState.Error("请先登录后再确认会员状态"))
            return null
        }

        onState(BillingState.Loading("正在确认会员状态"))
        val pendingOrderId = billingRepository.pendingSubscriptionOrderId(userId)
        val result = billingRepository.getSubscriptionMe(true)
        // Rechecked after the network call because the account may have switched while it was
        // suspended.
        requireCurrentUser(userId)

        // Anything but a successful response with isActive exactly true lands here, including
        // errors and a null isActive.
        if (result !is NetworkResult.Success || result.data.isActive != true) {
            if (pendingOrderId != null) {
                // A remembered order is re-run through the full polling confirmation, whose states
                // replace the Loading state; recover then returns null.
                confirm(
                    BillingConfirmationRequest(pendingOrderId, true, null, false, entry),
                    onState
                )
                return null
            }
            // Without a pending order, a confirmed inactive membership is returned with no further
            // state emitted, so Loading stays the last state sent and the caller presents the
            // result.
            if (result is NetworkResult.Success && result.data.isActive == false) {
                return result.data
            }
            onState(BillingState.Error("暂时无法确认会员状态，请重试；如已付款，请勿重复支付"))
            return null
        }

        // Active path: the membership is stored locally and any pending order cleared, since the
        // payment no longer needs confirming.
        persistActiveSubscription(userId)
        pendingOrderId?.let {
            billingRepository.clearPendingSubscriptionOrder(userId, it)
        }
        // A non-numeric user id skips the activation event.
        userId.toLongOrNull()?.let {
            billingPaidActivationAdapter.recordPaidAccountActivated(entry, it, true)
        }
        requireCurrentUser(userId)
        onState(
            if (pendingOrderId != null) {
                BillingState.Success("订阅已生效")
            } else {
                BillingState.MembershipActive(result.data)
            }
        )
        // Data is returned only for a refresh with no pending order; for example refresh false and
        // active emits MembershipActive and returns null.
        return if (refresh && pendingOrderId == null) result.data else null
    }

    // Only one confirmation per order runs at a time; other callers wait for its outcome.
    private suspend fun confirmForUser(
        request: BillingConfirmationRequest,
        userId: String,
        onState: (BillingState) -> Unit
    ) {
        // The loop repeats only when an awaited confirmation by another caller ended without
        // success, so this caller then tries to claim the order itself.
        while (true) {
            requireCurrentUser(userId)
            if (billingRepository.tryBeginSubscriptionConfirmation(request.orderId)) {
                var succeeded = false
                try {
                    confirmStarted(request, userId, onState)
                    // Cancellation during the last steps of confirmStarted throws here, leaving
                    // succeeded false.
                    currentCoroutineContext().ensureActive()
                    succeeded = true
                } finally {
                    // Runs on every exit, including exceptions, to release the claim; succeeded is
                    // true whenever confirmStarted returned normally, which includes the timeout
                    // and non-retryable error states.
                    billingRepository.endSubscriptionConfirmation(request.orderId, succeeded)
                }
                return
            }
            // True means the other confirmation completed, so this caller returns without emitting
            // anything itself.
            if (billingRepository.awaitSubscriptionConfirmation(request.orderId)) {
                return
            }
        }
    }

    private suspend fun confirmStarted(
        request: BillingConfirmationRequest,
        userId: String,
        onState: (BillingState) -> Unit
    ) {
        // The purchase-completed event is recorded only when a checkout request is present and the
        // client reported the purchase completed.
        request.checkoutRequest
            ?.takeIf { request.clientPurchaseCompleted }
            ?.let { billingPaidActivationAdapter.recordPurchaseCompletedClient(it.entry) }

        val startedAtMs = nowMs()
        var attempt = 0
        var shouldRefresh = request.triggerRefresh
        while (true) {
            attempt += 1
            onState(BillingState.Confirming("正在确认支付结果（第 $attempt 次）"))

            var finished = false
            val orderStatus = when (val orderResult = pollOrderStatus(request.orderId, shouldRefresh)) {
                is OrderPollResult.Ready -> orderResult.status
                is OrderPollResult.Error -> {
                    // A retryable order error yields a null status and the loop goes on to the
                    // membership check.
                    finished = finishNonRetryableError(orderResult.message, orderResult.retryable, onState)
                    null
                }
            }

            requireCurrentUser(userId)
            if (finished) {
                return
            }

            // The status match ignores case; a null status from an error or an unexpected Loading
            // is not terminal.
            if (isTerminalPaymentFailure(orderStatus)) {
                billingRepository.clearPendingSubscriptionOrder(userId, request.orderId)
                onState(BillingState.Error("支付未完成（订单状态：$orderStatus）", terminalPaymentFailure = true))
                return
            }

            // Membership is checked even when the order is not yet paid, so an activation the
            // server already applied ends the loop early.
            when (val membershipResult = pollSubscription(request.activationEntry, userId)) {
                is SubscriptionPollResult.Active -> {
                    billingRepository.clearPendingSubscriptionOrder(userId, request.orderId)
                    onState(BillingState.Success("订阅已生效"))
                    return
                }
                is SubscriptionPollResult.Error -> {
                    if (finishNonRetryableError(membershipResult.message, membershipResult.retryable, onState)) {
                        return
                    }
                }
                is SubscriptionPollResult.Inactive -> Unit
            }

            // The timeout is checked after polling, so the sixth attempt still queries once before
            // failing.
            if (updateTimeoutIfNeeded(
                    attempt = attempt,
                    startedAtMs = startedAtMs,
                    orderStatus = orderStatus,
                    onState = onState
                )
            ) {
                return
            }

            // For example, status "PAID" stops refreshing the order, while null or any other
            // status keeps refresh on.
            shouldRefresh = !orderStatus.equals("paid", ignoreCase = true)
            delayMs(confirmDelayMs(attempt))
        }
    }

    private sealed interface OrderPollResult {
        data class Ready(val status: String?) : OrderPollResult
        data class Error(val message: String, val retryable: Boolean) : OrderPollResult
    }

    private sealed interface SubscriptionPollResult {
        object Active : SubscriptionPollResult
        object Inactive : SubscriptionPollResult
        data class Error(val message: String, val retryable: Boolean) : SubscriptionPollResult
    }

    private companion object {
        const val TAG = "BillingViewModel"
        /**
         * Limits for confirmStarted: at most six attempts or sixty seconds, with delays growing
         * linearly between two and eight seconds.
         */
        const val CONFIRM_MAX_ATTEMPTS = 6
        const val CONFIRM_BASE_DELAY_MS = 2_000L
        const val CONFIRM_MAX_DELAY_MS = 8_000L
        const val CONFIRM_TIMEOUT_MS = 60_000L
    }

    private fun confirmDelayMs(attempt: Int): Long {
        // Attempt 1 waits 2000 ms, 2 waits 4000, 3 waits 6000, 4 waits 8000, and 5 would be 10000
        // but is capped at 8000.
        return (CONFIRM_BASE_DELAY_MS * attempt).coerceAtMost(CONFIRM_MAX_DELAY_MS)
    }

    private fun isTerminalPaymentFailure(orderStatus: String?): Boolean {
        // A null status lowercases to null, which is not in the list, so it returns false.
        return orderStatus?.lowercase() in listOf("canceled", "cancelled", "expired")
    }

    private fun updateTimeoutIfNeeded(
        attempt: Int,
        startedAtMs: Long,
        orderStatus: String?,
        onState: (BillingState) -> Unit
    ): Boolean {
        // Either bound ends confirmation; the waits before the sixth attempt add up to at least 28
        // seconds, so the attempt limit is reached first unless requests are slow.
        val isTimeout = attempt >= CONFIRM_MAX_ATTEMPTS || nowMs() - startedAtMs >= CONFIRM_TIMEOUT_MS
        if (isTimeout) {
            onState(
                BillingState.Error(
                    "支付可能已完成，订阅尚未生效，请稍后刷新（${orderStatus?.let { "订单状态：$it" } ?: "订单状态未知"}）"
                )
            )
        }
        return isTimeout
    }

    private fun finishNonRetryableError(
        message: String,
        retryable: Boolean,
        onState: (BillingState) -> Unit
    ): Boolean {
        // A true result tells the loop to stop; retryable errors emit nothing and return false so
        // polling continues.
        if (!retryable) {
            onState(BillingState.Error(message))
        }
        return !retryable
    }

    private suspend fun pollOrderStatus(orderId: Long, refresh: Boolean): OrderPollResult {
        return when (val orderResult = billingRepository.getOrder(orderId = orderId, refresh = refresh)) {
            is NetworkResult.Success -> OrderPollResult.Ready(orderResult.data.status)
            is NetworkResult.Error -> OrderPollResult.Error(
                message = orderResult.error.toUserMessage("订单查询失败"),
                retryable = orderResult.error.isRetryable
            )
            is NetworkResult.Loading -> {
                Log.w(TAG, "意外的Loading状态")
                // An unexpected Loading is treated as an unknown status so polling continues.
                OrderPollResult.Ready(null)
            }
        }
    }

    private suspend fun pollSubscription(entry: String?, userId: String): SubscriptionPollResult {
        val membershipResult = billingRepository.getSubscriptionMeForConfirmation()
        // Rechecked before acting on the result so a switched account never gets another user's
        // membership stored.
        requireCurrentUser(userId)
        when (membershipResult) {
            is NetworkResult.Success -> {
                return when (membershipResult.data.isActive) {
                    true -> {
                        // The returned value is the user id parsed as a number, or null when it is
                        // not numeric, in which case tracking is skipped.
                        val paidAccountOrderId = persistActiveSubscription(userId)
                        trackPaidAccountActivated(entry, paidAccountOrderId)
                        requireCurrentUser(userId)
                        SubscriptionPollResult.Active
                    }
                    false -> SubscriptionPollResult.Inactive
                    // An unknown active flag is retried rather than treated as inactive.
                    null -> SubscriptionPollResult.Error("会员状态尚未确认，请稍后重试", retryable = true)
                }
            }
            is NetworkResult.Error -> {
                return SubscriptionPollResult.Error(
                    message = membershipResult.error.toUserMessage("订阅状态查询失败"),
                    retryable = membershipResult.error.isRetryable
                )
            }
            is NetworkResult.Loading -> {
                Log.w(TAG, "意外的Loading状态")
                return SubscriptionPollResult.Error("会员状态尚未确认，请稍后重试", retryable = true)
            }
        }
    }

    private fun requireCurrentUser(userId: String) {
        // The comparison is exact, so signing out, which makes the current id blank, also aborts a
        // confirmation for a non-blank user.
        if (userPreferencesRepository.getCurrentUserId().orEmpty() != userId) {
            throw CancellationException("订阅确认的账号已切换")
        }
    }

    private suspend fun persistActiveSubscription(userId: String): Long? {
        requireCurrentUser(userId)
        userPreferencesRepository.acceptConfirmedSubscription(userId, true, nowMs())
        // Checked on both sides of the write so a switch during it aborts before the caller
        // continues.
        requireCurrentUser(userId)
        return runCatching { userId.toLong() }.getOrNull()
    }

    private suspend fun trackPaidAccountActivated(entry: String?, orderId: Long?) {
        if (entry == null || orderId == null) return
        billingPaidActivationAdapter.recordPaidAccountActivated(entry, orderId, true)
    }

    private fun NetworkError.toUserMessage(fallback: String): String {
        // Prefers userMessage, then message, then the fallback, treating blank text as missing.
        return userMessage.ifBlank { message.ifBlank { fallback } }
    }
}
