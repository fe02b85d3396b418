package com.tortelix.bridavik.analytics.queue

/**
 * Both with* methods take a block and are generic in the result type T.
 */
interface AnalyticsUploadGate {
    suspend fun blockUploads()

    suspend fun clearQueue()

    fun unblockUploads()

    fun uploadsBlocked(): Boolean

    suspend fun <T> withStorageWrite(block: suspend () -> T): T?

    suspend fun <T> withUploadPermit(block: suspend () -> T): T?
}
