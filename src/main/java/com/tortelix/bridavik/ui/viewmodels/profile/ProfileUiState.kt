/*
 * Profile screen states: loading, loaded profile data, an error message, a rate limit with seconds
 * remaining, and an update or avatar upload in progress.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.network.api.UserProfileData

sealed class ProfileUiState {
    object Loading : ProfileUiState()
    data class Success(val data: UserProfileData) : ProfileUiState()
    data class Error(val message: String) : ProfileUiState()
    data class RateLimited(val remainingSeconds: Int) : ProfileUiState()
    object Updating : ProfileUiState()
    object UploadingAvatar : ProfileUiState()
}
