/*
 * Renders the AI coach chat: a top bar title, a scrolling list of the messages held in the view
 * model's UI state, and an input row whose button hands the text to the view model and empties the
 * field. Two effects follow the state: one keeps the list scrolled to the newest message as
 * messages are added or the last one grows, and the other shows an error as a toast and then asks
 * the view model to clear it. Each message is drawn as a bubble placed by sender, with a small
 * spinner while a reply is loading and still empty.
 */
package com.tortelix.bridavik.ui.features.aicoach.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel
import com.tortelix.bridavik.ui.viewmodels.ChatMessage

@Composable
private fun titleContent() {
    Text(
        text = "AI教练",
        color = MaterialTheme.quittrColors.textPrimary,
        style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    )
}

@Composable
private fun placeholderContent() {
    Text(
        text = "输入您想说的话...",
        color = MaterialTheme.quittrColors.textSecondary.copy(alpha = 0.6f),
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Chat with the AI coach: the conversation (welcome messages first, the reply streaming into its
 * bubble) above an input row. Sending is refused while a reply is still coming; a failure is shown
 * once and then cleared.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCoachScreen(
    modifier: Modifier = Modifier,
    viewModel: AiCoachViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    var input by remember { mutableStateOf("") }
    val listState = rememberLazyListState()

    // Keying on both the message count and the last message's content length restarts the scroll
    // when a message is added or a streaming reply grows, so the view follows the text as it
    // arrives; an empty list skips the scroll.
    LaunchedEffect(uiState.messages.size, uiState.messages.lastOrNull()?.content?.length) {
        if (uiState.messages.isNotEmpty()) listState.animateScrollToItem(uiState.messages.size - 1)
    }
    // Clearing the error after the toast keeps the same error from being shown again; a later
    // non-null error restarts this effect and is toasted in turn.
    LaunchedEffect(uiState.error) {
        uiState.error?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.clearError()
        }
    }

    Scaffold(modifier = modifier, topBar = { TopAppBar(title = { titleContent() }) }) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding).imePadding()) {
            // The list takes all height left over by the input row, and the column's imePadding
            // keeps that row above the keyboard while typing.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keys combine timestamp and index, so two messages with the same timestamp still
                // get distinct keys; a message's key changes if items before it are inserted or
                // removed.
                itemsIndexed(uiState.messages, key = { index, message -> "${message.timestamp}_$index" }) { _, message ->
                    ChatMessageItem(message)
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                OutlinedTextField(
                    value = input,
                    onValueChange = { input = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { placeholderContent() },
                    maxLines = 4,
                )
                // The field is emptied right after the text is handed over, whatever the send's
                // outcome; the button stays disabled for blank input and while a reply is loading.
                Button(
                    onClick = {
                        viewModel.sendMessage(input)
                        input = ""
                    },
                    enabled = input.isNotBlank() && !uiState.isLoading,
                ) { Text(text = "发送") }
            }
        }
    }
}

@Composable
private fun ChatMessageItem(message: ChatMessage) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        contentAlignment = if (message.isFromUser) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // User messages use the primary colors and sit at the end, others use surfaceVariant and
        // sit at the start; the bubble is capped at 280 dp wide.
        val background = if (message.isFromUser) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
        val textColor = if (message.isFromUser) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
        Box(
            modifier = Modifier
                .widthIn(max = 280.dp)
                .background(background, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // The spinner shows only while the message is loading and has no content yet; once the
            // first characters arrive, the text replaces it.
            if (message.isLoading && message.content.isEmpty()) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = textColor)
            } else {
                Text(text = message.content, color = textColor, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
