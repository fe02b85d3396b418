/*
 * Suspends until the next WeChat pay result is received from the shared bus.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import com.tortelix.bridavik.utils.pay.WeChatPayResult
import com.tortelix.bridavik.utils.pay.WeChatPayResultBus

internal suspend fun awaitWechatResult(): WeChatPayResult =
    WeChatPayResultBus.events.receive()
