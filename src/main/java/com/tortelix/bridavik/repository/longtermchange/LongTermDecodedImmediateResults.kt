/*
 * Three integer tallies named relieved, stillUrge and unknown.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedImmediateResults(
    val relieved: Int,
    val stillUrge: Int,
    val unknown: Int,
)
