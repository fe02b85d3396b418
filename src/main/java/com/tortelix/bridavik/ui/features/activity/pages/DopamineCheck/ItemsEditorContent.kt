/*
 * Renders one answer-option row of a questionnaire question in a lazy list, shows whether the
 * option is chosen, and sends taps to the view model. invoke looks up the option by index and
 * checks for its id in the question's answer list in the UI state. It then draws a radio button
 * for single_select questions, or a checkbox otherwise, followed by the option label. The whole
 * row takes the click, so the controls get null handlers.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion
import com.tortelix.bridavik.ui.components.optionDisplayLabel
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

class ItemsEditorContent(
    private val items: List<RelapseQuestionnaireOption>,
    private val state: CustomCheckinUiState,
    private val question: RelapseQuestionnaireQuestion,
    private val viewModel: CustomCheckinViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // A question with no entry in answers counts as having nothing chosen, so each of its
        // options renders unchecked.
        val selected = (state.answers[question.id] ?: emptyList()).contains(item.id)
        // Keyed on view model, question and option, so the same handler is reused across
        // recompositions until one of them changes.
        val onClick = remember(viewModel, question, item) {
            CheckinOptionClick(
                viewModel,
                question,
                item,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        ) {
            if (question.answerType == "single_select") {
                RadioButton(
                    selected = selected,
                    onClick = null,
                )
            } else {
                Checkbox(
                    checked = selected,
                    onCheckedChange = null,
                )
            }
            Text(
                text = optionDisplayLabel(
                    question,
                    item,
                ),
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }
}
