/*
 * Turns each update lifecycle step into an UpdateLifecycle analytics fact and passes it to the
 * recorder. Each call draws a fresh event id and the current installation hash. It copies the
 * release id and version code only when a release is given, and clamps a negative duration to
 * zero. The network label comes from an injected provider when one is set, otherwise from the
 * active connection's transports.
 */
package com.tortelix.bridavik.update

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.tortelix.bridavik.analytics.AnalyticsFact
import com.tortelix.bridavik.analytics.AnalyticsRecorder
import com.tortelix.bridavik.analytics.UpdateLifecycleAnalyticsPayload
import java.util.UUID

class AnalyticsUpdateTelemetry(
    context: Context,
    private val recorder: AnalyticsRecorder,
    private val installationHash: () -> String,
    private val eventIdFactory: () -> String = { newEventId() },
    private val networkTypeProvider: (() -> String)? = null
) : UpdateTelemetry {
    // Null when the service lookup does not yield a ConnectivityManager, in which case networkType
    // reports offline.
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    override fun record(
        stage: String,
        release: UpdateRelease?,
        result: String,
        durationMillis: Long
    ) {
        val installationIdHash = installationHash()
        recorder.record(
            AnalyticsFact.UpdateLifecycle(
                UpdateLifecycleAnalyticsPayload(
                    clientEventId = eventIdFactory(),
                    installationHash = installationIdHash,
                    releaseId = release?.releaseId,
                    versionCode = release?.versionCode,
                    stage = stage,
                    resultCode = result,
                    durationMs = durationMillis.coerceAtLeast(0L),
                    networkType = networkType()
                )
            )
        )
    }

    private fun networkType(): String {
        // An injected provider takes priority over the system lookup entirely.
        networkTypeProvider?.let { return it() }
        // No manager, no active network or no capabilities all give offline.
        val capabilities = connectivity
            ?.let { manager -> manager.activeNetwork?.let(manager::getNetworkCapabilities) }
            ?: return "offline"
        // Checked in this order, so a network reporting both Wi-Fi and cellular transports is
        // labelled wifi.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    private companion object {
        fun newEventId(): String = UUID.randomUUID().toString()
    }
}
