/*
 * Pure helpers for the optional four-character channel code: normalizing raw input, picking a
 * prefill, splitting the value into box cells, and choosing the message that blocks submission.
 * The format rule lives in isOptionalChannelCodeValid, and every helper here that checks format
 * calls it, so they agree.
 */
package com.tortelix.bridavik.ui.features.auth.screens.register

import com.tortelix.bridavik.domain.auth.ChannelStepDecision
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection
import com.tortelix.bridavik.ui.features.auth.screens.isOptionalChannelCodeValid
import java.io.IOException

private const val CHANNEL_CODE_LENGTH = 4
private const val CHANNEL_CODE_PARTIAL_WARNING = "渠道码需为4位，或留空"

/**
 * Keeps only letters and digits, then the first four: " a-b 1c2d" becomes "ab1c". Kotlin's
 * isLetterOrDigit also accepts non-Latin letters.
 */
internal fun normalizeRegisterChannelCode(raw: String): String = raw
    .filter(Char::isLetterOrDigit)
    .take(CHANNEL_CODE_LENGTH)

/**
 * A stored code is trimmed and normalized, and becomes empty if the format check rejects it.
 */
internal fun prefilledRegisterChannelCode(stored: String): String =
    normalizeRegisterChannelCode(stored.trim())
        .takeIf(::isOptionalChannelCodeValid)
        .orEmpty()

internal fun registerChannelCodeWarning(value: String): String? = when {
    isOptionalChannelCodeValid(value) -> null
    else -> CHANNEL_CODE_PARTIAL_WARNING
}

internal suspend fun resolveRegisterChannelPrefill(
    selection: OnboardingChannelSelection,
    readPrefilledCode: suspend () -> String,
): String {
    // A disabled selection returns empty before any step is entered or storage is read. An
    // Automatic code is returned unnormalized. An IOException from either source gives empty,
    // while other exceptions propagate.
    if (!selection.isEnabled) return ""
    return try {
        when (val decision = selection.enterChannelStep()) {
            is ChannelStepDecision.Automatic -> decision.code
            ChannelStepDecision.Manual -> prefilledRegisterChannelCode(readPrefilledCode())
        }
    } catch (e: IOException) {
        ""
    }
}

/**
 * Always four entries, so "ab" gives "a", "b" and two empty cells, and any characters past the
 * fourth are ignored.
 */
internal fun registerChannelCodeCells(value: String): List<String> =
    List(CHANNEL_CODE_LENGTH) { index -> value.getOrNull(index)?.toString().orEmpty() }

/**
 * The first match wins: a format failure, then a server rejection, then a pending check. Valid and
 * Idle hints never block.
 */
internal fun registerChannelCodeBlockingMessage(
    value: String,
    hint: ChannelCodeValidationHint,
): String? = when {
    !isOptionalChannelCodeValid(value) -> CHANNEL_CODE_PARTIAL_WARNING
    value.isNotEmpty() && hint is ChannelCodeValidationHint.Invalid -> hint.message
    value.isNotEmpty() && hint is ChannelCodeValidationHint.Validating -> "渠道码校验中，请稍候"
    else -> null
}
