/*
 * An exception that carries a SyncOperationFailure and uses its message.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.sync.operation.SyncOperationFailure

internal class RestoreBehaviorException(
    val failure: SyncOperationFailure
) : Exception(failure.message)
