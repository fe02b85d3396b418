/*
 * Implements an update platform that can perform no update: download always throws and install
 * always returns a retryable update_platform_unavailable failure, while mobile-data confirmation
 * is never required and verify, the settings screens and exit do nothing.
 */
package com.tortelix.bridavik.update

internal object NoUpdatePlatform : UpdatePlatform {
    override fun requiresMobileDataConfirmation(release: UpdateRelease): Boolean = false

    override suspend fun download(release: UpdateRelease, progress: (Long, Long?) -> Unit): DownloadedUpdateArtifact =
        throw UpdateOperationException("update_platform_unavailable", retryable = true)

    override suspend fun verify(artifact: DownloadedUpdateArtifact, release: UpdateRelease) = Unit

    override suspend fun install(
        artifact: DownloadedUpdateArtifact,
        release: UpdateRelease,
        onSessionCommitted: () -> Unit
    ): UpdateInstallResult = UpdateInstallResult.Failure("update_platform_unavailable", retryable = true)

    override fun openInstallerPermission() = Unit

    override fun openNetworkSettings() = Unit

    override fun exitApp() = Unit
}
