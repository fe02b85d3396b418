/*
 * Runs an install lookup and forwards any non-null code to receiveInstallResult; cancellation
 * propagates, other failures are dropped.
 */
package com.tortelix.bridavik.domain.auth

import java.util.concurrent.CancellationException

internal suspend fun OnboardingChannelSelection.runInstallLookup(
    lookup: suspend () -> String?,
) {
    val code = try {
        lookup()
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (ignored: Exception) {
        // 查询失败时忽略结果。
        null
    }
    if (code != null) receiveInstallResult(code)
}
