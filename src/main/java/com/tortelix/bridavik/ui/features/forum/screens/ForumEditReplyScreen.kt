/*
 * Edits an existing forum reply and resubmits it for review, with ForumEditReplyViewModel as the
 * source of all shared state. The screen collects the view model's flows, forwards each keystroke
 * and the submit tap back to it, and reacts to the submit outcome in an effect. On success it
 * shows a toast and passes the reply id, post id and poll delay to onSaved; on error it shows the
 * error message in a toast. Leaving with unsaved changes opens a confirmation dialog driven by the
 * local showDialog flag, whether the user presses system back or the toolbar arrow. The fixed
 * texts and icons are defined at the top and reached through private wrappers at the bottom.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.ui.features.forum.composables.ReviewProblemCard
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel
import com.tortelix.bridavik.ui.features.forum.viewmodels.ReplySubmitResult

// Static content slots used by the edit reply screen.

internal val editReplyTitle: @Composable () -> Unit = {
    Text("修改回复")
}

internal val editReplyBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}

internal val leaveReplyButtonText: @Composable RowScope.() -> Unit = {
    Text("离开")
}

internal val keepEditingReplyButtonText: @Composable RowScope.() -> Unit = {
    Text("继续编辑")
}

internal val leaveReplyDialogTitle: @Composable () -> Unit = {
    Text("确定离开？")
}

internal val leaveReplyDialogText: @Composable () -> Unit = {
    Text("修改尚未提交，确定离开吗？")
}

/**
 * 编辑回复屏幕。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForumEditReplyScreen(
    onNavigateBack: () -> Unit,
    onSaved: (replyId: Long, postId: Long, nextPollAfterMs: Long?) -> Unit,
    model: ForumEditReplyViewModel = hiltViewModel()
) {
    // Every flow is collected as Compose state, so any emission from the view model recomposes the
    // screen with the new value.
    val content by model.content.collectAsState()

    val isLoading by model.isLoading.collectAsState()
    val isSubmitting by model.isSubmitting.collectAsState()
    val validationError by model.validationError.collectAsState()
    val submitResult by model.submitResult.collectAsState()
    val rejectBanner by model.rejectBanner.collectAsState()

    val context = LocalContext.current
    // This is local UI state remembered across recompositions. It is the only switch for the
    // leave-confirmation dialog drawn after the Scaffold.
    var showDialog by remember { mutableStateOf(false) }

    // The effect is keyed on the result object, so it runs once for each new result and not on
    // every recomposition. A null result does nothing.
    LaunchedEffect(submitResult) {
        val result: ReplySubmitResult? = submitResult
        if (result != null) {
            when (result) {
                is ReplySubmitResult.Success -> {
                    Toast.makeText(context, "修改已提交，正在重新审核", Toast.LENGTH_SHORT).show()
                    // nextPollAfterMs is converted with toLong() only when it is present; a null
                    // stays null for onSaved.
                    onSaved(result.replyId, result.postId, result.nextPollAfterMs?.toLong())
                }

                is ReplySubmitResult.Error -> {
                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // System back is intercepted only while there are unsaved changes and no submit is in flight.
    // In any other case, back falls through to default navigation without showing the dialog.
    BackHandler(
        enabled = model.hasUnsavedChanges && !isSubmitting
    ) {
        showDialog = true
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { editReplyTitleContent() },
                navigationIcon = {
                    IconButton(onClick = {
                        if (model.hasUnsavedChanges) {
                            showDialog = true
                        } else {
                            onNavigateBack()
                        }
                    }) {
                        backButtonContent()
                    }
                }
            )
        }
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .imePadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // While loading, only a centered spinner is drawn.
            if (isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
                // Column is inline, so this returns from the whole Scaffold content lambda and
                // skips the banner, field and button. The dialog outside the Scaffold is still
                // composed.
                return@Scaffold
            }

            // 驳回原因顶部常驻
            rejectBanner?.let { banner ->

                ReviewProblemCard(
                    reviewComment = banner.reason,
                    contentTitle = null,
                    lastReviewedAt = banner.lastReviewedAt,
                    appealStatus = AppealStatus.None,
                    rejectedEdit = true
                )
                // This spacer sits inside the let block, so the gap exists only when a rejection
                // banner is shown.
                Spacer(modifier = Modifier.height(12.dp))

            }

            Text(
                "回复内容",
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
            )
            Spacer(modifier = Modifier.height(6.dp))

            // The field shows model.content and sends each change to updateContent. What appears
            // on screen changes only once the view model emits the new content.
            BasicTextField(
                value = content,
                onValueChange = { model.updateContent(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp
                ),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The hint and innerTextField share the same top-start Box. The hint is
                        // drawn under the text and only while content is exactly empty.
                        if (content.isEmpty()) {
                            Text(
                                "请输入回复内容...",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        innerTextField()
                    }
                }
            )


            // validationError is a delegated property and cannot be smart-cast, so the null check
            // here is followed by !! below.
            if (validationError != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    validationError!!,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The weighted spacer takes all remaining height, which pushes the button to the
            // bottom. Together with imePadding, this keeps the button above the keyboard.
            Spacer(modifier = Modifier.weight(1f))

            // The button is disabled during a submit and whenever the content is blank. For
            // example, "   " is blank and disables it, while " a" enables it.
            Button(
                onClick = { model.submit() },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSubmitting && content.isNotBlank()
            ) {
                // While submitting, a small spinner replaces the label, so the button keeps its
                // place and cannot be pressed again.
                if (isSubmitting) {
                    CircularProgressIndicator(modifier = Modifier.height(16.dp), strokeWidth = 2.dp)
                } else {
                    Text("提交修改并重新审核")
                }
            }
        }
    }

    // Tapping outside the dialog or pressing the keep-editing button only closes it. The leave
    // button closes it and then calls onNavigateBack, discarding the unsubmitted edit.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDialog = false
                    onNavigateBack()
                }) {
                    leaveButtonContent()
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) {
                    continueEditButtonContent()
                }
            },
            title = { unsavedExitPromptContent() },
            text = { exitConfirmContent() }
        )
    }
}

// The screen's slots by the names its body calls them.
@Composable
private fun editReplyTitleContent() = editReplyTitle()

@Composable
private fun backButtonContent() = editReplyBackIcon()

/**
 * A RowScope receiver is needed because the slot it calls is a RowScope extension. TextButton
 * content supplies that scope.
 */
@Composable
private fun RowScope.leaveButtonContent() = leaveReplyButtonText()

@Composable
private fun RowScope.continueEditButtonContent() = keepEditingReplyButtonText()

@Composable
private fun unsavedExitPromptContent() = leaveReplyDialogTitle()

/**
 * This wrapper supplies the dialog's message body under the leave-confirmation title.
 */
@Composable
private fun exitConfirmContent() = leaveReplyDialogText()
