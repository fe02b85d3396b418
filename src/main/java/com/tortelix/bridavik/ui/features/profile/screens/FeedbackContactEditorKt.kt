/*
 * A Compose dialog that loads the user's saved feedback contact, lets them pick a contact type and
 * edit the value, then saves it. FeedbackContactEditor holds all the state and passes it down.
 * FeedbackContactEditorText decides whether the fields, a spinner or a retry button appear.
 * FeedbackContactFields draws the chips and the text field, taking its label and keyboard from the
 * two mapping functions. Loading runs in an effect keyed on a counter, so retry re-runs it; saving
 * runs in a coroutine launched from the confirm button.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.FeedbackRepository
import com.tortelix.bridavik.ui.viewmodels.FeedbackContactType
import kotlinx.coroutines.launch

/**
 * 反馈联系方式编辑弹窗：联系方式类型 + 对应输入框。
 * 仅本人与后台可见；到访时拉取已有联系方式回填。
 *
 * @param loadContact 挂载时读取已有联系方式
 * @param saveContact 保存联系方式
 * @param onDismiss 关闭 / 保存成功后关闭
 */
@Composable
internal fun FeedbackContactEditor(
    loadContact: suspend () -> NetworkResult<FeedbackRepository.FeedbackContactResponse?>,
    saveContact: suspend (FeedbackRepository.FeedbackContact) -> NetworkResult<FeedbackRepository.FeedbackContactResponse?>,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    var type by remember { mutableStateOf(FeedbackContactType.EMAIL) }
    var value by remember { mutableStateOf("") }
    // Starts true so the first frame shows the spinner and disables both buttons before the load
    // effect has run.
    var busy by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    // Set to true only after a successful load and never reset, so it gates the fields and the
    // save button; a failed first load leaves only the retry button.
    var loaded by remember { mutableStateOf(false) }
    // Incrementing this restarts the LaunchedEffect below, giving a fresh load attempt.
    var reloadTrigger by remember { mutableIntStateOf(0) }

    // Runs once when the dialog enters composition and again after each retry; leaving composition
    // cancels a load in flight.
    LaunchedEffect(reloadTrigger) {
        busy = true
        error = null
        when (val result = loadContact()) {
            is NetworkResult.Success -> {
                // A null response or a null contact still counts as success, so the fields keep
                // their defaults (EMAIL, empty value). An unknown wire type falls back to OTHER
                // but keeps the value: type "x" with value "abc" shows OTHER and "abc".
                result.data?.contact?.let { contact ->
                    type = FeedbackContactType.entries.firstOrNull { it.wireValue == contact.type }
                        ?: FeedbackContactType.OTHER
                    value = contact.value
                }
                loaded = true
            }
            is NetworkResult.Error -> error = result.error.userMessage
            else -> error = "暂时无法读取联系方式"
        }
        busy = false
    }

    // Outside taps and back presses are ignored while busy, so the dialog cannot close in the
    // middle of a load or save.
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        title = { renderContactEditorTitle() },
        text = {
            FeedbackContactEditorText(
                loaded = loaded,
                busy = busy,
                error = error,
                onRetry = { reloadTrigger++ }
            ) {
                FeedbackContactFields(
                    type = type,
                    value = value,
                    enabled = !busy,
                    onTypeSelected = { type = it },
                    onValueChange = { value = it }
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    busy = true
                    error = null
                    scope.launch {
                        // The value is trimmed before sending and the type goes out as its
                        // wireValue. Since the button requires a non-blank value, the trimmed
                        // value is never empty.
                        val saveCall = saveContact(
                            FeedbackRepository.FeedbackContact(
                                type = type.wireValue,
                                value = value.trim()
                            )
                        )
                        // Only success closes the dialog; any failure keeps it open with the typed
                        // input and shows a message.
                        when (saveCall) {
                            is NetworkResult.Success -> onDismiss()
                            is NetworkResult.Error -> error = saveCall.error.userMessage
                            else -> error = "暂时无法保存联系方式"
                        }
                        busy = false
                    }
                },
                enabled = loaded && !busy && !value.isBlank()
            ) { Text(if (loaded && busy) "保存中…" else "保存") }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = !busy
            ) { Text("取消") }
        }
    )
}

@Composable
private fun FeedbackContactEditorText(
    loaded: Boolean,
    busy: Boolean,
    error: String?,
    onRetry: () -> Unit,
    content: @Composable () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Once loaded, errors appear below the fields instead of replacing them, so a failed save
        // keeps what was typed.
        if (loaded) {
            content()
            Text(text = "仅本人和后台可见。")
        } else if (busy) {
            CircularProgressIndicator()
        } else {
            // Not loaded and not busy means the load failed, so only the retry button is offered.
            TextButton(onClick = onRetry) { Text("重试") }
        }
        error?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FeedbackContactFields(
    type: FeedbackContactType,
    value: String,
    enabled: Boolean,
    onTypeSelected: (FeedbackContactType) -> Unit,
    onValueChange: (String) -> Unit
) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // One chip per enum entry, in declaration order; a tap only reports upward, and the caller
        // holds the selection.
        FeedbackContactType.entries.forEach { t ->
            FilterChip(
                selected = type == t,
                onClick = { onTypeSelected(t) },
                label = { Text(t.label) },
                enabled = enabled
            )
        }
    }
    // The label and keyboard change with the selected type, while the entered text is kept when
    // switching types.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        label = { Text(contactPlaceholder(type)) },
        keyboardOptions = KeyboardOptions(keyboardType = contactKeyboardType(type)),
        singleLine = true
    )
}

/** The field's label for the chosen way of contact. */
private fun contactPlaceholder(type: FeedbackContactType): String = when (type) {
    FeedbackContactType.PHONE -> "手机号"
    FeedbackContactType.QQ -> "QQ 号"
    FeedbackContactType.WECHAT -> "微信号"
    FeedbackContactType.EMAIL -> "邮箱地址"
    FeedbackContactType.OTHER -> "联系方式"
}

/** The keyboard that suits the chosen way of contact. */
private fun contactKeyboardType(type: FeedbackContactType): androidx.compose.ui.text.input.KeyboardType = when (type) {
    FeedbackContactType.PHONE -> androidx.compose.ui.text.input.KeyboardType.Phone
    // QQ numbers take the numeric keyboard.
    FeedbackContactType.QQ -> androidx.compose.ui.text.input.KeyboardType.Number
    // WECHAT and OTHER are not listed, so they fall to the plain text keyboard.
    FeedbackContactType.EMAIL -> androidx.compose.ui.text.input.KeyboardType.Email
    else -> androidx.compose.ui.text.input.KeyboardType.Text
}
