/*
 * Immutable value recording one scheduled operation for a user's instance, with its expected
 * version, status text and scheduled, created and updated times.
 */
package com.tortelix.bridavik.database.entities

data class ProactiveScheduleIntentEntity(
    val userId: String,
    val instanceId: String,
    val expectedVersion: Long,
    val operation: String,
    val scheduledAt: Long,
    val status: String,
    val createdAt: Long,
    val updatedAt: Long,
)
