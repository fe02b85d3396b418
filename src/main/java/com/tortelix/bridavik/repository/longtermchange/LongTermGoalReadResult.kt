/*
 * Closed set of outcomes for reading a long-term goal: only Available carries a goal resource, and
 * the other four cases carry no data.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface LongTermGoalReadResult {
    data class Available(val goal: LongTermGoalResource) : LongTermGoalReadResult
    data object Missing : LongTermGoalReadResult
    data object AccountInactive : LongTermGoalReadResult
    data object Unsupported : LongTermGoalReadResult
    data object Failure : LongTermGoalReadResult
}
