/*
 * Forwards to the repository's getChannelCode, and a null result passes through unchanged.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import com.tortelix.bridavik.repository.UserPreferencesRepository

/** 读取已保存的渠道码。 */
private suspend fun resolveChannelCode(
    userPreferencesRepository: UserPreferencesRepository
): String? {
    return userPreferencesRepository.getChannelCode()
}
