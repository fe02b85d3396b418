/*
 * Builds the animated input rows of the account registration form: email, password, confirm
 * password, verification code with a send button, and channel code. Each composable wraps its
 * content in AnimatedVisibility with the same enter transition: a 30 px upward slide plus a fade,
 * each lasting 800 ms. Their start delays step 0, 200, 400, 600 and 800 ms, so if the caller flips
 * every visible flag at once the rows cascade in that order. Callers hold all state, and edits and
 * send requests go back through the callbacks. Colors come from MaterialTheme.quittrColors, and
 * the small label composables at the end render muted text for reuse.
 */
package com.tortelix.bridavik.ui.features.auth.screens.register

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * 通道码输入框，带进入动画
 *
 * @param value 当前用户输入的通道码
 * @param validation 通道码格式校验状态
 * @param visible 是否显示输入框
 * @param onValueChange 输入通道码回调
 */
@Composable
fun AccountRegisterChannelCodeField(
    value: String,
    validation: ChannelCodeValidationHint,
    visible: Boolean,
    onValueChange: (String) -> Unit
) {
    // The 800 ms delay is the longest in the file, so in a simultaneous reveal this row starts 800
    // ms after the email row and finishes at 1600 ms.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 800, delayMillis = 800),
            initialOffsetY = { 30 }
        ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 800))
    ) {
        // Arguments are passed positionally in the order value, validation, callback, modifier.
        // The modifier gives full width and the same 16 dp bottom gap as the other single-field
        // rows.
        RegisterChannelCodeField(
            value,
            validation,
            onValueChange,
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        )
    }
}

/**
 * 验证码输入框及发送验证码按钮
 *
 * @param value 当前输入的验证码
 * @param isError 输入是否有误
 * @param visible 是否显示输入框
 * @param isCountingDown 是否正在重新发送倒计时
 * @param isCodeSending 是否正在发送验证码
 * @param codeCountdown 重新发送剩余秒数
 * @param onValueChange 输入验证码回调
 * @param onSendCode 发送验证码请求回调
 */
@Composable
fun AccountRegisterCodeField(
    value: String,
    isError: Boolean,
    visible: Boolean,
    isCountingDown: Boolean,
    isCodeSending: Boolean,
    codeCountdown: Int,
    onValueChange: (String) -> Unit,
    onSendCode: () -> Unit
) {
    // The 600 ms delay places this row between confirm password (400 ms) and channel code (800
    // ms).
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 800, delayMillis = 600),
            initialOffsetY = { 30 }
        ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 600))
    ) {
        // The row gets a 24 dp bottom gap rather than the 16 dp used elsewhere. Vertical centering
        // lines up the shorter button with the taller outlined field.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the field whatever width is left after the button is measured. The
            // 12 dp end padding keeps the field from touching the button.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
                label = { Text("验证码") },
                isError = isError,
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = MaterialTheme.quittrColors.accent,
                    unfocusedBorderColor = MaterialTheme.quittrColors.outline,
                    focusedTextColor = MaterialTheme.quittrColors.textPrimary,
                    unfocusedTextColor = MaterialTheme.quittrColors.textSecondary,
                    cursorColor = MaterialTheme.quittrColors.accent
                )
            )
            // 倒计时或发送中时禁用按钮
            Button(
                onClick = onSendCode,
                modifier = Modifier.height(50.dp),
                enabled = !isCountingDown && !isCodeSending,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.quittrColors.accent,
                    contentColor = MaterialTheme.quittrColors.onAccent,
                    disabledContainerColor = MaterialTheme.quittrColors.outline,
                    disabledContentColor = MaterialTheme.quittrColors.textSecondary
                )
            ) {
                // Sending takes precedence over countdown, so when both flags are true the button
                // shows the sending text. For example, isCodeSending false, isCountingDown true
                // and codeCountdown 42 renders 重新发送(42s). codeCountdown is read only in the
                // countdown branch.
                Text(
                    if (isCodeSending) "发送中..."
                    else if (isCountingDown) "重新发送(${codeCountdown}s)"
                    else "发送验证码"
                )
            }
        }
    }
}

/**
 * 确认密码输入框组件，用于向用户索取他们的确认密码
 *
 * @param value 当前输入的确认密码
 * @param isError 输入是否有误
 * @param visible 是否显示确认密码输入框
 * @param onValueChange 更改确认密码回调
 */
