package com.tortelix.bridavik.ui.features.auth.navigation

import java.util.UUID

/**
 * App 内普通注册可信会话。
 */
data class SignupFlowSession(
    val flowId: String = UUID.randomUUID().toString(),
    val stage: SignupStage,
    val paywallEntry: String
)
