/*
 * Renders the read-only side of the annual survey screen from a ProfileAnnualSurveyUiState by
 * choosing one of three branches in priority order: saved document, then loading spinner, then an
 * empty-state prompt. A saved document is drawn section by section in CardSurface cards, followed
 * by optional raw text and an edit button wired to onEdit. The empty state offers a button wired
 * to onCreate. The whole column scrolls vertically, and the update-time line sits above whichever
 * branch is shown.
 */
package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyUiState
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.profile.components.SettingBadge

@Composable
internal fun EditNoteIcon() {
    Icon(Icons.Outlined.EditNote, contentDescription = null, modifier = Modifier.size(30.dp), tint = SettingBadge.iosAnnualSurvey)
}

/**
 * The RowScope receiver lets this label sit directly in a Button's content slot, which is a
 * RowScope lambda. EditArchiveButton below follows the same pattern.
 */
@Composable private fun RowScope.SupplementArchiveButton() { Text("补充个人角色档案") }

@Composable private fun RowScope.EditArchiveButton() { Text("修改个人角色档案") }

/** 问卷的只读展示：已保存的分组问答，或没有问卷时的补充入口。 */
@Composable
internal fun ProfileAnnualSurveyDisplay(
    state: ProfileAnnualSurveyUiState,
    onCreate: () -> Unit,
    onEdit: () -> Unit
) {
    val document = state.document
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Shown in every branch, including while loading, whenever the state carries update-time
        // text.
        state.updatedAtText?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        when {
            // Branch order matters: a document in state wins over isLoading, so when both are set
            // the saved answers stay visible instead of being replaced by a spinner.
            document != null -> {
                document.sections.forEach { section ->
                    CardSurface(Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(section.title, fontWeight = FontWeight.SemiBold)
                            // Each answer is drawn as two lines: the question in small type, then
                            // the answer itself.
                            section.answers.forEach { answer ->
                                Text(answer.question, style = MaterialTheme.typography.bodySmall)
                                // The primary colour sets the answer apart from the smaller
                                // question text above it.
                                Text(answer.answer, color = MaterialTheme.colorScheme.primary)
                            }
                        }
                    }
                }
                // When the document has raw text, it is printed as one block after all the section
                // cards.
                document.unstructuredRaw?.let { Text(it) }
                Button(onClick = onEdit, modifier = Modifier.fillMaxWidth()) { EditArchiveButton() }
            }
            // align is available because the surrounding Column scope allows per-child horizontal
            // alignment. The spinner appears only when there is no document.
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            else -> {
                // Reached only when there is no document and nothing is loading: shows an icon, a
                // prompt and a button that calls onCreate.
                EditNoteIcon()
                Text("还没有个人角色档案。填写后，建议会更贴合你的情况。")
                Button(onClick = onCreate, modifier = Modifier.fillMaxWidth()) { SupplementArchiveButton() }
            }
        }
    }
}
