/*
 * Outcome of a preference change: Updated once saved, or SectionLimitReached naming the full
 * section and its pin limit when nothing was saved.
 */
package com.tortelix.bridavik.repository.activity

import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId

sealed interface HomeActivityPreferenceUpdate {
    /** 配置已完成持久化。 */
    data object Updated : HomeActivityPreferenceUpdate

    /** 目标分区的置顶数量已达上限。 */
    data class SectionLimitReached(
        val sectionId: ActivitySectionId,
        val limit: Int,
    ) : HomeActivityPreferenceUpdate
}
