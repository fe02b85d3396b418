package com.tortelix.bridavik.data.im2.remote.ws

private const val HTTP_UNAUTHORIZED = 401

private const val HTTP_FORBIDDEN = 403

/**
 * Order matters: a 1000 close is always NORMAL_CLOSE, and a reason containing "timeout" wins over
 * auth codes, so 1008 with "timeout" gives READ_TIMEOUT.
 */
fun classifyIm2CloseReason(code: Int, reason: String): Im2WsCloseReason = when {
    code == 1000 -> Im2WsCloseReason.NORMAL_CLOSE
    reason.contains("timeout", ignoreCase = true) -> Im2WsCloseReason.READ_TIMEOUT
    code == 1008 || code == 4001 || code == 4003 -> Im2WsCloseReason.AUTH_FAILED
    else -> Im2WsCloseReason.ABNORMAL_CLOSE
}

fun im2StateAfterClose(code: Int, reason: String): Im2WsConnectionState {
    return when {
        // Exact, case-sensitive reason match; any other 1008 reason falls to DISCONNECTED.
        code == 1008 && reason == "session revoked" -> Im2WsConnectionState.AUTH_FAILED
        code == 1008 && reason == "session expired or revoked" ->
            Im2WsConnectionState.AUTH_REFRESH_REQUIRED
        else -> Im2WsConnectionState.DISCONNECTED
    }
}

/**
 * Null (no HTTP response) and any code besides 401/403 give FAILED.
 */
fun im2StateAfterHandshakeFailure(httpCode: Int?): Im2WsConnectionState = when (httpCode) {
    HTTP_UNAUTHORIZED -> Im2WsConnectionState.AUTH_REFRESH_REQUIRED
    HTTP_FORBIDDEN -> Im2WsConnectionState.AUTH_FAILED
    else -> Im2WsConnectionState.FAILED
}
