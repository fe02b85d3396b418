/*
 * A form page for a custom countdown's label and target days. Its state lives entirely in the view
 * model: each keystroke goes through onLabelChange or onTargetDaysChange, and the button calls
 * save. When state.saved turns true, the effect calls onBackClick, so leaving the page follows a
 * successful save. Errors from validation or saving appear as text under the fields.
 */
package com.tortelix.bridavik.ui.features.profile.screens.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * 自定义倒计时的新增/编辑页：条目 id 由路由参数 itemId 经 SavedStateHandle 交给 view model。
 * 保存成功后返回上一页；校验或保存失败的提示显示在表单下方。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetCustomEditScreen(
    onBackClick: () -> Unit,
    viewModel: WidgetCustomEditViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()

    // Keyed on saved, so it runs on first composition and each time the flag changes. It navigates
    // only when the flag is true, so a page whose state is already saved when it opens would leave
    // at once.
    LaunchedEffect(state.saved) {
        if (state.saved) onBackClick()
    }

    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { Text(if (state.isEdit) "编辑自定义倒计时" else "新增自定义倒计时") },
                onBack = onBackClick
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedTextField(
                value = state.label,
                onValueChange = viewModel::onLabelChange,
                label = { nameLabel() },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // Target days stay as raw text, so empty or partial input can be shown. The number
            // keyboard is only a hint; parsing and range checks are left to the view model.
            OutlinedTextField(
                value = state.targetDaysText,
                onValueChange = viewModel::onTargetDaysChange,
                label = { targetDaysLabel() },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            state.error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            // Disabled while the existing item loads or a save is running, which blocks a second
            // save from a double tap.
            Button(
                onClick = viewModel::save,
                enabled = !state.loading && !state.saving,
                modifier = Modifier.fillMaxWidth()
            ) {
                // While saving, the label changes to a progress text to match the disabled button.
                Text(if (state.saving) "保存中…" else "保存")
            }
        }
    }
}
