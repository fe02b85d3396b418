/*
 * Resolves a direct link to a code, then, under the mutex, stores it in the candidate only if the
 * candidate is unchanged and the channel can be identified.
 */
package com.tortelix.bridavik.domain.auth

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

internal suspend fun OnboardingChannelSelection.runDirectLookup(
    lookup: suspend (String) -> String?,
    link: String,
    current: OnboardingChannelSelection.Candidate,
) {
    // Null results and non-cancellation failures both yield an empty code.
    val resolved = try {
        lookup(link).orEmpty()
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (ignored: Exception) {
        ""
    }
    mutex.withLock {
        val channel = readableSelection()
        // 等待查询期间候选可能已变化；旧结果不能覆盖新的输入。
        if (candidate.value == current && channel != null && canIdentify(channel)) {
            candidate.value = current.copy(code = resolved)
            pendingDirectLink = null
            reportCandidate(channel)
        }
    }
}
