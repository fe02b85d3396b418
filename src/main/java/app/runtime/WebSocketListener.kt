package app.runtime

/**
 * Receives events of a WebSocket; the handlers do nothing unless overridden.
 */
abstract class WebSocketListener {
    /**
     * Called when [bytes] arrive on [webSocket].
     */
    open fun onMessage(webSocket: okhttp3.WebSocket, bytes: okio.ByteString) {
    }
}
