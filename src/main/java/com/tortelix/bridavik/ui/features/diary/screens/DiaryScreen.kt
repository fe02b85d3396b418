/*
 * Lists diary entries from DiaryViewModel.uiState and sends navigation out through onEditClick:
 * null from the top bar to write a new entry, an id from a card or its edit icon to open that
 * entry. Deleting takes two steps. A card's delete icon sets the local pendingDelete, and the
 * AlertDialog shown for it calls deleteDiary only on confirm. Every way out of the dialog clears
 * pendingDelete. The body shows a spinner, an empty-state text or the list, chosen from loading
 * state and list size.
 */
package com.tortelix.bridavik.ui.features.diary.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.database.entities.DiaryEntry
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The diary list: newest entries as cards that open the editor, an add action in the top bar
 * (the editor with no id), and a delete that asks for confirmation first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiaryScreen(
    onBackClick: () -> Unit,
    onEditClick: (Long?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DiaryViewModel = hiltViewModel(),
) {
    // Every uiState emission recomposes the screen, including the list and the dialog.
    val uiState by viewModel.uiState.collectAsState()
    // The dialog reads the title from this held entry rather than from the current list, and
    // confirm deletes this same object.
    var pendingDelete by remember { mutableStateOf<DiaryEntry?>(null) }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { diaryTitleContent() },
                navigationIcon = { IconButton(onClick = onBackClick) { backIconContent() } },
                actions = { TextButton(onClick = { onEditClick(null) }) { addDiaryContent() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primary),
            )
        },
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            // Branches are tried in order: the spinner only while loading with no entries, so a
            // reload keeps a non-empty list visible; an empty list that is not loading shows the
            // error message if there is one, otherwise the prompt.
            when {
                uiState.isLoading && uiState.diaries.isEmpty() -> CircularProgressIndicator()
                uiState.diaries.isEmpty() -> Text(
                    text = uiState.errorMessage ?: "还没有日记，点右上角写下第一篇",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    item { listTopSpacerContent() }
                    // Keys are entry ids, so item state follows an entry when the list reorders;
                    // LazyColumn throws if two entries share an id.
                    items(uiState.diaries, key = { it.id }) { entry ->
                        DiaryEntryCard(
                            entry = entry,
                            onEdit = { onEditClick(entry.id) },
                            onDelete = { pendingDelete = entry },
                        )
                    }
                    // Trailing spacer item after the last card.
                    item { listBottomSpacerContent() }
                }
            }
        }
    }

    // Composed after the Scaffold so it overlays the screen; tapping outside, cancel and confirm
    // all set pendingDelete to null, which removes the dialog.
    pendingDelete?.let { entry ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            title = { confirmDeleteContent() },
            text = { Text(text = "删除「${entry.title}」后无法恢复。") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteDiary(entry)
                    pendingDelete = null
                }) { deleteButtonContent() }
            },
            dismissButton = { TextButton(onClick = { pendingDelete = null }) { cancelButtonContent() } },
        )
    }
}

@Composable
private fun DiaryEntryCard(entry: DiaryEntry, onEdit: () -> Unit, onDelete: () -> Unit) {
    // The whole card and its edit icon both call onEdit; the inner icon buttons take their own
    // taps, so delete does not also open the editor.
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onEdit)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A blank title is shown as the fallback text; weight(1f) gives the title the
                // width left over by the two icons, and a long title is cut to one line with an
                // ellipsis.
                Text(
                    text = entry.title.ifBlank { "无标题" },
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Same action as tapping the card itself.
                IconButton(onClick = onEdit) { editIconContent() }
                IconButton(onClick = onDelete) { deleteIconContent() }
            }
            // Only a preview of the content: at most three lines, ending in an ellipsis.
            Text(
                text = entry.content,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            // createdAt is taken as epoch milliseconds and formatted in the device's default time
            // zone, e.g. 0 on a UTC+8 device shows "1970-01-01 08:00"; a new formatter is built on
            // each composition.
            Text(
                text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(entry.createdAt)),
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
