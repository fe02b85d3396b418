/*
 * Wraps a SyncOperationFailure so it can be thrown, reusing the failure's message as the exception
 * message.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.sync.operation.SyncOperationFailure

class SyncOperationException(
    val failure: SyncOperationFailure,
) : Exception(failure.message)
