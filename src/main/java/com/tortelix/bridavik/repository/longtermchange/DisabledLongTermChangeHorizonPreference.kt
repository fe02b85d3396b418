/*
 * Horizon preference that does nothing: every read returns 30 for any user, and writes are
 * dropped.
 */
package com.tortelix.bridavik.repository.longtermchange

data object DisabledLongTermChangeHorizonPreference : LongTermChangeHorizonPreference {
    override fun read(userId: String): Int = 30

    override fun write(userId: String, horizon: Int) {
        return
    }
}
