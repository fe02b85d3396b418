/*
 * Models each stage of checking for, downloading and installing an app update as one sealed set of
 * states, so a when over UpdateState can cover every case. States reached once a release is found
 * carry that UpdateRelease.
 */
package com.tortelix.bridavik.update

sealed interface UpdateState {
    data object Idle : UpdateState
    data class Checking(val manual: Boolean) : UpdateState
    data class NoUpdate(val manual: Boolean) : UpdateState
    /**
     * The defaults let a failure before any release is known be built from manual and retryable
     * alone.
     */
    data class Failed(
        val manual: Boolean,
        val retryable: Boolean,
        val code: String = "update_check_failed",
        val release: UpdateRelease? = null,
        val required: Boolean = false,
    ) : UpdateState
    data class OptionalAvailable(val release: UpdateRelease, val manual: Boolean) : UpdateState
    data class RequiredAvailable(val release: UpdateRelease) : UpdateState
    /**
     * The required flag defaults to false, as in the two installer states below.
     */
    data class MobileDataConfirmation(
        val release: UpdateRelease,
        val required: Boolean = false,
    ) : UpdateState
    data class Downloading(
        val release: UpdateRelease,
        val downloadedBytes: Long,
        val totalBytes: Long,
    ) : UpdateState
    data class Verifying(val release: UpdateRelease) : UpdateState
    data class InstallerPermissionRequired(
        val release: UpdateRelease,
        val required: Boolean = false,
    ) : UpdateState
    data class InstallerLaunched(
        val release: UpdateRelease,
        val required: Boolean = false,
    ) : UpdateState
    data class Installed(val release: UpdateRelease) : UpdateState
}
