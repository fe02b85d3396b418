/*
 * Models the bootstrap payload that Gson decodes: a server time plus five optional sections, each
 * wrapped in AppBootstrapBlock, with snake_case JSON keys mapped through SerializedName.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * Readers must null-check every field, since a missing section or server_time leaves it null.
 */
data class AppBootstrapData(
    @SerializedName("server_time")
    val serverTime: String?,
    val profile: AppBootstrapBlock<AppBootstrapProfileData>? = null,
    val subscription: AppBootstrapBlock<BillingSubscriptionData>? = null,
    val notifications: AppBootstrapBlock<AppBootstrapNotificationsData>? = null,
    @SerializedName("version_announcement")
    val versionAnnouncement: AppBootstrapBlock<AppBootstrapVersionAnnouncementData>? = null,
    @SerializedName("remote_config")
    val remoteConfig: AppBootstrapBlock<AppBootstrapRemoteConfigData>? = null
)
