/*
 * Renders the review step of a relapse check-in before it is saved: a header with the draft's date
 * and answered-question count, the chosen activities, and one card per questionnaire question
 * showing its selected option labels. The review list and the save controls are separate
 * composables, so the caller decides where to place RelapseCheckinReviewActions. Answers arrive as
 * a map from question id to selected option ids. The header count and every card's text are
 * derived from that same map on each recomposition. Edits are reported back only as a question
 * index through onEditQuestion, and nothing here holds state of its own.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem
import com.tortelix.bridavik.repository.dopamine.CustomCheckinQuestionnaireDraft
import com.tortelix.bridavik.ui.components.optionDisplayLabel

/**
 * Items are emitted in a fixed order: header, activities, divider, then questions. The index
 * passed to onEditQuestion is therefore a position in draft.questionnaire.questions, not in the
 * lazy list: the first question is list item 3 but reports index 0.
 */
@Composable
fun RelapseCheckinReview(
    draft: CustomCheckinQuestionnaireDraft,
    answers: Map<String, List<String>>,
    selectedItems: List<CustomCheckinItem>,
    onEditQuestion: (Int) -> Unit,
    modifier: Modifier = Modifier,
    editingEnabled: Boolean = true,
) {
    val questions = draft.questionnaire.questions

    LazyColumn(
        modifier = modifier.testTag("relapse_checkin_review"),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // For questions a, b, c with answers {a=[x], b=[]}, the header shows 1 of 3, because an
        // empty list counts as unanswered.
        item { ReviewHeader(draft.localDate, questions.answered(answers), questions.size) }
        item { SelectedActivitiesContent(selectedItems) }
        item { HorizontalDivider() }

        // LazyColumn throws on duplicate keys, so question ids must be unique within the
        // questionnaire. Keying by id also lets a card keep its identity if the question order
        // changes.
        itemsIndexed(
            items = questions,
            key = { index, question -> reviewAnswerItemKey(index, question) },
        ) { index, question ->
            ReviewAnswerCard(
                index = index,
                question = question,
                answer = question.reviewAnswer(answers),
                editingEnabled = editingEnabled,
                onEdit = { onEditQuestion(index) },
            )
        }
    }
}

/**
 * Here a true editingEnabled marks a save in progress: the button is disabled and shows a spinner
 * with the in-progress label. When it is false, the button is tappable and shows the confirm
 * label. RelapseCheckinReview uses a parameter of the same name with the opposite effect, enabling
 * its edit buttons when true.
 */
@Composable
fun RelapseCheckinReviewActions(
    editingEnabled: Boolean,
    errorMessage: String?,
    saveDate: String? = null,
    onSave: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // A null saveDate produces the note about updating today's check-in. Any other value is
        // inserted verbatim into the note about updating that date's record and recomputing the
        // duration from it.
        Text(
            text = if (saveDate == null) {
                "保存后会更新今日打卡，并重置持戒时长。"
            } else {
                "保存后会更新 $saveDate 的记录，并按该日期重算持戒时长。"
            },
            color = MaterialTheme.quittrColors.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        // Only a non-null message adds a row. With null, the column holds just the note and the
        // button.
        errorMessage?.let { message ->
            Text(
                text = message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Button(
            onClick = onSave,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .testTag("relapse_review_save"),
            enabled = !editingEnabled,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.quittrColors.success),
        ) {
            if (editingEnabled) {
                // The spinner is placed before the label inside the button's row, so the label
                // shifts right while saving.
                CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            }
            Text(
                text = if (editingEnabled) "保存中…" else "确认保存并继续",
                modifier = Modifier.padding(horizontal = 8.dp),
            )
        }
    }
}

@Composable
private fun ReviewAnswerCard(
    index: Int,
    question: RelapseQuestionnaireQuestion,
    answer: String,
    editingEnabled: Boolean,
    onEdit: () -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.quittrColors.cardBackground,
        tonalElevation = 1.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // index + 1 makes the label 1-based, so index 0 is shown as question 1.
                Text(
                    text = "问题 ${index + 1}",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.quittrColors.textMuted,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The test tag embeds question.id, so tests can find exactly one edit button per
                // card only while ids are unique.
                TextButton(
                    onClick = onEdit,
                    modifier = Modifier.testTag("review_edit_${question.id}"),
                    enabled = editingEnabled,
                ) {
                    Text("编辑")
                }
            }
            Text(
                text = question.prompt,
                color = MaterialTheme.quittrColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // answer comes from reviewAnswer: either the joined option labels or the unanswered
            // placeholder, never an empty string.
            Text(
                text = answer,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.quittrColors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

// Stable lazy-list key: the question id.
private fun reviewAnswerItemKey(index: Int, question: RelapseQuestionnaireQuestion): Any = question.id

@Composable
private fun SelectedActivitiesContent(items: List<CustomCheckinItem>) {
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.quittrColors.surfaceMuted,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = "本次选择的活动",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // An empty list leaves only the title. Each row shows the item's icon text, two
            // spaces, then its name.
            items.forEach { item ->
                Text(
                    text = "${item.icon}  ${item.name}",
                    color = MaterialTheme.quittrColors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
private fun ReviewHeader(draftDate: String, answeredCount: Int, totalCount: Int) {
    val quittrColors: QuittrSemanticColors = MaterialTheme.quittrColors
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // background is applied before padding, so the tinted rounded square also covers the
            // padding. That makes it 14 + 28 + 14 = 56dp per side, with the 28dp icon centered. A
            // null contentDescription keeps this decorative icon out of accessibility
            // announcements.
            Icon(
                imageVector = Icons.Outlined.Description,
                contentDescription = null,
                modifier = Modifier
                    .background(quittrColors.success.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                    .padding(14.dp)
                    .size(28.dp),
                tint = quittrColors.success,
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = "确认这次记录",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // draftDate is shown exactly as given, without parsing or formatting.
                Text(
                    text = "$draftDate · 已回答 $answeredCount / $totalCount 题",
                    color = quittrColors.textMuted,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
        Text(
            text = "每一次如实记录，都是理解自己的起点。\n回看下面的内容，准备好后再保存。",
            color = quittrColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Counts a question only when its id maps to a non-empty list. A missing key yields null, and null
 * == true is false, so that question is skipped. Map entries whose ids match no question are never
 * read.
 */
private fun List<RelapseQuestionnaireQuestion>.answered(
    answers: Map<String, List<String>>,
): Int = count { answers[it.id]?.isNotEmpty() == true }

/**
 * Labels follow the order of the question's options, not the order in which ids were selected.
 * With options o1, o2, o3 and a selection of [o3, o1], the result is o1's label, then 、, then o3's
 * label. Selected ids that match no option are dropped. If none match, the unanswered placeholder
 * is returned instead.
 */
fun RelapseQuestionnaireQuestion.reviewAnswer(
    answers: Map<String, List<String>>,
): String {
    // orEmpty turns a missing entry into an empty list, so every option is filtered out and the
    // placeholder applies.
    val selectedIds = answers[id].orEmpty()
    return options
        .filter { it.id in selectedIds }
        .joinToString("、") { it.reviewAnswerLabel(this) }
        .ifEmpty { "未回答" }
}

/**
 * Passes the owning question along with the option to optionDisplayLabel. joinToString appends the
 * returned CharSequence as is.
 */
private fun RelapseQuestionnaireOption.reviewAnswerLabel(
    question: RelapseQuestionnaireQuestion,
): CharSequence = optionDisplayLabel(question, this)
