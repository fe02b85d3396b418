package com.tortelix.bridavik.update

import android.os.Build
import retrofit2.HttpException
import java.io.IOException

/**
 * The default matches the fallback AndroidInstallSource uses for unknown installers.
 */
internal class HttpUpdateGateway(
    private val api: UpdateApi,
    private val installationHash: () -> String,
    private val installSource: () -> String = { "official_website" },
) : UpdateGateway {
    override suspend fun check(): UpdateDecision {
        val response =
            try {
                // The package and version fields are fixed literals sent as written, not read from
                // the installed package.
                api.check(
                        UpdateCheckRequest(
                            packageName = "com.tortelix.bridavik",
                            currentVersionCode = 174L,
                            currentVersionName = "1.2.174",
                            channel = "official",
                            installSource = installSource(),
                            installationHash = installationHash(),
                            androidSdk = Build.VERSION.SDK_INT,
                        ),
                )
            } catch (exception: IOException) {
                throw UpdateCheckException(UpdateCheckFailureReason.NETWORK, cause = exception)
            } catch (exception: HttpException) {
                val reason =
                    if (exception.code() in 500..599) {
                        UpdateCheckFailureReason.SERVER_5XX
                    } else {
                        UpdateCheckFailureReason.CLIENT_4XX
                    }
                throw UpdateCheckException(reason, httpStatus = exception.code(), cause = exception)
            }
        // checkNotNull and error both throw IllegalStateException. A missing release or an unknown
        // decision therefore becomes INVALID_RESPONSE.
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
