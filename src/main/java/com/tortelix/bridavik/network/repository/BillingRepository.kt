/*
 * Wraps the billing endpoints for subscription status, order creation and lookup, plan listing and
 * coupon validation in safeApiCall, and unwraps each response the same way. A non-2xx reply throws
 * HttpException, and a missing body, a business code other than 200 or missing data throws
 * IllegalStateException. Ordinary subscription reads come from a 60-second cache keyed by auth
 * token, and concurrent reads for one token share a single request. Those reads also wait while
 * any order confirmation is registered. Confirmation reads share a mutex with ordinary reads and
 * refresh the same cache. A confirmation is registered with tryBegin, waited on with
 * awaitSubscriptionConfirmation and finished with endSubscriptionConfirmation, while pending order
 * ids are kept per user in encrypted preferences.
 */
package com.tortelix.bridavik.network.repository

import android.util.Log

import com.tortelix.bridavik.network.api.BillingApiService
import com.tortelix.bridavik.network.api.BillingOrderCreateResponseData
import com.tortelix.bridavik.network.api.BillingOrderDetailData
import com.tortelix.bridavik.network.api.BillingSubscriptionData
import com.tortelix.bridavik.network.api.BillingTier
import com.tortelix.bridavik.network.api.BillingOrderCreateRequest
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.utils.concurrency.SuspendSingleFlight
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import retrofit2.HttpException

/**
 * The cache, mutex and confirmation map are per-instance fields, so they are shared across callers
 * only through this single injected instance.
 */
