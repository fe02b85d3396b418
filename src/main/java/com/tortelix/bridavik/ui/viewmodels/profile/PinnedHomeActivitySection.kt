package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId

/**
 * 活动分区。
 */
data class PinnedHomeActivitySection(
  val id: ActivitySectionId,
  val title: String,
  val items: List<PinnedHomeActivityItem>,
)
