package com.tortelix.bridavik.update

/**
 * Only these states allow the optional flow to be dismissed.
 */
private fun UpdateState.canDismissOptionalFlow(): Boolean =
    this is UpdateState.OptionalAvailable ||
        this is UpdateState.MobileDataConfirmation ||
        this is UpdateState.InstallerPermissionRequired ||
        this is UpdateState.InstallerLaunched ||
        this is UpdateState.Failed

/**
 * True only when an optional prompt is showing this exact release.
 */
private fun UpdateState.isVisibleOptionalPromptFor(releaseId: String): Boolean =
    when (this) {
        is UpdateState.OptionalAvailable -> release.releaseId == releaseId
        else -> false
    }

private fun releaseOrNull(decision: UpdateDecision): UpdateRelease? =
    when (decision) {
        UpdateDecision.None -> null
        is UpdateDecision.Optional -> decision.release
        is UpdateDecision.Required -> decision.release
    }

/**
 * These codes match the gateway's server decision strings, apart from "store_redirect".
 */
private fun resultCode(decision: UpdateDecision): String =
    when (decision) {
        UpdateDecision.None -> "none"
        is UpdateDecision.Optional -> "optional"
        is UpdateDecision.Required -> "required"
    }
