/*
 * Keeps the latest blocked UIDs as a volatile copy, so later edits to the caller's list don't show
 * through.
 */
package com.tortelix.bridavik.service.vpn

internal class InMemoryAppPolicyStore {

    @Volatile
    private var blockedUids: List<Int> = emptyList()

    fun update(uids: List<Int>) {
        blockedUids = uids.toList()
    }

    fun clear() {
        blockedUids = emptyList()
    }

}
