/*
 * Trims the provider's code, keeps only letters and digits, and returns it only if exactly four
 * remain, so " a-b1 2" becomes "ab12" while a null input gives null.
 */
package com.tortelix.bridavik.domain.auth

import java.util.concurrent.CancellationException

suspend fun resolveChannelCodeForPayload(
    provider: suspend () -> String?
): String? = runCatching { provider() }
    .map { raw ->
        raw.orEmpty().trim()
            .filter { it.isLetterOrDigit() }
            .takeIf { it.length == 4 }
    }
    .onFailure { error ->
        // Only ordinary exceptions yield null; cancellation and errors propagate
        if (error is CancellationException || error !is Exception) throw error
    }
    .getOrNull()
