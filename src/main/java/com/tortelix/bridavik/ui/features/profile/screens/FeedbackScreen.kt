/*
 * Builds the new-feedback form from FeedbackViewModel's form and submission flows, sending every
 * edit straight to a view-model update method. Optional reply fields appear step by step: channel
 * chips only once a reply is requested, and contact type and value only for the CONTACT channel.
 * Submission state drives the button and error text, and a Success state opens a receipt dialog
 * whose confirmation resets the state and hands the receipt id to onSubmitted. A
 * screenshot-preparation flag from the picker blocks submitting until the image is ready.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.FeedbackContactType
import com.tortelix.bridavik.ui.viewmodels.FeedbackReplyChannel
import com.tortelix.bridavik.ui.viewmodels.FeedbackState
import com.tortelix.bridavik.ui.viewmodels.FeedbackType
import com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel

/**
 * White text matches the primary-coloured app bar set in FeedbackScreen.
 */
@Composable
private fun renderFeedbackTitle() {
            Text("问题反馈", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium)
}

@Composable
private fun renderSubmitSuccess() {                                Text("提交成功")
}

/**
 * File-private; the contact editor draws its own title (renderContactEditorTitle).
 */
@Composable
private fun renderContactLabel() {                        Text("联系方式")
}

/**
 * Tinted with Color.White, the same colour as the title text; "返回" is its accessibility description.
 */
@Composable
private fun renderBackIcon() {                            Icon(painterResource(android.R.drawable.ic_menu_revert), "返回", tint = Color.White)
}

/**
 * Placeholder shown only while the description field is empty.
 */
@Composable
private fun renderDescriptionHint() {                    Text("请输入问题描述", color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * RowScope receiver lets it be called directly inside TextButton content, which is a RowScope
 * lambda.
 */
@Composable
private fun RowScope.renderConfirmButton() {                            Text("确定")
}

/**
 * 新建反馈页：类型、描述、截图与回复方式。提交成功后弹出回执，确定后进入该反馈的会话。
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun FeedbackScreen(
    onBackClick: () -> Unit,
    onSubmitted: (String) -> Unit,
    onFeedbackCenterClick: () -> Unit,
    viewModel: FeedbackViewModel = hiltViewModel()
) {
    // Form fields and submission status are separate flows, so typing recomposes without touching
    // the submission state.
    val form by viewModel.formState.collectAsState()
    val state by viewModel.feedbackState.collectAsState()
    var preparingScreenshot by remember { mutableStateOf(false) }
    // Only Loading counts as submitting; Error and Success re-enable the form controls.
    val submitting = state is FeedbackState.Loading

    (state as? FeedbackState.Success)?.let { success ->
        AlertDialog(
            onDismissRequest = {},
            title = { renderSubmitSuccess() },
            text = { Text("反馈编号：${success.receipt.id}") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.resetState()
                    onSubmitted(success.receipt.id)
                }) { renderConfirmButton() }
            }
        )
    }

    // The success dialog above has an empty onDismissRequest, so back presses and outside taps
    // leave it open until the confirm button is pressed.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { renderFeedbackTitle() },
                navigationIcon = { IconButton(onClick = onBackClick) { renderBackIcon() } },
                actions = { TextButton(onClick = onFeedbackCenterClick) { Text("我的反馈", color = Color.White) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primary)
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("反馈类型", fontWeight = FontWeight.Medium)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per FeedbackType entry; selection compares against the form value, so
                // exactly one chip is selected when the form holds a type.
                FeedbackType.entries.forEach { type ->
                    FilterChip(
                        selected = form.feedbackType == type,
                        onClick = { viewModel.updateFeedbackType(type) },
                        label = { Text(type.label) }
                    )
                }
            }
            OutlinedTextField(
                value = form.content,
                onValueChange = viewModel::updateContent,
                modifier = Modifier.fillMaxWidth().testTag("feedback_content"),
                placeholder = { renderDescriptionHint() },
                minLines = 5,
                supportingText = { Text("${form.content.length}/${FeedbackViewModel.MAX_CONTENT_LENGTH}") }
            )
            // Disabled while submitting; the lambda records whether the picker is still preparing
            // an image, which gates the submit button.
            FeedbackScreenshotPicker(
                form.screenshot != null,
                !submitting,
                viewModel::updateScreenshot,
                { preparingScreenshot = it }
            )
            androidx.compose.foundation.layout.Row {
                Text("需要回复", modifier = Modifier.weight(1f))
                Switch(checked = form.replyRequested, onCheckedChange = viewModel::updateReplyRequested)
            }
            // NONE is never offered as a choice, so the user can only pick a real channel once a
            // reply is requested.
            if (form.replyRequested) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FeedbackReplyChannel.entries.filter { it != FeedbackReplyChannel.NONE }.forEach { channel ->
                        FilterChip(
                            selected = form.replyChannel == channel,
                            onClick = { viewModel.updateReplyChannel(channel) },
                            label = { Text(channel.label) }
                        )
                    }
                }
            }
            // Contact fields depend on both conditions, so switching the reply toggle off hides
            // them without clearing their values.
            if (form.replyRequested && form.replyChannel == FeedbackReplyChannel.CONTACT) {
                renderContactLabel()
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FeedbackContactType.entries.forEach { type ->
                        FilterChip(
                            selected = form.contactType == type,
                            onClick = { viewModel.updateContactType(type) },
                            label = { Text(type.label) }
                        )
                    }
                }
                OutlinedTextField(
                    value = form.contactValue,
                    onValueChange = viewModel::updateContactValue,
                    modifier = Modifier.fillMaxWidth().testTag("feedback_contact"),
                    singleLine = true
                )
            }
            (state as? FeedbackState.Error)?.let { Text(it.message, color = MaterialTheme.colorScheme.error) }
            // Disabled during Loading to block double submission, and while a screenshot is still
            // preparing so the image is not left out.
            Button(
                onClick = viewModel::submitFeedback,
                modifier = Modifier.fillMaxWidth().testTag("feedback_submit"),
                enabled = !submitting && !preparingScreenshot
            ) { Text(if (submitting) "提交中…" else "提交") }
        }
    }
}
