/*
 * Hosts the annual survey screen: it collects the view model's uiState, calls load once on entry,
 * and switches the body between the edit form and the read-only display according to isEditing.
 * Two alert dialogs overlay the page, one for toastMessage (dismissed through consumeToast) and
 * one for errorMessage (dismissed through clearError), and both can be open at the same time. The
 * top bar shows an edit action only when a document exists and editing is off. User actions are
 * forwarded straight to view model methods.
 */
package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel

@Composable private fun TipText() { Text("提示") }

@Composable private fun RowScope.ConfirmButton() { Text("好的") }

@Composable private fun ArchiveTitleText() { Text("个人角色档案") }

@Composable private fun RowScope.EditButton() { Text("修改") }

/**
 * Same caption as TipText, but this one titles the error dialog while TipText titles the toast
 * dialog.
 */
@Composable private fun TipLabel() { Text("提示") }

/**
 * Confirm label for the toast dialog; ConfirmButton serves the error dialog.
 */
@Composable private fun RowScope.GotItButton() { Text("知道了") }

@Composable
private fun BackIcon() {
    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "返回")
}

/**
 * 个人角色档案（年度问卷）：读取已保存的问卷并按分组展示；没有时可补充，有时可修改，编辑时显示逐题表单。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileAnnualSurveyScreen(
    onBackClick: () -> Unit,
    viewModel: ProfileAnnualSurveyViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each new uiState value, and everything below reads
    // from this one snapshot.
    val state by viewModel.uiState.collectAsState()
    // The Unit key runs load once when the screen enters composition, not on every recomposition.
    // It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) { viewModel.load() }

    // The dialog stays up as long as toastMessage is non-null. Both outside dismissal and the
    // confirm button call consumeToast, so the dialog closes only once the view model clears the
    // message.
    state.toastMessage?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::consumeToast,
            title = { TipText() },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = viewModel::consumeToast) { GotItButton() } }
        )
    }

    // Same pattern for errors: the dialog remains until clearError removes errorMessage from the
    // state.
    state.errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            title = { TipLabel() },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = viewModel::clearError) { ConfirmButton() } }
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { ArchiveTitleText() },
                navigationIcon = { IconButton(onClick = onBackClick) { BackIcon() } },
                actions = {
                    if (!state.isEditing && state.document != null) {
                        // Edit can be opened from the bar only for an existing document and only
                        // while not editing. The display's own edit button calls the same
                        // beginEditing.
                        TextButton(onClick = viewModel::beginEditing) { EditButton() }
                    }
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            if (state.isEditing) {
                // canSave is recomputed from the draft on each recomposition and is false whenever
                // composeRawSurvey returns null for the current draft.
                AnnualSurveyEditForm(
                    draft = state.editDraft,
                    saving = state.isSaving,
                    canSave = state.editDraft.composeRawSurvey() != null,
                    onCancel = viewModel::cancelEditing,
                    onSave = viewModel::saveEditing,
                    onUpdateAnswer = viewModel::updateAnswer,
                    onToggleMultiSelect = viewModel::toggleMultiSelect
                )
            } else {
                // Arguments are passed by position: beginCreating goes to onCreate and
                // beginEditing to onEdit, matching the display's parameter order.
                ProfileAnnualSurveyDisplay(state, viewModel::beginCreating, viewModel::beginEditing)
            }
        }
    }
}
