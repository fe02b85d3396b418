/*
 * Shows and edits the user's list of year goals. It collects YearReasonViewModel's uiState and
 * shows a spinner while loading. Otherwise it shows a lazy list of goal cards between two spacer
 * items, plus an empty-state item when there are no goals. Ticking, editing and adding go straight
 * to the view model. The add/edit dialog appears while uiState.showAddDialog is set, and it edits
 * rather than adds when editingReason is non-null. Deleting takes two steps: a row only stores the
 * goal in local pendingDelete state, and only the confirm dialog calls deleteReason. Titles, icons
 * and fixed labels come from the singletons object.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.database.entities.YearReason
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel

/**
 * The user's life goals: tick the ones that matter now, add, edit or delete them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YearReasonsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: YearReasonViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // The goal waiting for delete confirmation lives in local remember state, not in the view
    // model. Null means no confirm dialog. Because it is not saved state, a configuration change
    // drops a pending confirmation.
    var pendingDelete by remember { mutableStateOf<YearReason?>(null) }
    val singletons = `ComposableSingletons$YearReasonsScreenKt`
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = singletons.title,
                navigationIcon = { IconButton(onClick = onBack, content = singletons.backIcon) },
                actions = { TextButton(onClick = { viewModel.showAddDialog() }, content = singletons.addLabel) },
            )
        },
    ) { padding ->
        if (uiState.isLoading) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Returning from the content lambda skips the whole list while loading.
            return@Scaffold
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item(content = singletons.topSpacerItem)
            // The empty-state item sits between the two spacers; with no goals, items() below adds
            // nothing.
            if (uiState.reasons.isEmpty()) {
                item(content = singletons.emptyStateItem)
            }
            // Keying rows by id keeps each row's identity when goals are added, removed or
            // reordered.
            items(uiState.reasons, key = { it.id }) { reason ->
                YearReasonItem(
                    reason = reason,
                    onToggle = { viewModel.toggleReasonSelection(reason) },
                    onEdit = { viewModel.showEditDialog(reason) },
                    onDelete = { pendingDelete = reason },
                )
            }
            item(content = singletons.bottomSpacerItem)
        }
    }
    if (uiState.showAddDialog) {
        // One dialog serves both add and edit. onSave reads editingReason again at tap time: if it
        // is non-null, that goal's id is updated with the text; if it is null, a new goal is
        // added. In both cases hideDialog closes the dialog afterwards.
        YearReasonEditDialog(
            editing = uiState.editingReason,
            onDismiss = { viewModel.hideDialog() },
            onSave = { text ->
                val editing = uiState.editingReason
                if (editing != null) viewModel.updateReason(editing.id, text) else viewModel.addReason(text)
                viewModel.hideDialog()
            },
        )
    }
    // Tapping outside or pressing the dismiss button only clears pendingDelete. Only the confirm
    // button calls deleteReason, and then it clears the state.
    pendingDelete?.let { reason ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            title = singletons.deleteDialogTitle,
            text = singletons.deleteDialogText,
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteReason(reason)
                    pendingDelete = null
                }, content = singletons.deleteConfirmLabel)
            },
            dismissButton = { TextButton(onClick = { pendingDelete = null }, content = singletons.deleteDismissLabel) },
        )
    }
}

@Composable
private fun YearReasonItem(reason: YearReason, onToggle: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit) {
    val singletons = `ComposableSingletons$YearReasonsScreenKt`
    // A tap anywhere on the card toggles the goal, the same as the checkbox. The checkbox ignores
    // the value it is handed and just calls onToggle, so the shown tick always comes from
    // reason.isSelected.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle),
        shape = RoundedCornerShape(12.dp),
    ) {
        Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = reason.isSelected, onCheckedChange = { onToggle() })
            // weight(1f) gives the text all the space the checkbox and icons leave.
            Text(reason.content, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            IconButton(onClick = onEdit, content = singletons.editIcon)
            // Default goals get no delete button, so they can only be ticked or edited.
            if (!reason.isDefault) {
                IconButton(onClick = onDelete, content = singletons.deleteIcon)
            }
        }
    }
}

@Composable
private fun YearReasonEditDialog(editing: YearReason?, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    val singletons = `ComposableSingletons$YearReasonsScreenKt`
    // This state is keyed on editing. Opening the dialog for a different goal, or for add after an
    // edit, resets the field to that goal's content, or to empty for add.
    var text by remember(editing) { mutableStateOf(editing?.content.orEmpty()) }
    // The confirm button is disabled while the text is blank, and onSave gets the text trimmed.
    // For example, "  run  " is saved as "run".
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (editing == null) "添加目标" else "编辑目标") },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                placeholder = singletons.goalPlaceholder,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        confirmButton = {
            TextButton(onClick = { onSave(text.trim()) }, enabled = text.isNotBlank()) {
                // The button reads 添加 for a new goal and 保存 when editing an existing one.
                Text(if (editing == null) "添加" else "保存")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, content = singletons.editDismissLabel) },
    )
}

/**
 * Centered message card for an empty list.
 */
@Composable
fun EmptyStateCard(message: String, containerColor: Color) {
    // The caller picks the container color. The message is centered with 24 dp padding in
    // onSurfaceVariant.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
    ) {
        Text(
            message,
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
