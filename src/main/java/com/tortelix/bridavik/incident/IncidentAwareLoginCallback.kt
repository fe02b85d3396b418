/*
 * Wraps a LoginCallback so QQ login attempts are reported to an IncidentEvidenceReporter, then
 * forwards each callback to the delegate. onStart opens an attempt for QQ only, and success, error
 * and cancel map to an outcome that finish closes. Reporter failures are swallowed, so they never
 * block the delegate.
 */
package com.tortelix.bridavik.incident

import com.tortelix.bridavik.utils.LoginCallback
import com.tortelix.bridavik.utils.LoginPlatform
import com.tortelix.bridavik.utils.LoginResult
import java.io.IOException

class IncidentAwareLoginCallback(
    private val reporter: IncidentEvidenceReporter,
    private val delegate: LoginCallback,
) : LoginCallback {
    /**
     * Null when no QQ attempt is open or starting it threw, and finish then reports nothing.
     */
    private var attempt: IncidentAttempt? = null

    override fun onStart(platform: LoginPlatform) {
        if (platform == LoginPlatform.QQ) {
            attempt = runCatching {
                reporter.started(IncidentCatalog.QQ_AUTHORIZE)
            }.getOrNull()
        }
        delegate.onStart(platform)
    }

    override fun onSuccess(result: LoginResult) {
        val openId = result.openId
        val accessToken = result.accessToken
        // A success that lacks openId or accessToken is still recorded as a failure.
        val outcome = if (openId.isNullOrBlank() || accessToken.isNullOrBlank()) {
            IncidentOutcome.Failed(IncidentFailureReason.CREDENTIAL_MISSING)
        } else {
            IncidentOutcome.Succeeded
        }
        finish(outcome)
        delegate.onSuccess(result)
    }

    override fun onError(platform: LoginPlatform, error: Throwable?) {
        // Only IOException counts as a network failure; any other error, including null, counts as
        // an authorization failure.
        val reason = if (error is IOException) {
            IncidentFailureReason.NETWORK_FAILED
        } else {
            IncidentFailureReason.AUTHORIZATION_FAILED
        }
        finish(
            outcome = IncidentOutcome.Failed(reason),
            diagnostic = error?.let {
                IncidentDiagnostic(
                    errorDomain = "qq.authorize",
                    errorCode = toStableDiagnosticCodeOrNull(it.javaClass.simpleName),
                )
            },
        )
        delegate.onError(platform, error)
    }

    override fun onCancel(platform: LoginPlatform) {
        finish(IncidentOutcome.Cancelled)
        delegate.onCancel(platform)
    }

    private fun finish(
        outcome: IncidentOutcome,
        diagnostic: IncidentDiagnostic? = null,
    ) {
        val active = attempt ?: return
        // Cleared before reporting so a second terminal callback cannot report the same attempt
        // again.
        attempt = null
        runCatching {
            reporter.finished(active, outcome, diagnostic)
        }
    }

    /**
     * Keeps letters, digits and allowed separators, caps the result at 64 characters and returns
     * null if nothing visible remains, e.g. an empty class name.
     */
    private fun toStableDiagnosticCodeOrNull(value: String): String? =
        value.filter { it.isLetterOrDigit() || it in allowedCodeSeparators }
            .replace(" ", "_")
            .take(64)
            .takeIf { it.isNotBlank() }
    companion object {
        private const val allowedCodeSeparators = ". _:/-"
    }
}
