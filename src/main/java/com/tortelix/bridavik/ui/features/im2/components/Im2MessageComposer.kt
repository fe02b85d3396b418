/*
 * Draws a chat input area with an optional reply bar above a row holding a multi-line text field
 * and a send button. A local TextFieldValue keeps IME composition and the selection across
 * recompositions. The caller's value string stays in charge: the local state is used only while
 * its text matches value. Text edits go to the caller with the cursor's end offset, and the caller
 * has to pass the new text back as value, or the field falls back to it. Sending is possible only
 * when value is non-empty and the composer is enabled.
 */
package com.tortelix.bridavik.ui.features.im2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Im2InputSurface is also the colour of the send label, and Im2InputHintColor is also used for the
 * reply label and the close icon tint.
 */
private val Im2InputBackground  = Color(0xFFEDEDED)
private val Im2InputSurface     = Color(0xFFFFFFFF)
private val Im2InputTextColor   = Color(0xFF191919)
private val Im2InputHintColor   = Color(0xFF999999)
private val Im2SendButtonColor  = Color(0xFF07C160)
private val Im2SendButtonDisabled = Color(0xFFD3D3D3)
private val Im2ReplyBarBackground = Color(0xFFE4E4E4)
private val Im2ReplyAccent      = Color(0xFFB8B8B8)

/**
 * IM2 消息输入区 — 本地 TextFieldValue（保留 IME composition）+ 可选引用条
 */
@Composable
fun Im2MessageComposer(
    value: String,
    onValueChange: (text: String, cursor: Int) -> Unit,
    onSendClick: () -> Unit,
    modifier: Modifier = Modifier,
    replyTarget: Im2ComposerReplyTarget? = null,
    hint: String = "",
    enabled: Boolean = true,
) {
    // 本地文本框状态，保留 IME composition 与光标位置
    var inputValue by remember {
        // remember has no key, so this starting state is built only once. Later changes to value
        // are handled by the fieldValue check below, not by resetting this state.
        mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length)))
    }
    
    // 外部 value 与本地文本一致时沿用本地状态，否则以外部 value 为准（光标置于末尾）
    val fieldValue = inputValue.takeIf { it.text == value }
        ?: TextFieldValue(text = value, selection = TextRange(value.length))

    // This reads the external value, not the local text, so the button follows what the caller has
    // accepted. For example, "" gives false, and "a" with enabled = false also gives false.
    val canSend = value.isNotEmpty() && enabled

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Im2InputBackground)
            .padding(horizontal = 10.dp, vertical = 8.dp),
    ) {
        if (replyTarget != null) {
            ReplyTargetBar(label = replyTarget.label, onCancel = replyTarget.onCancel)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BasicTextField(
                value = fieldValue,
                onValueChange = { newVal ->
                    inputValue = newVal
                    // 仅在文本内容发生变化时回调外部，光标移动或 IME 组合状态变化不回调
                    if (newVal.text != fieldValue.text) {
                        // Moving the cursor alone keeps the text the same and makes no call,
                        // though inputValue is still updated. For example, text "ab" with the
                        // cursor at 2, after typing "c", is reported as ("abc", 3). When a range
                        // is selected, only its end offset is passed.
                        onValueChange(newVal.text, newVal.selection.end)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .background(Im2InputSurface, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .heightIn(min = 36.dp, max = 100.dp),
                enabled = enabled,
                singleLine = false,
                maxLines = 4,
                textStyle = TextStyle(
                    color = Im2InputTextColor,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                ),
                cursorBrush = SolidColor(Im2SendButtonColor),
                decorationBox = { inner ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The hint depends on the external value, not the local text. It sits
                        // before inner() in the Box, so the text field is drawn on top of it.
                        if (value.isEmpty() && hint.isNotEmpty()) {
                            Text(text = hint, color = Im2InputHintColor, fontSize = 16.sp)
                        }
                        inner()
                    }
                }
            )

            // clip comes before background and clickable so the fill and the click ripple both
            // keep the rounded corners. When canSend is false, the click is disabled and the
            // button turns grey.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (canSend) Im2SendButtonColor else Im2SendButtonDisabled)
                    .clickable(enabled = canSend, onClick = onSendClick)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            ) {
                Text(
                    text = "发送",
                    color = Im2InputSurface,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/**
 * Draws a one-line reply bar with a thin accent strip, a label cut off with an ellipsis, and a
 * close button that calls onCancel.
 */
@Composable
private fun ReplyTargetBar(label: String, onCancel: () -> Unit) {
    // The first padding, placed before background, leaves a 6dp gap below the grey box. The second
    // padding insets the content inside the box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 6.dp)
            .background(Im2ReplyBarBackground, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(3.dp)
                .heightIn(min = 24.dp)
                .background(Im2ReplyAccent, RoundedCornerShape(2.dp)),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Im2InputHintColor,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The corner radius of 14dp is half the 28dp size, so the tap target is a circle. The 5dp
        // padding and centred alignment place the 16dp icon in the middle.
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(14.dp))
                .clickable(onClick = onCancel)
                .padding(5.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "取消引用",
                modifier = Modifier.size(16.dp),
                tint = Im2InputHintColor,
            )
        }
    }
}
