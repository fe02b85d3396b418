/*
 * Draws one row of a selectable check-in list with the warning accent. The item at the given index
 * shows as selected when its id is in the state's selected set, and taps are passed to
 * toggleSelection.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

internal class CheckinSelectionWarningItem(
    private val items: List<CustomCheckinItem>,
    private val state: CustomCheckinUiState,
    private val viewModel: CustomCheckinViewModel,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        CheckinSelectionRow(
            item = item,
            selected = item.id in state.selectedIds,
            accentColor = MaterialTheme.quittrColors.warning,
            onToggle = viewModel::toggleSelection,
        )
    }
}
