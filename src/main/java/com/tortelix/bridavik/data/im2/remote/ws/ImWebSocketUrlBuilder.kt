/*
 * Turns an HTTP(S) base URL into the IM websocket endpoint by appending a fixed path and switching
 * the scheme to ws or wss.
 */
package com.tortelix.bridavik.data.im2.remote.ws

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object ImWebSocketUrlBuilder {
    fun buildImWebSocketUrl(baseUrl: String): String {
        val http = baseUrl.removeSuffix("/").toHttpUrlOrNull()
            ?: throw IllegalArgumentException("Invalid base url: $baseUrl")
        val ws = http.newBuilder()
            .addPathSegments("api/v1/im/ws")
            .build()
        // Swap the http(s) scheme prefix for the matching ws(s) one
        val scheme = if (ws.isHttps) "wss" else "ws"
        // The scheme is swapped on the string because OkHttp's HttpUrl accepts only http and
        // https.
        val current = "${ws.scheme}://"
        return ws.toString().replaceFirst(current, "$scheme://", ignoreCase = false)
    }
}
