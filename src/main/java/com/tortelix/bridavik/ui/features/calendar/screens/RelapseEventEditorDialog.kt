/*
 * Shows a Compose dialog for editing a stored questionnaire submission through
 * RelapseEventEditorViewModel, with each question's options drawn as toggle chips. All data comes
 * from the view model's state flow, and only the delete-confirmation flag is held locally. Saving,
 * deleting and closing are passed to the view model.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.components.optionDisplayLabel
import com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton

@Composable
fun RelapseEventEditorDialog(
  viewModel: RelapseEventEditorViewModel,
  onChanged: () -> Unit,
) {
  val state by viewModel.state.collectAsState()
  // Remembered local flag that swaps the editor for the delete confirmation; it is not part of the
  // view model state.
  var confirmDelete by remember { mutableStateOf(false) }
  // Once the edit is saved, close the editor and notify the caller.
  LaunchedEffect(state.saved) {
    if (state.saved) {
      confirmDelete = false
      viewModel.close()
      onChanged()
    }
  }
  // With no submission selected, nothing is drawn at all.
  if (state.submissionId == null) return
  // The return after the confirmation keeps a single AlertDialog on screen instead of stacking
  // two.
  if (confirmDelete) {
    // Delete taps are disabled while state.busy is true.
    AlertDialog(
      onDismissRequest = { confirmDelete = false },
      title = { Text(text = "删除这次记录？") },
      text = { Text(text = "删除后无法恢复。") },
      confirmButton = {
        Button(
          onClick = viewModel::delete,
          enabled = !state.busy,
        ) {
          Text(text = "删除")
        }
      },
      dismissButton = {
        TextButton(
          onClick = { confirmDelete = false },
        ) {
          Text(text = "取消")
        }
      },
    )
    return
  }
  // Tapping outside and Cancel both call close. Save calls correct and is enabled only when not
  // busy and a questionnaire is loaded.
  AlertDialog(
    onDismissRequest = viewModel::close,
    title = { Text(text = "编辑记录") },
    text = {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .heightIn(max = 500.dp)
          .verticalScroll(rememberScrollState()),
      ) {
        // A null questionnaire gives an empty list, so only the error, Delete and the buttons
        // show.
        state.questionnaire?.questions.orEmpty().forEach { question ->
          Text(text = question.prompt, color = MaterialTheme.quittrColors.textPrimary)
          question.options.forEach { option ->
            val selectedIds = state.answers[question.id].orEmpty()
            FilterChip(
              selected = option.id in selectedIds,
              onClick = { viewModel.toggle(question.id, option.id) },
              label = { Text(text = optionDisplayLabel(question, option)) },
            )
          }
        }
        state.error?.let { error ->
          Text(text = error, color = MaterialTheme.quittrColors.danger)
        }
        // This only sets the local flag, and viewModel.delete runs from the confirmation dialog.
        TextButton(
          onClick = { confirmDelete = true },
        ) {
          Text(text = "删除")
        }
      }
    },
    confirmButton = {
      Button(
        onClick = viewModel::correct,
        enabled = !state.busy && state.questionnaire != null,
      ) {
        Text(text = "保存")
      }
    },
    dismissButton = {
      TextButton(
        onClick = viewModel::close,
      ) {
        Text(text = "取消")
      }
    },
  )
}
