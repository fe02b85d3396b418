/*
 * Renders an editable annual survey form: a header card, one card per section in the order given
 * by ProfileAnnualSurveySections.orderedTitles, and a cancel/save row. The form holds no answers
 * itself. Rows read them from the draft through answerFor and selectedValuesFor and report edits
 * upward through onUpdateAnswer and onToggleMultiSelect. The caller must recompose with an updated
 * draft for a choice to show. Each question row keeps only its own dropdown open/closed state. The
 * saving flag disables both buttons.
 */
package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyEditDraft
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyQuestionId
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveySections
import com.tortelix.bridavik.ui.features.profile.components.SettingBadge

/**
 * Stateless entry point. Selections on screen change only when the caller passes a new draft after
 * handling the callbacks.
 */
@Composable
public fun AnnualSurveyEditForm(
    draft: ProfileAnnualSurveyEditDraft,
    saving: Boolean,
    canSave: Boolean,
    onCancel: () -> Unit,
    onSave: () -> Unit,
    onUpdateAnswer: (ProfileAnnualSurveyQuestionId, String) -> Unit,
    onToggleMultiSelect: (ProfileAnnualSurveyQuestionId, String) -> Unit
) {
    // The whole form scrolls as one column, with 16dp between the hero card, the section cards and
    // the button row.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Arguments are positional. The last one joins the result of answeredCount(draft) with a
        // unit suffix.
        AnnualSurveyHeroCard(
            "更新个人角色档案",
            "每一项都可跳过，建议先填写影响建议质量的关键问题。",
            "草稿",
            "${answeredCount(draft)} 项"
        )

        // Sections come from the fixed ordered title list, not from the draft. A title with no
        // questions still renders a card whose header reads 0/0.
        for (sectionTitle in ProfileAnnualSurveySections.orderedTitles) {
            AnnualSurveyQuestionSection(
                title = sectionTitle,
                questions = draft.questionsInSection(sectionTitle),
                draft = draft,
                onUpdateAnswer = onUpdateAnswer,
                onToggleMultiSelect = onToggleMultiSelect
            )
        }

        // Both buttons have weight 1f, so they split the row width equally.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Cancel is disabled only while a save is running.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier.weight(1f),
                enabled = !saving
            ) {
                Text(text = "取消")
            }
            // Save needs both flags. For example, canSave true and saving true leaves it disabled.
            Button(
                onClick = onSave,
                modifier = Modifier.weight(1f),
                enabled = canSave && !saving
            ) {
                Text(text = if (saving) "保存中" else "保存")
            }
        }
    }
}

@Composable
private fun AnnualSurveyQuestionSection(
    title: String,
    questions: List<ProfileAnnualSurveyQuestionId>,
    draft: ProfileAnnualSurveyEditDraft,
    onUpdateAnswer: (ProfileAnnualSurveyQuestionId, String) -> Unit,
    onToggleMultiSelect: (ProfileAnnualSurveyQuestionId, String) -> Unit
) {
    CardSurface(Modifier.fillMaxWidth()) {
        Column {
            // Counted during composition, and null or blank answers are excluded. For example,
            // answers "a", "  " and null give 1/3 in the header.
            var answeredCount = 0
            for (q in questions) {
                val answer = draft.answerFor(q)
                if (answer != null && answer.isNotBlank()) {
                    answeredCount++
                }
            }
            SectionHeader(
                title,
                "$answeredCount/${questions.size}"
            )

            questions.forEachIndexed { index, question ->
                val answer = draft.answerFor(question)
                // This list only drives checkbox state for multi-select questions. Single-select
                // rows compare against answer instead.
                val options = draft.selectedValuesFor(question)
                // Every row except the last one gets a divider below it
                val isSelected = index < questions.size - 1

                // The selected parameter carries the divider flag computed above, not a selection
                // state.
                AnnualSurveyQuestionRow(
                    id = question,
                    answer = answer,
                    options = options,
                    selected = isSelected,
                    onAnswerChanged = { newAnswer ->
                        onUpdateAnswer(question, newAnswer)
                    },
                    onToggleMultiSelect = { option ->
                        onToggleMultiSelect(question, option)
                    }
                )
            }
        }
    }
}

@Composable
private fun AnnualSurveyQuestionRow(
    id: ProfileAnnualSurveyQuestionId,
    answer: String?,
    options: List<String>,
    selected: Boolean,
    onAnswerChanged: (String) -> Unit,
    onToggleMultiSelect: (String) -> Unit
) {
    // Keyed on id, so the menu starts closed and resets if this slot later shows a different
    // question.
    var expanded by remember(id) { mutableStateOf(false) }
    val hasAnswer = answer != null && answer.isNotBlank()

    // ifBlank maps whitespace-only text to null, so null and blank answers both fall back to the
    // placeholder label, while "x" is shown as is.
    val answerText = answer?.ifBlank { null } ?: "未填写"

    // Computed once per id. Later recompositions reuse the same list instead of calling
    // optionsForCurrentYear again.
    val availableOptions = remember(id) {
        id.optionsForCurrentYear()
    }

    Column {
        // clickable comes before padding, so taps on the padded area also open the menu.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = true }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = id.question,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                QuestionAnswerLabel(
                    text = answerText,
                    answered = hasAnswer
                )
            }
            DropdownArrow()

            // Dropdown menu
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                for (option in availableOptions) {
                    // Read inside the loop, but it depends only on id, so every option takes the
                    // same branch.
                    val isMultiSelect = id.isMultiSelect

                    if (isMultiSelect) {
                        // Multi-select checkbox item
                        val isSelected = option in options

                        // The multi-select click does not close the menu, so several options can
                        // be toggled in one opening.
                        DropdownMenuItem(
                            text = { Text(text = option) },
                            onClick = { onToggleMultiSelect(option) },
                            leadingIcon = {
                                Checkbox(checked = isSelected, onCheckedChange = null)
                            }
                        )
                    } else {
                        // Single-select item
                        val isSelected = answer == option

                        DropdownMenuItem(
                            text = { Text(text = option) },
                            onClick = {
                                onAnswerChanged(option)
                                expanded = false
                            },
                            trailingIcon = {
                                if (isSelected) {
                                    Icon(
                                        imageVector = Icons.Filled.Check,
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp)
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }

        // Draws the separator for every row except the last one in its section. The divider is
        // indented 16dp to line up with the row text.
        if (selected) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                thickness = 0.5.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
            )
        }
    }
}

@Composable
private fun DropdownArrow() {
    Surface(
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surface
    ) {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null
        )
    }
}

@Composable
private fun QuestionAnswerLabel(
    text: String,
    answered: Boolean
) {
    Text(
        text = text,
        color = if (answered) SettingBadge.iosAnnualSurvey else MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = if (answered) FontWeight.Medium else FontWeight.Normal,
        style = MaterialTheme.typography.bodySmall
    )
}
