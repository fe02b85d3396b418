/*
 * Loads a forum user's profile and follows or unfollows that user. Each call runs inside
 * BaseRepository's safeApiCall, which turns the outcome into a NetworkResult. unwrapForumData
 * throws on an HTTP failure, a non-2xx business code or null data, and safeApiCall receives that
 * throw.
 */
package com.tortelix.bridavik.repository.forum

import com.tortelix.bridavik.data.forum.dto.ForumFollowResponseDto
import com.tortelix.bridavik.data.forum.dto.ForumUserProfileDto
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ForumFollowRepository @Inject constructor(
    private val forumApiService: ForumApiService,
    networkErrorHandler: NetworkErrorHandler,
) : BaseRepository(networkErrorHandler) {

    suspend fun getUserProfile(userId: Long): NetworkResult<ForumUserProfileDto> =
        safeApiCall {
            // The profile data comes from a response that passed every check in unwrapForumData.
            forumApiService.getUserProfile(userId).unwrapForumData()
        }

    /**
     * Follow and unfollow return the same DTO type, so callers handle both results the same way.
     */
    suspend fun followUser(userId: Long): NetworkResult<ForumFollowResponseDto> =
        safeApiCall {
            forumApiService.followUser(userId).unwrapForumData()
        }

    suspend fun unfollowUser(userId: Long): NetworkResult<ForumFollowResponseDto> =
        safeApiCall {
            forumApiService.unfollowUser(userId).unwrapForumData()
        }
}