@Singleton
class BillingRepository @Inject constructor(
    private val billingApiService: BillingApiService,
    networkErrorHandler: NetworkErrorHandler,
    private val encryptedUserPreferences: EncryptedUserPreferences,
) : BaseRepository(networkErrorHandler) {

    /**
     * The primary constructor runs first and sets the default wall clock, which the supplied clock
     * then replaces for every cache age and timestamp.
     */
    constructor(
        billingApiService: BillingApiService,
        networkErrorHandler: NetworkErrorHandler,
        encryptedUserPreferences: EncryptedUserPreferences,
        nowMs: () -> Long,
    ) : this(billingApiService, networkErrorHandler, encryptedUserPreferences) {
        this.nowMs = nowMs
    }

    /**
     * For an invalid code, validateCouponCode always returns a non-empty message, a discount of
     * 100 and an empty revision.
     */
    data class CouponValidationResult(
        val valid: Boolean,
        val message: String,
        val discountPercent: Int,
        val partnerOfferRevision: String,
    )

    /**
     * Only Success results are stored, tagged with the auth token they were fetched under and the
     * clock reading at store time.
     */
    data class RecentOrdinarySubscription(
        val sessionKey: String,
        val storedAtMs: Long,
        val result: NetworkResult.Success<BillingSubscriptionData>,
    )

    /**
     * ORDINARY passes a null header value to the API call.
     */
    private enum class SubscriptionRequestPurpose(val headerValue: String?) {
        ORDINARY(null),
        BILLING_CONFIRMATION("billing_confirmation"),
    }

    /**
     * Read without any lock on the cache path and written from both the ordinary and the
     * confirmation paths.
     */
    @Volatile
    private var recentOrdinarySubscription: RecentOrdinarySubscription? = null
    private var nowMs: () -> Long = { System.currentTimeMillis() }
    private val subscriptionRequestMutex = Mutex()
    private val ordinarySubscriptionSingleFlight = SuspendSingleFlight<String, NetworkResult<BillingSubscriptionData>>()
    private val confirmationLock = Any()
    /**
     * Maps order id to a deferred that completes with that confirmation's success flag; it is only
     * touched under confirmationLock.
     */
    private val activeConfirmations = mutableMapOf<Long, CompletableDeferred<Boolean>>()

    // Completed whenever no subscription confirmation is in progress.
    private var confirmationsIdle = CompletableDeferred<Unit>().apply { complete(Unit) }

    /**
     * Takes the idle signal under the lock but awaits it after releasing the lock, so no thread is
     * blocked while this coroutine is suspended.
     */
    private suspend fun awaitActiveConfirmations() {
        val waiter = synchronized(confirmationLock) {
            if (activeConfirmations.isEmpty()) null else confirmationsIdle
        }
        waiter?.await()
    }

    private fun hasActiveSubscriptionConfirmation(): Boolean = synchronized(confirmationLock) {
        activeConfirmations.isNotEmpty()
    }

    // Ordinary requests wait until no confirmation is running, retrying if one started meanwhile.
    private suspend fun performOrdinarySubscriptionRequest(): NetworkResult<BillingSubscriptionData> {
        // The check is repeated while holding the mutex, and confirmation reads take the same
        // mutex, so an ordinary read and a confirmation read never run at the same time.
        while (true) {
            awaitActiveConfirmations()
            subscriptionRequestMutex.withLock {
                if (!hasActiveSubscriptionConfirmation()) {
                    // Returning from inside withLock releases the mutex before the result reaches
                    // the caller.
                    return requestSubscriptionMe(SubscriptionRequestPurpose.ORDINARY)
                }
            }
        }
    }

    /**
     * Besides the envelope checks, require rejects a payload whose isActive is null, so callers
     * never receive an unknown active state.
     */
    private suspend fun requestSubscriptionMe(
        purpose: SubscriptionRequestPurpose,
    ): NetworkResult<BillingSubscriptionData> = safeApiCall {
        val response = billingApiService.getSubscriptionMe(purpose.headerValue)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val body = response.body() ?: throw IllegalStateException("响应体为空")
        if (body.code != 200) {
            throw IllegalStateException(body.message)
        }
        val data = body.data ?: throw IllegalStateException("订阅信息为空")
        require(data.isActive != null) { "订阅有效状态缺失" }
        data
    }

    /**
     * forceRefresh skips only the cache lookup, so a forced call can still join a request already
     * in flight for the same token.
     */
    suspend fun getSubscriptionMe(forceRefresh: Boolean = false): NetworkResult<BillingSubscriptionData> {
        val sessionKey = encryptedUserPreferences.getAuthToken()
        if (!forceRefresh) {
            // The age is clamped at zero, so a clock that moves backwards counts as fresh. For
            // example, stored at 1,000,000 ms: at 1,059,999 the age is 59,999 and the cache is
            // used; at 1,060,000 it is refetched.
            val cached = recentOrdinarySubscription
                ?.takeIf { it.sessionKey == sessionKey }
                ?.takeIf {
                    (nowMs() - it.storedAtMs).coerceAtLeast(0L) < ORDINARY_SUBSCRIPTION_CACHE_TTL_MS
                }
            if (cached != null) return cached.result
        }
        // Failures are returned but never cached, so the next call retries.
        return ordinarySubscriptionSingleFlight.run(sessionKey) {
            performOrdinarySubscriptionRequest().also { result ->
                if (result is NetworkResult.Success) {
                    recentOrdinarySubscription = RecentOrdinarySubscription(
                        sessionKey = sessionKey,
                        storedAtMs = nowMs(),
                        result = result,
                    )
                }
            }
        }
    }

    /**
     * This path does not wait for active confirmations, skips the cache and the single-flight, and
     * always hits the network.
     */
    suspend fun getSubscriptionMeForConfirmation(): NetworkResult<BillingSubscriptionData> =
        subscriptionRequestMutex.withLock {
            requestSubscriptionMe(SubscriptionRequestPurpose.BILLING_CONFIRMATION).also { result ->
                if (result is NetworkResult.Success) {
                    // The token is read after the request completes, so the result is cached under
                    // whichever token is current at that moment, and not at all if it is blank.
                    val sessionKey = encryptedUserPreferences.getAuthToken().orEmpty()
                    if (sessionKey.isNotBlank()) {
                        recentOrdinarySubscription = RecentOrdinarySubscription(
                            sessionKey = sessionKey,
                            storedAtMs = nowMs(),
                            result = result,
                        )
                    }
                }
            }
        }

    private fun pendingOrderKey(userId: String): String = "billing_pending_confirmation_order:$userId"

    /**
     * Writes nothing when the id is blank or differs from the stored current user.
     */
    internal fun rememberPendingSubscriptionOrder(userId: String, orderId: Long) {
        if (userId.isBlank() || encryptedUserPreferences.getUserId() != userId) return
        encryptedUserPreferences.putString(
            pendingOrderKey(userId),
            orderId.toString(),
            true,
        )
    }

    /**
     * Returns null for another user, a missing value, non-numeric text or a value of zero or less,
     * such as "0" or "-5".
     */
    internal fun pendingSubscriptionOrderId(userId: String): Long? {
        if (userId.isBlank() || encryptedUserPreferences.getUserId() != userId) return null
        return encryptedUserPreferences.getString(pendingOrderKey(userId))
            ?.toLongOrNull()
            ?.takeIf { it > 0L }
    }

    /**
     * Removes the stored id only if it still equals orderId, so a different order remembered in
     * the meantime is kept.
     */
    internal fun clearPendingSubscriptionOrder(userId: String, orderId: Long) {
        if (pendingSubscriptionOrderId(userId) == orderId) {
            encryptedUserPreferences.remove(pendingOrderKey(userId), true)
        }
    }

    /**
     * Returns false when this order is already being confirmed. The first registration replaces
     * the completed idle signal with a fresh one, which makes ordinary reads wait.
     */
    internal fun tryBeginSubscriptionConfirmation(orderId: Long): Boolean = synchronized(confirmationLock) {
        if (activeConfirmations.containsKey(orderId)) return false
        if (activeConfirmations.isEmpty()) confirmationsIdle = CompletableDeferred()
        activeConfirmations[orderId] = CompletableDeferred()
        true
    }

    /**
     * Returns false at once if this order has no registered confirmation; otherwise it suspends
     * until endSubscriptionConfirmation supplies the flag.
     */
    internal suspend fun awaitSubscriptionConfirmation(orderId: Long): Boolean {
        val waiter = synchronized(confirmationLock) { activeConfirmations[orderId] } ?: return false
        return waiter.await()
    }

    /**
     * An unknown id completes nothing. Completing an already-completed idle deferred has no
     * effect, so repeated calls are harmless.
     */
    internal fun endSubscriptionConfirmation(orderId: Long, success: Boolean = true) {
        synchronized(confirmationLock) {
            activeConfirmations.remove(orderId)?.complete(success)
            if (activeConfirmations.isEmpty()) confirmationsIdle.complete(Unit)
        }
    }

    suspend fun createOrder(
        productId: Long,
        tierCode: String,
        couponCode: String? = null,
        payChannel: String = PAY_CHANNEL_ALIPAY_APP,
    ): NetworkResult<BillingOrderCreateResponseData> = safeApiCall {
        // productId is sent as tierId and tierCode as clientRequestId, and a blank or
        // whitespace-only coupon is sent as null.
        val response = billingApiService.createOrder(
            BillingOrderCreateRequest(
                tierId = productId.toString(),
                payChannel = payChannel,
                clientRequestId = tierCode,
                channelCode = couponCode?.trim()?.takeIf { it.isNotEmpty() },
            ),
        )
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val body = response.body() ?: throw IllegalStateException("响应体为空")
        if (body.code != 200) {
            throw IllegalStateException(body.message)
        }
        body.data ?: throw IllegalStateException("下单结果为空")
    }

    suspend fun getOrder(orderId: Long, refresh: Boolean): NetworkResult<BillingOrderDetailData> = safeApiCall {
        // refresh=true sends "1"; false sends null.
        val response = billingApiService.getOrder(
            orderId,
            if (refresh) "1" else null,
        )
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val body = response.body() ?: throw IllegalStateException("响应体为空")
        if (body.code != 200) {
            throw IllegalStateException(body.message)
        }
        body.data ?: throw IllegalStateException("订单信息为空")
    }

    suspend fun fetchTiers(): NetworkResult<List<BillingTier>> = safeApiCall {
        Log.i(TAG, "[fetchTiers] GET /api/v1/billing/plans start")
        val response = billingApiService.listTiers(BILLING_PLATFORM_ANDROID)
        Log.i(
            TAG,
            "[fetchTiers] http=${response.code()} ok=${response.isSuccessful}",
        )
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val body = response.body() ?: throw IllegalStateException("响应体为空")
        // A null list is logged as count 0, and after a 200 code it is returned as an empty list
        // instead of an error.
        val dataCount = body.data?.size ?: 0
        Log.i(
            TAG,
            "[fetchTiers] bizCode=${body.code} message=${body.message} dataCount=$dataCount",
        )
        if (body.code != 200) {
            throw IllegalStateException(body.message)
        }
        body.data ?: emptyList()
    }

    suspend fun validateCouponCode(code: String): NetworkResult<CouponValidationResult> = safeApiCall {
        val response = billingApiService.validateChannelCode(code)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val body = response.body() ?: throw IllegalStateException("响应体为空")
        if (body.code != 200) {
            throw IllegalStateException(body.message)
        }
        val data = body.data
        // A null data payload counts as invalid.
        val valid = data?.valid == true
        val message = resolveCouponMessage(valid, data?.text)
        // A missing percent becomes 100 and values are clamped into 1..100, so 0 becomes 1 and 150
        // becomes 100; invalid codes are then forced to 100.
        val discountPercent = (data?.discountPercent ?: 100).coerceIn(1, 100)
        val partnerOfferRevision = if (valid) {
            data?.partnerOfferRevision.orEmpty().trim()
        } else {
            ""
        }
        CouponValidationResult(
            valid = valid,
            message = message,
            discountPercent = if (valid) discountPercent else 100,
            partnerOfferRevision = partnerOfferRevision,
        )
    }

    companion object {
        private const val TAG = "BillingRepository"
        private const val BILLING_PLATFORM_ANDROID = "android"
        /**
         * Sixty seconds; an entry whose age reaches this value is refetched.
         */
        private const val ORDINARY_SUBSCRIPTION_CACHE_TTL_MS = 60_000L
        const val PAY_CHANNEL_ALIPAY_APP = "alipay_app"
        const val PAY_CHANNEL_WECHAT_APP = "wechat_app"

        /**
         * A valid code yields an empty message. An invalid one yields the trimmed server text, or
         * the fixed fallback when that text is null or blank.
         */
        fun resolveCouponMessage(valid: Boolean, message: String?): String {
            if (valid) return ""
            return message?.trim()?.takeIf { it.isNotEmpty() } ?: "体验码无效，请检查后重试"
        }
    }
}
