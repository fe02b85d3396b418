/*
 * Turns one transport outcome for an outbox request into a Finish plan through decide, which sends
 * each case to retry, terminal or a direct finish. All three paths go through finish, so each plan
 * carries a status string, the HTTP status if there is one, the time of the next attempt and a
 * process result naming the request. Only retry sets nextAttemptAt later than nowMillis, using
 * exponential backoff. The object holds no state.
 */
package com.tortelix.bridavik.repository.behavior

object BehaviorOutboxDeliveryPolicy {
    private const val INITIAL_BACKOFF_MILLIS = 30_000L
    /**
     * Six hours, the longest wait between attempts.
     */
    private const val MAX_BACKOFF_MILLIS = 21_600_000L
    private const val MAX_BACKOFF_EXPONENT = 10
    private val RETRYABLE_HTTP_CODES = setOf(408, 429)

    fun decide(
        requestId: String,
        attempt: Int,
        outcome: BehaviorTransportResult,
        acceptedResults: Set<String>,
        nowMillis: Long,
    ): BehaviorOutboxDeliveryPlan = when (outcome) {
        // An inactive account is retried at once, without backoff.
        BehaviorTransportResult.AccountInactive -> finish(
            "retryable_failed",
            null,
            "account_inactive",
            nowMillis,
            null,
            BehaviorProcessResult.RetryScheduled(requestId),
        )
        BehaviorTransportResult.NetworkFailure -> retry(requestId, attempt, null, "network_error", nowMillis)
        is BehaviorTransportResult.Accepted -> if (outcome.requestResult in acceptedResults) {
            finish("accepted", 200, null, nowMillis, nowMillis, BehaviorProcessResult.Accepted(requestId))
        } else {
            terminal(requestId, "rejected_terminal", 422, "unexpected_request_result", nowMillis)
        }
        is BehaviorTransportResult.HttpFailure -> when {
            // This is checked first, so a 409 ends as conflict rather than as the generic
            // rejection.
            outcome.statusCode == 409 -> terminal(requestId, "conflict", outcome.statusCode, outcome.errorCode, nowMillis)
            outcome.statusCode in RETRYABLE_HTTP_CODES || outcome.statusCode in 500..599 ->
                retry(requestId, attempt, outcome.statusCode, outcome.errorCode, nowMillis)
            else -> terminal(requestId, "rejected_terminal", outcome.statusCode, outcome.errorCode, nowMillis)
        }
    }

    private fun retry(
        requestId: String,
        attempt: Int,
        httpStatus: Int?,
        errorCode: String?,
        nowMillis: Long,
    ): BehaviorOutboxDeliveryPlan.Finish {
        // Attempt 1 or lower gives exponent 0 and a 30 s delay, and attempt 3 gives 120 s. From
        // attempt 11 on, the exponent stays at 10, and 30 s times 1024 is over the cap, so the
        // delay is six hours.
        val exponent = (attempt - 1).coerceAtLeast(0).coerceAtMost(MAX_BACKOFF_EXPONENT)
        val delay = (INITIAL_BACKOFF_MILLIS * (1L shl exponent)).coerceAtMost(MAX_BACKOFF_MILLIS)
        return finish(
            "retryable_failed",
            httpStatus,
            errorCode,
            nowMillis + delay,
            null,
            BehaviorProcessResult.RetryScheduled(requestId),
        )
    }

    private fun terminal(
        requestId: String,
        status: String,
        httpStatus: Int,
        errorCode: String?,
        nowMillis: Long,
    ): BehaviorOutboxDeliveryPlan.Finish = finish(
        status,
        httpStatus,
        errorCode,
        nowMillis,
        null,
        BehaviorProcessResult.Terminal(requestId),
    )

    private fun finish(
        status: String,
        httpStatus: Int?,
        errorCode: String?,
        nextAttemptAt: Long,
        acceptedAt: Long?,
        result: BehaviorProcessResult,
    ) = BehaviorOutboxDeliveryPlan.Finish(
        status,
        httpStatus,
        errorCode,
        nextAttemptAt,
        acceptedAt,
        result,
    )
}
