/*
 * Reads and writes each user's long-term change horizon through AppPreferences, keyed by user id.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.utils.preferences.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLongTermChangeHorizonPreference @Inject constructor(
    private val preferences: AppPreferences
) : LongTermChangeHorizonPreference {

    /**
     * Returns whatever AppPreferences holds for this user, with no range check in this class.
     */
    override fun read(userId: String): Int =
        preferences.getLongTermChangeHorizon(userId)

    override fun write(userId: String, horizon: Int) =
        preferences.setLongTermChangeHorizon(userId, horizon)
}
