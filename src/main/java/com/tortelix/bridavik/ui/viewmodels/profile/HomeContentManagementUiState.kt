/*
 * Immutable screen state of sections plus an optional message; both counts are recomputed from the
 * sections on every read.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode

data class HomeContentManagementUiState(
    val sections: List<HomeContentManagementSection> = emptyList(),
    val message: String? = null,
) {
    /**
     * Counts only PINNED items across all sections, so empty sections add zero.
     */
    val pinnedCount: Int
        get() = sections.sumOf { section ->
            section.items.count { it.mode == HomeActivityDisplayMode.PINNED }
        }

    /**
     * Any mode except HIDDEN counts, pinned included; for example, one PINNED and one HIDDEN item
     * give 1.
     */
    val visibleCount: Int
        get() = sections.sumOf { section ->
            section.items.count { it.mode != HomeActivityDisplayMode.HIDDEN }
        }
}
