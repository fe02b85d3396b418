/*
 * Carries either a Success value or a classified Failure, which can be flagged suppressed.
 */
package com.tortelix.bridavik.sync.operation

/** 同步操作的统一结果：成功值或已分类的失败。 */
sealed interface SyncOperationOutcome<out T> {
    data class Success<T>(val value: T) : SyncOperationOutcome<T>

    data class Failure(
        val failure: SyncOperationFailure,
        val suppressed: Boolean = false
    ) : SyncOperationOutcome<Nothing>
}
