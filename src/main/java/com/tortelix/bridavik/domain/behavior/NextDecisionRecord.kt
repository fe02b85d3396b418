/*
 * Pairs a decision instance with its current state as one immutable value.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionRecord(val instance: NextDecisionInstance, val state: NextDecisionState)
