package app.runtime

/**
 * Receives events of a WebSocket; the handlers do nothing unless overridden.
 */
abstract class WebSocketListener {
    /**
     * Called when [bytes] arrive on [webSocket].
     */
    open fun onMessage(webSocket: af.w0_2, bytes: qf.l_2) {
    }
}
