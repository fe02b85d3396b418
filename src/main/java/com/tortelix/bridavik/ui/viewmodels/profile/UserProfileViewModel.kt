/*
 * Exposes the stored user profile and records early-rise check-ins for the current user. getUserId
 * reads the first profile value and returns an empty string on failure.
 * markEarlyRiseAndGetTotalCount skips the check-in for an empty or "0" id, then marks and counts
 * through the repository.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import android.util.Log

import androidx.lifecycle.ViewModel

import com.tortelix.bridavik.repository.EarlyRiseCheckinRepository
import com.tortelix.bridavik.repository.UserProfileDataStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.first

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    private val userProfileDataStore: UserProfileDataStore,
    private val earlyRiseRepository: EarlyRiseCheckinRepository
) : ViewModel() {

    val userProfile = userProfileDataStore.userProfileFlow

    suspend fun getUserId(): String {
        return try {
            // first() takes only the current profile value, not later updates.
            userProfileDataStore.userProfileFlow.first().userId.toString()
        } catch (e: Exception) {
            Log.e("UserProfileViewModel", "getUserId() 执行失败", e)
            ""
        }
    }

    suspend fun markEarlyRiseAndGetTotalCount(): Int {
        return try {
            val userId = getUserId()
            // Returns 0 without calling the repository when no usable id is available.
            if (userId.isEmpty() || userId == "0") {
                Log.w("UserProfileViewModel", "getUserId返回空或0，跳过早起打卡")
                return 0
            }
            // mark is called before countTotal, so the count is read after this check-in is
            // recorded.
            earlyRiseRepository.mark(userId)
            earlyRiseRepository.countTotal(userId)
        } catch (e: Exception) {
            Log.e("UserProfileViewModel", "markEarlyRiseAndGetTotalCount() 执行失败", e)
            // Failures are logged and rethrown, unlike getUserId, which returns an empty string
            // instead.
            throw e
        }
    }

    suspend fun updateHealthValue(healthValue: Int): Boolean {
        return userProfileDataStore.updateHealthValue(healthValue)
    }
}
