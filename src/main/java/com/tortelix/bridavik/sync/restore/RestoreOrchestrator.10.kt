package com.tortelix.bridavik.sync.restore

import javax.inject.Singleton

/**
 * One instance per injector; the class itself holds no state.
 */
@Singleton
class RestoreOrchestrator {
        /** 绑定到某个 session 的快照。 */
        data class RestoreSession(
            val userId: String,
            val sessionId: String,
            val token: String,
            var epoch: Long,
        )
    }
