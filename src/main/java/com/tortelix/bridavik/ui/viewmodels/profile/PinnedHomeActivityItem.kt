package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId

/**
 * 活动分区内单条活动。
 */
data class PinnedHomeActivityItem(
  val id: String,
  val title: String,
  val icon: Int,
  val sectionId: ActivitySectionId,
  val isPinned: Boolean,
)
