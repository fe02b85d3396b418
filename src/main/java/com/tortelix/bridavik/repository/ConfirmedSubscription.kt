/*
 * Pairs a user id with whether their subscription is active.
 */
package com.tortelix.bridavik.repository

data class ConfirmedSubscription(
    val userId: String,
    val isActive: Boolean
)
