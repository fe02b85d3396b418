/*
 * Pairs a stored check-in day row with whether the write created it.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopamineCheckinDay

data class CheckinDayWriteResult(val row: DopamineCheckinDay, val created: Boolean)
