/*
 * Draws the optional four-box channel code input with its feedback line, and runs the server check
 * once a code is complete. An invisible text field laid over the boxes takes the keystrokes,
 * normalizes them through handleBoxInput and reports them up, while the boxes only display the
 * value cell by cell. rememberRegisterChannelCodeValidation produces a hint of the type that the
 * public field takes as validation, and the public field lets a local format warning outrank that
 * hint. One FocusRequester is shared, so the clear action can refocus the hidden field and reopen
 * the keyboard.
 */
package com.tortelix.bridavik.ui.features.auth.screens.register

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.network.repository.BillingEntryPoints
import com.tortelix.bridavik.network.repository.NetworkResult

/**
 * A plain overload that passes every edit straight to onValueChange, with no normalization, length
 * limit or feedback, unlike the public overload below.
 */
@Composable
internal fun RegisterChannelCodeField(
    value: String,
    onValueChange: (String) -> Unit,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        // The field draws nothing around the text itself.
        decorationBox = { innerTextField -> innerTextField() },
    )
}

/**
 * Derives one effective hint and gives it to both the boxes and the feedback line, so their
 * colours and text agree.
 */
@Composable
fun RegisterChannelCodeField(
    value: String,
    validation: ChannelCodeValidationHint,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val warning = registerChannelCodeWarning(value)
    // The order matters. A local format warning wins over everything. Next, an empty value shows
    // nothing, whatever validation holds. Only after that is the caller's validation used.
    val effectiveHint = when {
        warning != null -> ChannelCodeValidationHint.Invalid(warning)
        value.isEmpty() -> ChannelCodeValidationHint.Idle
        else -> validation
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "渠道码（选填）",
            color = MaterialTheme.quittrColors.textMuted,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
        )

        RegisterChannelCodeBoxes(
            value = value,
            hint = effectiveHint,
            onValueChange = onValueChange,
            focusRequester = focusRequester
        )

        Spacer(modifier = Modifier.height(8.dp))

        RegisterChannelCodeFeedback(
            hint = effectiveHint,
            onClear = { clearChannelCodeField(onValueChange, focusRequester, keyboardController) }
        )
    }
}

@Composable
private fun RegisterChannelCodeBoxes(
    value: String,
    hint: ChannelCodeValidationHint,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester
) {
    // Both are used to drop focus and hide the keyboard, either when input is complete or when
    // Done is pressed.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
        ) {
            // act marks the box that the next character goes into. With "ab", box 2 is active.
            // With all four filled, box 3 stays active instead of none.
            registerChannelCodeCells(value).forEachIndexed { idx, cell ->
                val act = value.length == idx || (value.length == 4 && idx == 3)
                // Error and success describe the whole code, so every box gets the same flags.
                // They come from one hint, so they are never both true.
                val err = hint is ChannelCodeValidationHint.Invalid
                val ok = hint is ChannelCodeValidationHint.Valid
                RegisterChannelCodeBox(
                    cell = cell,
                    active = act,
                    err = err,
                    ok = ok
                )
            }
        }

        // Invisible text field laid over the boxes that captures the keyboard input.
        BasicTextField(
            value = value,
            onValueChange = { handleBoxInput(onValueChange, keyboardController, focusManager, it) },
            modifier = Modifier
                .matchParentSize()
                .focusRequester(focusRequester),
            textStyle = TextStyle(color = Color.Transparent),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Ascii,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { handleBoxesKeyboardAction(keyboardController, focusManager) }
            ),
            cursorBrush = SolidColor(Color.Transparent),
            decorationBox = { innerTextField -> innerTextField() }
        )
    }
}

@Composable
private fun RegisterChannelCodeFeedback(
    hint: ChannelCodeValidationHint,
    onClear: () -> Unit
) {
    // The 24dp minimum height keeps the line's space reserved when Idle draws nothing, so the
    // layout below does not jump.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        // Hints are compared by equality. Two Invalid hints with different messages still animate,
        // while the same data object does not.
        AnimatedContent(targetState = hint, label = "channelCodeValidationHint") { state ->
            validationFeedback(onClear, state)
        }
    }
}

@Composable
private fun validationFeedback(
    onClear: () -> Unit,
    hint: ChannelCodeValidationHint
) {
    when (hint) {
        ChannelCodeValidationHint.Idle -> Unit
        ChannelCodeValidationHint.Validating -> {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = MaterialTheme.quittrColors.accent,
                    strokeWidth = 2.dp
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "正在校验...",
                    color = MaterialTheme.quittrColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        is ChannelCodeValidationHint.Valid -> {
            Text(
                text = hint.message,
                color = Color(0xFF4CAF50),
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Medium
                )
            )
        }

        is ChannelCodeValidationHint.Invalid -> {
            // The clear action appears only beside Invalid hints, which covers both local format
            // warnings and server rejections.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = hint.message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = "一键清空",
                    color = MaterialTheme.quittrColors.accent,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = Modifier.clickable(onClick = onClear)
                )
            }
        }
    }
}

