/*
 * Converts profile payloads from two network types into AuthRepository.UserProfile and chooses
 * which avatar string to keep. Both toAuthUserProfile functions copy the same fields by name. Both
 * withPreferredAvatar functions apply one shared rule to their own type. Calling
 * withPreferredAvatar before toAuthUserProfile puts the chosen value into the avatar field of the
 * result.
 */
package com.tortelix.bridavik.repository.user

import com.tortelix.bridavik.network.api.AppBootstrapProfileData
import com.tortelix.bridavik.network.api.UserProfileData
import com.tortelix.bridavik.network.repository.AuthRepository

/**
 * Each field is passed through unchanged, so null or blank values from the payload reach the
 * UserProfile as they are.
 */
fun UserProfileData.toAuthUserProfile(): AuthRepository.UserProfile =
    AuthRepository.UserProfile(
        userId = userId,
        nickName = nickName,
        biography = biography,
        age = age,
        birthday = birthday,
        gender = gender,
        location = location,
        avatar = avatar,
        avatarUrl = avatarUrl,
        protectedAvatarUrl = protectedAvatarUrl,
        protectedUrlExpiresAt = protectedUrlExpiresAt,
        healthValue = healthValue,
        pornFreeUninterrupted = pornFreeUninterrupted,
        pornFreeTotal = pornFreeTotal,
        masturbationFreeUninterrupted = masturbationFreeUninterrupted,
        masturbationFreeTotal = masturbationFreeTotal,
        phoneBound = phoneBound,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

/**
 * avatar becomes the first non-blank value of protectedAvatarUrl, then avatarUrl, and otherwise
 * keeps its current value. For example, protectedAvatarUrl "" and avatarUrl "a.png" give avatar
 * "a.png". copy leaves every other field as it was.
 */
fun UserProfileData.withPreferredAvatar(): UserProfileData =
    copy(avatar = protectedAvatarUrl?.takeIf { it.isNotBlank() }
        ?: avatarUrl?.takeIf { it.isNotBlank() }
        ?: avatar)

/**
 * Uses the same order as the UserProfileData version, so the two must be changed together to give
 * matching results.
 */
fun AppBootstrapProfileData.withPreferredAvatar(): AppBootstrapProfileData =
    copy(avatar = protectedAvatarUrl?.takeIf { it.isNotBlank() }
        ?: avatarUrl?.takeIf { it.isNotBlank() }
        ?: avatar)

/**
 * Mirrors the UserProfileData mapping field for field.
 */
fun AppBootstrapProfileData.toAuthUserProfile(): AuthRepository.UserProfile =
    AuthRepository.UserProfile(
        userId = userId,
        nickName = nickName,
        biography = biography,
        age = age,
        birthday = birthday,
        gender = gender,
        location = location,
        avatar = avatar,
        avatarUrl = avatarUrl,
        protectedAvatarUrl = protectedAvatarUrl,
        protectedUrlExpiresAt = protectedUrlExpiresAt,
        healthValue = healthValue,
        pornFreeUninterrupted = pornFreeUninterrupted,
        pornFreeTotal = pornFreeTotal,
        masturbationFreeUninterrupted = masturbationFreeUninterrupted,
        masturbationFreeTotal = masturbationFreeTotal,
        phoneBound = phoneBound,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
