/*
 * Draws one row of a selectable check-in list: the item at the given index gets the success accent
 * and shows as selected when its id is in the UI state's selected set. Taps go to the view model's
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

internal class CheckinSelectionSuccessItem(
    private val items: List<CustomCheckinItem>,
    private val state: CustomCheckinUiState,
    private val viewModel: CustomCheckinViewModel,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException when index is outside items.
        val item = items[index]
        CheckinSelectionRow(
            item = item,
            selected = item.id in state.selectedIds,
            accentColor = MaterialTheme.quittrColors.success,
            onToggle = viewModel::toggleSelection,
        )
    }
}
