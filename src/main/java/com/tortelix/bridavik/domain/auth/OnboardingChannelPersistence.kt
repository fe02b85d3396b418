package com.tortelix.bridavik.domain.auth

/**
 * Both methods are suspend functions.
 */
interface OnboardingChannelPersistence {
    suspend fun read(): StoredOnboardingChannel

    suspend fun writeSelection(channel: StoredOnboardingChannel)
}
