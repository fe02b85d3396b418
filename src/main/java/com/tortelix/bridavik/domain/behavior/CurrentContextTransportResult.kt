/*
 * Three outcomes of a context transport call: accepted with a result, rejected with a code, or
 * unavailable.
 */
package com.tortelix.bridavik.domain.behavior

sealed interface CurrentContextTransportResult {
    data class Accepted(val result: CurrentContextResult) : CurrentContextTransportResult
    data class Rejected(val code: String) : CurrentContextTransportResult
    /**
     * A single object, since an unavailable outcome carries no data.
     */
    data object Unavailable : CurrentContextTransportResult
}
