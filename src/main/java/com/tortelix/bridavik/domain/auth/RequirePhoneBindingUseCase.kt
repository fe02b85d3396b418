/*
 * Decides whether the signed-in user may proceed, based on a bound phone number. A blank stored
 * user id fails at once, and a cached bound flag returns early. Otherwise the server profile is
 * fetched, and its answer is cached per user id before being mapped to a result.
 */
package com.tortelix.bridavik.domain.auth

import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import javax.inject.Inject

class RequirePhoneBindingUseCase @Inject constructor(
    private val appPreferences: AppPreferences,
    private val authRepository: AuthRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences
) : PhoneBindingGate {

    override suspend operator fun invoke(): PhoneBindingGateResult {
        val userId = encryptedUserPreferences.getUserId()
        if (userId.isBlank()) {
            return PhoneBindingGateResult.CheckFailed("请先登录后再发布内容")
        }

        // A true cached flag skips the network; any other answer falls through to the server
        // query.
        if (appPreferences.isPhoneBound(userId)) {
            return PhoneBindingGateResult.Allowed
        }

        return when (val result = authRepository.getCurrentUserDetail()) {
            is NetworkResult.Success -> {
                // A missing profile or null phoneBound counts as unbound, and that false is cached
                // too.
                val bound = result.data.userProfile?.phoneBound == true
                appPreferences.setPhoneBound(userId, bound)
                if (bound) PhoneBindingGateResult.Allowed else PhoneBindingGateResult.NeedsBinding
            }

            is NetworkResult.Error -> {
                // Server error text wins; blank text falls back to the fixed retry message.
                val message = result.error.userMessage.ifBlank { "无法确认手机号绑定状态，请稍后重试" }
                PhoneBindingGateResult.CheckFailed(message)
            }

            // Loading is no final answer, so it is reported as a failed check.
            NetworkResult.Loading -> PhoneBindingGateResult.CheckFailed("无法确认手机号绑定状态，请稍后重试")
        }
    }
}
