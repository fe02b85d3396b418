/*
 * Shows a modal bottom sheet where the user types a free-text reason, capped at
 * APPEAL_REASON_MAX_LENGTH characters, and hands the trimmed text to the caller through onSubmit.
 * The caller owns the request lifecycle: it flips isSubmitting to lock the button and show a
 * spinner, and it removes the sheet in response to onDismiss. The draft text is held locally in
 * saveable state, so it outlives recomposition and activity recreation but is lost once the sheet
 * leaves composition.
 */
package com.tortelix.bridavik.ui.features.forum.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Limit is enforced in onValueChange and echoed by the counter under the field, so 480 typed
 * characters reads "480 / 500".
 */
private const val APPEAL_REASON_MAX_LENGTH = 500

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppealBottomSheet(
    isSubmitting: Boolean,
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    // rememberSaveable restores the draft after activity recreation such as a rotation, so a
    // half-written reason is not lost.
    var text by rememberSaveable { mutableStateOf("") }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars.union(WindowInsets.ime) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 16.dp)
                .navigationBarsPadding(),
        ) {
            Text(
                "申请人工复核",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "如果你认为内容被误判，可以提交人工复核。管理员会根据补充说明重新审核。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(14.dp))
            OutlinedTextField(
                value = text,
                onValueChange = {
                    // Input beyond the length limit is ignored
                    if (it.length <= APPEAL_REASON_MAX_LENGTH) {
                        text = it
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                label = { Text("补充说明") },
                placeholder = { Text("请说明你认为被误判的原因") },
                maxLines = 6,
            )
            Spacer(Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Counts the raw text, including leading and trailing whitespace that trim removes
                // on submit, so the submitted length can be lower than shown.
                Text(
                    text = "${text.length} / $APPEAL_REASON_MAX_LENGTH",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Spacer(Modifier.height(12.dp))
            // Sends text.trim(), so a whitespace-only entry arrives as an empty string. Nothing
            // here blocks that case, so the caller must handle it. While isSubmitting is true the
            // button is disabled, which stops repeat taps until the caller clears the flag.
            Button(
                onClick = { onSubmit(text.trim()) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSubmitting,
            ) {
                // The spinner replaces the label instead of sitting beside it, so the button keeps
                // roughly the same height during submission.
                if (isSubmitting) {
                    CircularProgressIndicator(
                        modifier = Modifier.height(16.dp).alignByBaseline(),
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("提交复核申请")
                }
            }
        }
    }
}
