/*
 * Result of a projection feed request as a sealed set, so a when over it must handle success and
 * each refusal or failure case.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface LongTermProjectionFeedResult {
    data class Success(val batch: LongTermProjectionFeedBatch) : LongTermProjectionFeedResult
    data object Unsupported : LongTermProjectionFeedResult
    /**
     * Apart from Success, only this case carries data: the retry wait in milliseconds.
     */
    data class RateLimited(val retryAfterMillis: Long) : LongTermProjectionFeedResult
    data object InvalidCursor : LongTermProjectionFeedResult
    data object AccountInactive : LongTermProjectionFeedResult
    data object Failure : LongTermProjectionFeedResult
}
