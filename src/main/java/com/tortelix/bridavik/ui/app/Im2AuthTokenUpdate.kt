/*
 * A blank token, including a whitespace-only one, disconnects and clears realtime credentials,
 * while any other token is passed on as an update.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator

internal fun handleIm2AuthToken(
    token: String,
    im2RealtimeCoordinator: Im2RealtimeCoordinator
) {
    if (token.isBlank()) {
        im2RealtimeCoordinator.disconnectAndClearCredentials()
    } else {
        im2RealtimeCoordinator.updateToken(token)
    }
}