@Composable
private fun RowScope.RegisterChannelCodeBox(
    cell: String,
    active: Boolean,
    err: Boolean,
    ok: Boolean
) {
    // The border colour priority is error, success, active, then grey. Since err and ok never both
    // hold, the different order used in the background block gives the same result.
    val borderColor by animateColorAsState(
        targetValue = when {
            err -> MaterialTheme.colorScheme.error
            ok -> Color(0xFF4CAF50)
            active -> MaterialTheme.quittrColors.accent
            else -> Color.Gray.copy(alpha = 0.85f)
        },
        animationSpec = tween(300),
        label = "channelCodeBorderColor"
    )
    // Only an inactive box with no result gets the thin 1.5dp border. Active, error and success
    // boxes use 2dp.
    val borderWidth by animateDpAsState(
        targetValue = if (!active && !err && !ok) 1.5.dp else 2.dp,
        animationSpec = tween(300),
        label = "channelCodeBorderWidth"
    )
    val background by animateColorAsState(
        targetValue = when {
            ok -> Color(0xFF4CAF50).copy(alpha = 0.1f)
            err -> MaterialTheme.colorScheme.error.copy(alpha = 0.1f)
            active -> MaterialTheme.quittrColors.accent.copy(alpha = 0.15f)
            else -> Color.Gray.copy(alpha = 0.14f)
        },
        animationSpec = tween(300),
        label = "channelCodeBackground"
    )

    // weight(1f) gives the four boxes equal shares of the row width left after the 12dp gaps.
    Box(
        modifier = Modifier
            .weight(1f)
            .height(64.dp)
            .border(borderWidth, borderColor, RoundedCornerShape(12.dp))
            .background(background, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Uppercasing affects display only; the value passed up keeps the case that was typed.
        Text(
            text = cell.uppercase(),
            style = MaterialTheme.typography.titleLarge.copy(
                color = MaterialTheme.quittrColors.textPrimary,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Returns a hint that follows code. It is Idle until the normalized code has four characters, then
 * Validating while the billing repository checks it, then Valid or Invalid.
 */
@Composable
fun rememberRegisterChannelCodeValidation(code: String): ChannelCodeValidationHint {
    val context = LocalContext.current
    // The repository is looked up once per context, not on every recomposition.
    val billingRepository = remember(context) {
        BillingEntryPoints.fromApplication(context)
    }
    // The hint survives recompositions, and only the effect below writes it.
    var hint by remember { mutableStateOf<ChannelCodeValidationHint>(ChannelCodeValidationHint.Idle) }

    // Keyed on code, so each change cancels the running effect and starts a new one for the new
    // code.
    LaunchedEffect(code) {
        // Normalizing here means a raw "ab-cd" is sent as "abcd", even when the caller did not
        // normalize it.
        val normalized = normalizeRegisterChannelCode(code)
        // A normalized code is never longer than four, so this catches shorter and empty codes and
        // resets them to Idle without a network call.
        if (normalized.length != 4) {
            hint = ChannelCodeValidationHint.Idle
            return@LaunchedEffect
        }
        hint = ChannelCodeValidationHint.Validating
        // Blank server messages fall back to fixed texts, so an Invalid hint from here never
        // carries an empty message. A Loading result keeps the spinner.
        hint = when (val result = billingRepository.validateCouponCode(normalized)) {
            is NetworkResult.Success -> {
                if (result.data.valid) {
                    ChannelCodeValidationHint.Valid("渠道码有效")
                } else {
                    ChannelCodeValidationHint.Invalid(
                        result.data.message.ifBlank { "渠道码无效，请检查后重试" }
                    )
                }
            }
            is NetworkResult.Error -> ChannelCodeValidationHint.Invalid(
                result.error.userMessage.ifBlank { "渠道码校验失败，请稍后重试" }
            )
            is NetworkResult.Loading -> ChannelCodeValidationHint.Validating
        }
    }

    return hint
}

/**
 * Done on the keyboard drops focus and hides the keyboard, and leaves the value unchanged.
 */
private fun handleBoxesKeyboardAction(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    focusManager.clearFocus()
    keyboardController?.hide()
}

private fun handleBoxInput(
    onValueChange: (String) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    input: String
) {
    // Every edit is normalized before it reaches the caller. Pasting "ab-cd-ef" passes up "abcd",
    // and since that has four characters the field loses focus and the keyboard hides.
    val normalized = normalizeRegisterChannelCode(input)
    onValueChange(normalized)
    if (normalized.length == 4 && input.length >= 4) {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}

private fun clearChannelCodeField(
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    // Empties the code, then refocuses the hidden field and opens the keyboard so the user can
    // retype at once. focusRequester must be attached to that field, as it is in
    // RegisterChannelCodeBoxes.
    onValueChange("")
    focusRequester.requestFocus()
    keyboardController?.show()
}