@Composable
fun AccountRegisterConfirmPasswordField(
    value: String,
    isError: Boolean,
    visible: Boolean,
    onValueChange: (String) -> Unit
) {
    // The 400 ms delay makes this row enter after the password row and before the code row.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 800, delayMillis = 400),
            initialOffsetY = { 30 }
        ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 400))
    ) {
        // PasswordVisualTransformation masks only the displayed text; onValueChange still receives
        // the plain characters. Whether this value matches the password is decided by the caller
        // through isError.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            label = { Text("密码确认") },
            isError = isError,
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.quittrColors.accent,
                unfocusedBorderColor = MaterialTheme.quittrColors.outline,
                focusedTextColor = MaterialTheme.quittrColors.textPrimary,
                unfocusedTextColor = MaterialTheme.quittrColors.textSecondary,
                cursorColor = MaterialTheme.quittrColors.accent
            )
        )
    }
}

/**
 * 邮箱输入框组件，用于向用户索取他们的邮箱
 *
 * @param value 当前输入的邮箱
 * @param isError 输入是否有误
 * @param visible 是否显示输入框
 * @param onValueChange 更改邮箱回调
 */
@Composable
fun AccountRegisterEmailField(
    value: String,
    isError: Boolean,
    visible: Boolean,
    onValueChange: (String) -> Unit
) {
    // A zero delay makes this the first row to start animating in a simultaneous reveal.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 800, delayMillis = 0),
            initialOffsetY = { 30 }
        ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 0))
    ) {
        // KeyboardType.Email only selects the soft keyboard layout and does not reject any input.
        // Format errors reach this field only through isError.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            label = { Text("邮箱") },
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.quittrColors.accent,
                unfocusedBorderColor = MaterialTheme.quittrColors.outline,
                focusedTextColor = MaterialTheme.quittrColors.textPrimary,
                unfocusedTextColor = MaterialTheme.quittrColors.textSecondary,
                cursorColor = MaterialTheme.quittrColors.accent
            )
        )
    }
}

/**
 * 密码输入框组件，有错误时在下方显示错误信息
 *
 * @param value 当前输入的密码
 * @param passwordError 密码错误信息，为空表示无错误
 * @param visible 是否显示输入框
 * @param onValueChange 更改密码回调
 */
@Composable
fun AccountRegisterPasswordField(
    value: String,
    passwordError: String,
    visible: Boolean,
    onValueChange: (String) -> Unit
) {
    // The 200 ms delay places this row directly after the email row.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 800, delayMillis = 200),
            initialOffsetY = { 30 }
        ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 200))
    ) {
        // Every error styling choice here is driven by passwordError.isNotEmpty(). A non-empty
        // message sets isError, turns both borders to danger, and cuts the bottom padding from 16
        // dp to 4 dp. Together with the error text's 12 dp bottom padding, the row still ends 4 +
        // 12 = 16 dp above the next row.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if (passwordError.isNotEmpty()) 4.dp else 16.dp),
            label = { Text("密码") },
            isError = passwordError.isNotEmpty(),
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = if (passwordError.isNotEmpty()) {
                    MaterialTheme.quittrColors.danger
                } else {
                    MaterialTheme.quittrColors.accent
                },
                unfocusedBorderColor = if (passwordError.isNotEmpty()) {
                    MaterialTheme.quittrColors.danger
                } else {
                    MaterialTheme.quittrColors.outline
                },
                focusedTextColor = MaterialTheme.quittrColors.textPrimary,
                unfocusedTextColor = MaterialTheme.quittrColors.textSecondary,
                cursorColor = MaterialTheme.quittrColors.accent
            )
        )
    }

    // The message is composed only when non-empty, as a sibling after the field, so the parent
    // layout places it below the field. Its own AnimatedVisibility uses the same visible flag with
    // a 250 ms delay, so the message trails the field by 50 ms. When the message becomes empty the
    // block leaves composition without an exit animation.
    if (passwordError.isNotEmpty()) {
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 800, delayMillis = 250),
                initialOffsetY = { 30 }
            ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 250))
        ) {
            // The 16 dp start padding indents the message away from the field's left edge.
            Text(
                text = passwordError,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, bottom = 12.dp),
                color = MaterialTheme.quittrColors.danger,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * The field rows above build their labels inline with the default text color. This helper and the
 * three below render their label in textMuted instead.
 */
@Composable
internal fun emailLabel() {
    Text("邮箱", color = MaterialTheme.quittrColors.textMuted)
}

@Composable
internal fun verificationCodeLabel() {
    Text("验证码", color = MaterialTheme.quittrColors.textMuted)
}

@Composable
internal fun passwordLabel() {
    // The 6-20 range is only displayed text; no length check is made in this file.
    Text("密码 (6-20位)", color = MaterialTheme.quittrColors.textMuted)
}

/**
 * The text here differs from the inline label on the confirm-password row, so it cannot be swapped
 * in there without changing what the user sees.
 */
@Composable
internal fun confirmPasswordLabel() {
    Text("确认密码", color = MaterialTheme.quittrColors.textMuted)
}
