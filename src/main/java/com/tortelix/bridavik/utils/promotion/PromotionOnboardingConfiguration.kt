/*
 * Chooses the onboarding channel code from the backend URL and build flags, and decides whether
 * the link SDK and dynamic codes are on. A code is taken only from the local or pilot setting that
 * matches the backend, and it must then pass a format check.
 */
package com.tortelix.bridavik.utils.promotion

import java.net.URI
import java.net.URISyntaxException

data class PromotionOnboardingConfiguration(
    val channelCode: String,
    val sdkEnabled: Boolean,
    val dynamicCodesEnabled: Boolean = false,
) {
    companion object {
        fun resolve(
            allowLocal: Boolean,
            baseUrl: String,
            localCode: String,
            sdkEnabled: Boolean,
            allowPilot: Boolean,
            pilotCode: String,
            dynamicCodes: Boolean = false,
        ): PromotionOnboardingConfiguration {
            val url = try { URI(baseUrl) } catch (_: URISyntaxException) { null }
            val localBackend = allowLocal && url?.host in listOf("localhost", "127.0.0.1", "10.0.2.2", "[::1]", "::1")
            val pilot = allowPilot && sdkEnabled && isProjectBackend(url)
            val configured = when {
                localBackend -> localCode
                pilot -> pilotCode
                else -> ""
            }
            // The code must be four characters from digits and capitals without I, L and O, and
            // must not be AAAA; anything else becomes empty.
            val code = configured.takeIf { it.matches(Regex("[0-9A-HJ-KM-NP-Z]{4}")) && it != "AAAA" }.orEmpty()
            val codesAllowed = allowLocal || dynamicCodes && (localBackend || pilot)
            // sdkEnabled false always turns the SDK off. For example, with allowLocal false, a
            // pilot backend, code AB12 and no dynamic codes, the result is (AB12, true, false).
            return PromotionOnboardingConfiguration(code, (codesAllowed || code.isNotEmpty()) && sdkEnabled, codesAllowed)
        }

        private fun isProjectBackend(uri: URI?): Boolean = uri?.scheme == "https" &&
            uri.host == "jingxinxueyuan.cn" &&
            uri.userInfo == null &&
            uri.port in listOf(-1, 443) &&
            (uri.rawPath ?: "") in listOf("", "/") &&
            uri.rawQuery == null &&
            uri.rawFragment == null
    }
}
