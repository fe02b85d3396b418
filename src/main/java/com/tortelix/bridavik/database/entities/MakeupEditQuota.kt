/*
 * Immutable value record of a user, a year-month and a target date; equality compares all three
 * fields.
 */
package com.tortelix.bridavik.database.entities

data class MakeupEditQuota(
    val userId: String,
    val yearMonth: String,
    val targetDate: String,
)
