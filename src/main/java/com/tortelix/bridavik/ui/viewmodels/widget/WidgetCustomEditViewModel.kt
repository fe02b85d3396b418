/*
 * Backs a screen that creates or edits one custom countdown item. The item id comes from the
 * navigation arguments, and an init coroutine loads that item into a single UI state flow. The
 * change handlers clamp input as the user types. save validates the trimmed label and the parsed
 * day count, then either updates the stored item or adds a new one dated today, reporting progress
 * and failures through the saving, saved and error fields.
 */
package com.tortelix.bridavik.ui.viewmodels.widget

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.widget.data.WidgetConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WidgetCustomEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: WidgetConfigRepository
) : ViewModel() {

    companion object {
        const val ARG_ITEM_ID = "itemId"
    }

    /**
     * A blank or absent argument becomes null, which the init block and save treat as creating a
     * new item.
     */
    private val itemId: String? = savedStateHandle.get<String>(ARG_ITEM_ID)?.takeIf { it.isNotBlank() }

    private val _state = MutableStateFlow(WidgetCustomEditUiState())
    val state: StateFlow<WidgetCustomEditUiState> = _state.asStateFlow()

    init {
        // Load existing item if editing
        viewModelScope.launch {
            // If no stored item matches the id, the form stays empty, id stays null, and save
            // later adds a new item.
            val existing = itemId?.let { repository.getCustomItem(it) }
            if (existing != null) {
                _state.update {
                    it.copy(
                        id = existing.id,
                        label = existing.label,
                        targetDaysText = existing.targetDays.toString(),
                        loading = false
                    )
                }
            } else {
                _state.update { it.copy(loading = false) }
            }
        }
    }

    fun onLabelChange(value: String) {
        // The label is capped at 12 characters, and any edit clears the previous validation error.
        _state.update { it.copy(label = value.take(12), error = null) }
    }

    fun onTargetDaysChange(value: String) {
        // Non-digits are dropped and at most 6 digits are kept, so "1,5a00" becomes "1500"; the
        // upper limit is checked only in save.
        val filtered = value.filter { it.isDigit() }.take(6)
        _state.update { it.copy(targetDaysText = filtered, error = null) }
    }

    fun save() {
        val s = _state.value
        val label = s.label.trim()
        val targetDays = s.parsedTargetDays()

        // Validate
        val error = when {
            label.isEmpty() -> "请填写名称"
            targetDays == null -> "请填写目标天数"
            targetDays < 1 -> "目标天数至少为 1"
            targetDays > 100_000 -> "目标天数不能超过 100000"
            else -> null
        }

        if (error != null) {
            _state.update { it.copy(error = error) }
            return
        }

        _state.update { it.copy(saving = true, error = null) }

        viewModelScope.launch {
            try {
                // The item is re-read so the update keeps its other stored fields and changes only
                // the label and target days.
                val existingItem = s.id?.let { repository.getCustomItem(it) }
                if (existingItem != null) {
                    repository.updateCustomItem(
                        existingItem.copy(
                            label = label,
                            targetDays = targetDays!!
                        )
                    )
                } else {
                    repository.addCustomItem(
                        label = label,
                        targetDays = targetDays!!,
                        createdEpochDay = LocalDate.now().toEpochDay()
                    )
                }
                _state.update { it.copy(saving = false, saved = true) }
            } catch (e: IOException) {
                _state.update {
                    it.copy(saving = false, error = e.message ?: "保存失败")
                }
            } catch (e: IllegalStateException) {
                _state.update {
                    it.copy(saving = false, error = e.message ?: "保存失败")
                }
            }
        }
    }
}
