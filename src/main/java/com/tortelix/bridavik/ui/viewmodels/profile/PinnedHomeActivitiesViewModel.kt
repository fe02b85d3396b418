/*
 * Builds the home pinned-entry picker from the browsable activity catalog and the current user's
 * pinned ids, and writes pin changes through the preference owner. Each read and each write
 * rebuilds the full state synchronously from the owner instead of patching it. setPinned turns a
 * section-limit refusal into a message carried by the rebuilt state.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import androidx.lifecycle.ViewModel
import com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner
import com.tortelix.bridavik.repository.activity.HomeActivityPreferenceUpdate
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionManager
import com.tortelix.bridavik.ui.features.activity.config.BrowsableActivityCatalog
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** 维护首页固定入口的选择状态。 */
@HiltViewModel
class PinnedHomeActivitiesViewModel @Inject constructor(
    private val owner: HomeActivityPreferenceOwner,
    private val userManager: UserManager,
) : ViewModel() {
    /**
     * Runs buildState during construction, so storage and the current user id are read as soon as
     * the ViewModel is created.
     */
    private val _uiState = MutableStateFlow(buildState())
    val uiState: StateFlow<PinnedHomeActivitiesUiState> = _uiState.asStateFlow()

    /**
     * Activities without a section are skipped. The rest are grouped in the order their section
     * first appears in the catalog, since groupBy keeps insertion order. A section missing from
     * the config gets an empty title.
     */
    private fun buildState(message: String? = null): PinnedHomeActivitiesUiState {
        val pinnedIds = owner.loadPinnedIds(userManager.currentUserId)
        val titles = ActivitySectionManager.defaultConfigMap.mapValues { it.value.title }
        val items = BrowsableActivityCatalog.activities().mapNotNull { activity ->
            val sectionId = BrowsableActivityCatalog.sectionIdFor(activity.id) ?: return@mapNotNull null
            PinnedHomeActivityItem(
                id = activity.id,
                title = activity.title,
                icon = activity.icon,
                sectionId = sectionId,
                isPinned = activity.id in pinnedIds,
            )
        }.groupBy { it.sectionId }.map { (sectionId, sectionItems) ->
            PinnedHomeActivitySection(
                id = sectionId,
                title = titles[sectionId].orEmpty(),
                items = sectionItems,
            )
        }
        return PinnedHomeActivitiesUiState(sections = items, message = message)
    }

    fun refresh() {
        // Rebuilding without an argument also clears any limit message.
        _uiState.value = buildState()
    }

    fun setPinned(activityId: String, pinned: Boolean) {
        // The result only selects the message; the state is rebuilt from the owner either way, so
        // what the owner stored is shown. A limit of 3 yields a message naming the section title
        // and 3.
        val update = owner.setPinned(userManager.currentUserId, activityId, pinned)
        // Used as an expression without else, so every update subtype must have a branch here.
        val message = when (update) {
            HomeActivityPreferenceUpdate.Updated -> null
            is HomeActivityPreferenceUpdate.SectionLimitReached ->
                "“${sectionTitle(update.sectionId)}”最多固定 ${update.limit} 项"
        }
        _uiState.value = buildState(message)
    }

    private fun sectionTitle(id: ActivitySectionId): String =
        ActivitySectionManager.defaultConfigMap[id]?.title.orEmpty()
}
