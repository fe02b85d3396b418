/*
 * Builds the script that forwards a page's completion event to the native bridge, after checking
 * the event name and token against strict patterns.
 */
package com.tortelix.bridavik.ui.features.games.player

object LocalGameCompletionContract {
    const val BRIDGE_NAME: String = "QuittrGameCompletion"

    private val EVENT_NAME = Regex("^[a-z0-9:-]{1,64}$")
    private val TOKEN = Regex("^[0-9a-f-]{36}$")

    fun listenerScript(eventName: String, token: String): String {
        require(eventName.matches(EVENT_NAME)) { "invalid game completion event" }
        require(token.matches(TOKEN)) { "invalid game completion token" }
        // Checked values cannot hold quotes, so the inserted text keeps the script well formed;
        // once: true stops repeat calls.
        return """
            window.addEventListener('$eventName', function () {
                window.$BRIDGE_NAME.completed('$token');
            }, { once: true });
        """.trimIndent()
    }
}
