/*
 * Builds an Im2WsSenderDto for the current user from the injected id, nickname and profile
 * sources, treating a missing nickname or avatar as null.
 */
package com.tortelix.bridavik.data.im2.repository

import com.tortelix.bridavik.data.im2.remote.dto.Im2WsSenderDto
import com.tortelix.bridavik.repository.UserProfileDataStore
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2CurrentUserIdProvider
import com.tortelix.bridavik.utils.security.UserNicknameProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class Im2LocalSenderProvider @Inject constructor(
    private val currentUserIdProvider: Im2CurrentUserIdProvider,
    private val userNicknameProvider: UserNicknameProvider,
    private val userProfileDataStore: UserProfileDataStore
) {
    suspend fun getSender(): Im2WsSenderDto {
        val currentUserId = currentUserIdProvider.getCurrentUserId()
        // A blank nickname or any exception from the provider becomes null instead of failing the
        // call, while errors from getCurrentUserId above still propagate.
        val nikeName = runCatching { userNicknameProvider.getUserNickname().takeIf { it.isNotBlank() } }
            .getOrNull()
        // first() suspends until the profile flow emits once; a blank avatar or a thrown error
        // likewise yields null.
        val avatar = runCatching { userProfileDataStore.userProfileFlow.first().avatar.takeIf { it.isNotBlank() } }
            .getOrNull()
        return Im2WsSenderDto(
            currentUserId,
            nikeName,
            avatar,
            null
        )
    }
}
