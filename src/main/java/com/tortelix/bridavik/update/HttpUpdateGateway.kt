/*
 * Asks the update server, through the Retrofit UpdateApi, what to do for this build and turns the
 * reply into an UpdateDecision. Transport errors, HTTP errors and bad payloads are rethrown as
 * UpdateCheckException, each with its own reason.
 */
package com.tortelix.bridavik.update

import android.os.Build
import com.tortelix.bridavik.BuildConfig
import retrofit2.HttpException
import java.io.IOException

/**
 * installSource defaults to the official-website label. Both lambdas are evaluated on every check.
 */
internal class HttpUpdateGateway(
    private val api: UpdateApi,
    private val installationHash: () -> String,
    private val installSource: () -> String = { "official_website" },
) : UpdateGateway {
    override suspend fun check(): UpdateDecision {
        val response =
            try {
                // The package and version fields are this build's own, from BuildConfig.
                api.check(
                        UpdateCheckRequest(
                            packageName = BuildConfig.APPLICATION_ID,
                            currentVersionCode = BuildConfig.VERSION_CODE.toLong(),
                            currentVersionName = BuildConfig.VERSION_NAME,
                            channel = "official",
                            installSource = installSource(),
                            installationHash = installationHash(),
                            androidSdk = Build.VERSION.SDK_INT,
                        ),
                )
            } catch (exception: IOException) {
                throw UpdateCheckException(UpdateCheckFailureReason.NETWORK, cause = exception)
            } catch (exception: HttpException) {
                // Any status in 500..599 counts as a server error and every other status as a
                // client error. For example, 503 gives SERVER_5XX and 404 gives CLIENT_4XX, and
                // the status is kept in httpStatus.
                val reason =
                    if (exception.code() in 500..599) {
                        UpdateCheckFailureReason.SERVER_5XX
                    } else {
                        UpdateCheckFailureReason.CLIENT_4XX
                    }
                throw UpdateCheckException(reason, httpStatus = exception.code(), cause = exception)
            }
        // checkNotNull and error both throw IllegalStateException. So a missing release or an
        // unknown decision string becomes INVALID_RESPONSE, as does any such exception from the
        // mapping helpers.
        return try {
            when (response.decision) {
                "none" -> UpdateDecision.None
                "optional" ->
                    UpdateDecision.Optional(
                        checkNotNull(response.release?.let(HttpUpdateGatewayKt::toDomain)) { "optional decision is missing release" },
                    )
                "required" ->
                    UpdateDecision.Required(
                        checkNotNull(response.release?.let(HttpUpdateGatewayKt::toDomain)) { "required decision is missing release" },
                    )
                "store_redirect" -> HttpUpdateGatewayKt.toLegacyArtifactDecision(response)
                else -> error("unsupported update decision: ${response.decision}")
            }
        } catch (exception: IllegalStateException) {
            throw UpdateCheckException(
                UpdateCheckFailureReason.INVALID_RESPONSE,
                cause = exception,
            )
        }
    }
}
