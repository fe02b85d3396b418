/*
 * Coordinates two stores of home activity preferences: a set of hidden ids with no user key, and a
 * set of pinned ids per user. Every write adjusts both stores: pinning takes the id out of the
 * hidden set, and hiding takes it out of that user's pinned set. setDisplayMode maps the three
 * display modes onto those two operations. Writers synchronize on the instance, so each
 * load-modify-save runs without another writer interleaving, and nested calls reenter the same
 * monitor.
 */
package com.tortelix.bridavik.repository.activity

import com.tortelix.bridavik.ui.features.activity.config.BrowsableActivityCatalog
import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsStore
import com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 首页活动偏好的编排者，隐藏与置顶在此共同维护不变量。
 */
@Singleton
class HomeActivityPreferenceOwner @Inject constructor(
    private val hiddenStore: HiddenHomeButtonsStore,
    private val pinnedStore: PinnedHomeActivitiesStore,
) {
    fun loadHiddenIds(): Set<String> = hiddenStore.loadHiddenIds()
    fun loadPinnedIds(userId: String): Set<String> = pinnedStore.loadPinnedIds(userId)

    @Synchronized
    fun setDisplayMode(userId: String, activityId: String, mode: HomeActivityDisplayMode): HomeActivityPreferenceUpdate {
        return when (mode) {
            HomeActivityDisplayMode.HIDDEN -> {
                setVisible(userId, activityId, false)
                HomeActivityPreferenceUpdate.Updated
            }
            // AUTOMATIC returns setPinned's result with pinned=false; that path skips the limit
            // check, so only PINNED can yield SectionLimitReached.
            HomeActivityDisplayMode.AUTOMATIC -> {
                setVisible(userId, activityId, true)
                setPinned(userId, activityId, false)
            }
            HomeActivityDisplayMode.PINNED -> setPinned(userId, activityId, true)
        }
    }

    @Synchronized
    fun setPinned(userId: String, activityId: String, pinned: Boolean): HomeActivityPreferenceUpdate {
        val pinnedIds = pinnedStore.loadPinnedIds(userId)
        val sectionId = BrowsableActivityCatalog.sectionIdFor(activityId)
        // The limit applies only to a new pin of an activity with a known section, so re-pinning a
        // pinned id or one with no section bypasses it. With three ids of section S pinned,
        // pinning a fourth S activity returns SectionLimitReached(S, 3) and saves nothing.
        if (pinned && activityId !in pinnedIds && sectionId != null) {
            val sameSectionCount = pinnedIds.count { BrowsableActivityCatalog.sectionIdFor(it) == sectionId }
            if (sameSectionCount >= MAX_PINNED_PER_SECTION) {
                return HomeActivityPreferenceUpdate.SectionLimitReached(sectionId, MAX_PINNED_PER_SECTION)
            }
        }
        pinnedStore.savePinnedIds(userId, if (pinned) pinnedIds + activityId else pinnedIds - activityId)
        if (pinned) hiddenStore.saveHiddenIds(hiddenStore.loadHiddenIds() - activityId)
        return HomeActivityPreferenceUpdate.Updated
    }

    @Synchronized
    fun setVisible(userId: String, activityId: String, visible: Boolean) {
        val hiddenIds = hiddenStore.loadHiddenIds()
        hiddenStore.saveHiddenIds(if (visible) hiddenIds - activityId else hiddenIds + activityId)
        if (!visible) {
            val pinnedIds = pinnedStore.loadPinnedIds(userId)
            pinnedStore.savePinnedIds(userId, pinnedIds - activityId)
        }
    }

    private companion object {
        const val MAX_PINNED_PER_SECTION = 3
    }
}
