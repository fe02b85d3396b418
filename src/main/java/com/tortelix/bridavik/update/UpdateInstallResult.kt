/*
 * Four install outcomes; only Failure carries data, an error code and a retryable flag.
 */
package com.tortelix.bridavik.update

sealed interface UpdateInstallResult {
    data object UserActionStarted : UpdateInstallResult
    data object Success : UpdateInstallResult
    data object Cancelled : UpdateInstallResult
    data class Failure(val code: String, val retryable: Boolean) : UpdateInstallResult
}
