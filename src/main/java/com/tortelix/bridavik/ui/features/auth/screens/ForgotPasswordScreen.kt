/*
 * Implements a password-reset form that first requests an emailed verification code, then submits
 * the email, code and new password through AuthViewModel. The button handlers validate input
 * locally and call sendVerificationCode or resetPassword. Results come back as authState, and an
 * effect turns each one into toasts, flag changes, a resetState call and, on success, a
 * popBackStack. Local flags split the code flow into a request phase (isRequestingCode) and a
 * 60-second resend countdown (isSendingCode), and a single errorMessage drives every field's error
 * styling.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import android.util.Patterns
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.tortelix.bridavik.backgroundGradientEnd
import com.tortelix.bridavik.backgroundGradientMiddle
import com.tortelix.bridavik.backgroundGradientStart
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import kotlinx.coroutines.delay

/**
 * Title text in the primary text colour. The helpers below render field labels in the muted
 * colour.
 */
@Composable
private fun recoverPasswordTitle(){
    Text(
        "找回密码",
        color = MaterialTheme.quittrColors.textPrimary
    )
}
@Composable
private fun confirmPasswordLabel(){
    Text(
        "确认新密码",
        color = MaterialTheme.quittrColors.textMuted
    )
}
/**
 * The label text states the 6 to 20 character rule that the reset button enforces on newPassword.
 */
@Composable
private fun newPasswordLabel(){
    Text(
        "新密码 (6-20位)",
        color = MaterialTheme.quittrColors.textMuted
    )
}
@Composable
private fun verificationCodeLabel(){
    Text(
        "验证码",
        color = MaterialTheme.quittrColors.textMuted
    )
}

/**
 * Back arrow with a content description. The auto-mirrored vector flips in right-to-left layouts,
 * unlike the Icons.Default.ArrowBack used in the top bar.
 */
@Composable
private fun backButton() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.quittrColors.textPrimary
    )
}

@Composable
private fun emailLabel(){
    Text(
        "邮箱",
        color = MaterialTheme.quittrColors.textMuted
    )
}

/**
 * Convenience overload that gets AuthViewModel from viewModel(), which scopes it to the nearest
 * ViewModelStoreOwner so it outlives configuration changes, and then delegates. The second
 * overload lets a caller supply the instance.
 */
@Composable
fun ForgotPasswordScreen(navController: NavHostController) {
    val authViewModel: AuthViewModel = viewModel()
    ForgotPasswordScreen(navController, authViewModel)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgotPasswordScreen(
    navController: NavHostController,
    authViewModel: AuthViewModel
) {
    // All the local UI state uses plain remember. The field values, error text and flags are
    // therefore lost on a configuration change, while the ViewModel is kept.
    val context = LocalContext.current
    var email by remember { mutableStateOf("") }
    var verificationCode by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var errorMessage by remember { mutableStateOf("") }
    // isSendingCode is the countdown flag, true from a confirmed send until 60 seconds later.
    // isRequestingCode covers the gap between tapping send and the ViewModel answering. Either
    // flag disables the send button.
    var isSendingCode by remember { mutableStateOf(false) }
    var isRequestingCode by remember { mutableStateOf(false) }
    var remainingSeconds by remember { mutableIntStateOf(0) }
    // True from a validated reset tap until the ViewModel reports success or an error. While true
    // it disables the reset button and swaps its label for a spinner.
    var isResetting by remember { mutableStateOf(false) }
    var isVisible by remember { mutableStateOf(false) }
    
    // collectAsState recomposes this screen on each new authState value, and the effect below
    // reacts to it.
    val authState by authViewModel.authState.collectAsState()

    // 进入页面时触发入场动画
    LaunchedEffect(Unit) {
        // Set after the first composition so the staggered AnimatedVisibility entries play. If
        // they were composed already visible, they would appear at once.
        isVisible = true
    }

    // Restarts whenever authState changes by equality, cancelling the previous run. Each handled
    // branch calls resetState so the ViewModel does not stay on a finished result. Any other state
    // falls through to the empty else.
    LaunchedEffect(authState) {
        when (authState) {
            is AuthState.VerificationSent -> {
                isRequestingCode = false
                // Setting this true is what starts the countdown, because the countdown effect is
                // keyed on isSendingCode.
                isSendingCode = true
                Toast.makeText(context, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show()
                // 发送成功后重置ViewModel状态
                authViewModel.resetState()
            }
            is AuthState.PasswordResetSuccess -> {
                isResetting = false
                Toast.makeText(context, "密码重置成功，请重新登录", Toast.LENGTH_SHORT).show()
                // 重置成功后重置ViewModel状态并返回上一页
                authViewModel.resetState()
                // Leaves the screen once the reset has succeeded. The toast has already been
                // queued through the context and does not depend on this composable staying on
                // screen.
                navController.popBackStack()
            }
            is AuthState.Error -> {
                // The cast is needed because authState is a delegated property, which Kotlin
                // cannot smart-cast even inside the is branch.
                errorMessage = (authState as AuthState.Error).message
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                // 错误后重置请求状态和ViewModel状态，允许重试
                isRequestingCode = false
                // An error from either request arrives as the same AuthState.Error, so the screen
                // cannot tell which call failed. It clears both flags, which re-enables whichever
                // button was waiting.
                isResetting = false
                authViewModel.resetState()
            }
            else -> {}
        }
    }
    // 倒计时逻辑
    LaunchedEffect(isSendingCode) {
        // When the flag is true, the loop counts 60 down to 0 once per second, about 60 s in all,
        // and then clears the flag. That restarts this effect with false, which does nothing.
        // Leaving the screen cancels the coroutine mid-count.
        if (isSendingCode) {
            remainingSeconds = 60
            while (remainingSeconds > 0) {
                delay(1000)
                remainingSeconds--
            }
            isSendingCode = false
        }
    }

    // Brush built from three theme gradient stops, top to bottom. It is painted on the content
    // column rather than on the Scaffold, whose container is transparent.
    val backgroundBrush = Brush.verticalGradient(
        listOf(
            MaterialTheme.backgroundGradientStart,
            MaterialTheme.backgroundGradientMiddle,
            MaterialTheme.backgroundGradientEnd
        )
    )
    // The column's background is applied before the Scaffold padding, so the gradient also fills
    // the area behind the top bar. The 90% opaque bar lets it show through faintly.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("重置密码") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            Icons.Default.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.quittrColors.topAppBarBackground.copy(alpha = 0.9f)
                )
            )
        },
        containerColor = Color.Transparent
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundBrush)
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 邮箱输入
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(800, delayMillis = 0, easing = FastOutSlowInEasing),
                    initialOffsetY = { 30 }
                ) + fadeIn(animationSpec = tween(800, delayMillis = 0))
            ) {
                // Every field clears errorMessage on edit, and every field's isError reads that
                // same message. One validation failure therefore outlines all four fields, and any
                // keystroke clears them together.
                OutlinedTextField(
                    value = email,
                    onValueChange = {
                        email = it
                        errorMessage = ""
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    label = { Text("邮箱") },
                    isError = errorMessage.isNotEmpty(),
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

            // 验证码输入与发送按钮
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(800, delayMillis = 200, easing = FastOutSlowInEasing),
                    initialOffsetY = { 30 }
                ) + fadeIn(animationSpec = tween(800, delayMillis = 200))
            ) {
                // The code field takes the remaining width through weight(1f), which leaves the
                // send button at its natural width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The numeric keyboard is only a hint. Digits are enforced later by the reset
                    // button's four-digit check.
                    OutlinedTextField(
                        value = verificationCode,
                        onValueChange = {
                            verificationCode = it
                            errorMessage = ""
                        },
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 12.dp),
                        label = { Text("验证码") },
                        isError = errorMessage.isNotEmpty(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = MaterialTheme.quittrColors.accent,
                            unfocusedBorderColor = MaterialTheme.quittrColors.outline,
                            focusedTextColor = MaterialTheme.quittrColors.textPrimary,
                            unfocusedTextColor = MaterialTheme.quittrColors.textSecondary,
                            cursorColor = MaterialTheme.quittrColors.accent
                        )
                    )

                    // Checks run in order and only the first failure is reported: a blank email,
                    // then an address that Patterns.EMAIL_ADDRESS rejects. A valid address
                    // requests a code only when neither flag is set. The when has no else, so a
                    // valid tap during the countdown does nothing.
                    Button(
                        onClick = {
                            when {
                                email.isBlank() -> {
                                    errorMessage = "邮箱不能为空"
                                }

                                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                                    errorMessage = "邮箱格式不正确"
                                }

                                !isSendingCode && !isRequestingCode -> {
                                    isRequestingCode = true
                                    errorMessage = ""
                                    // The request is marked in flight before the ViewModel is
                                    // called. That disables the button immediately, which blocks a
                                    // second tap while the request is pending.
                                    authViewModel.sendVerificationCode(email)
                                }
                            }
                        },
                        modifier = Modifier.height(50.dp),
                        enabled = !isSendingCode && !isRequestingCode,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.quittrColors.accent,
                            contentColor = MaterialTheme.quittrColors.onAccent,
                            disabledContainerColor = MaterialTheme.quittrColors.outline,
                            disabledContentColor = MaterialTheme.quittrColors.textSecondary
                        )
                    ) {
                        // The label follows the same precedence as the flags: the in-flight text
                        // first, then the seconds left, then the default prompt. For example, 42
                        // seconds after a confirmed send it shows 18.
                        Text(
                            text = when {
                                isRequestingCode -> "发送中..."
                                isSendingCode -> "重发(${remainingSeconds}s)"
                                else -> "发送验证码"
                            }
                        )
                    }
                }
            }

            // 新密码输入
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(800, delayMillis = 400, easing = FastOutSlowInEasing),
                    initialOffsetY = { 30 }
                ) + fadeIn(animationSpec = tween(800, delayMillis = 400))
            ) {
                OutlinedTextField(
                    value = newPassword,
                    onValueChange = {
                        newPassword = it
                        errorMessage = ""
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    label = { Text("新密码") },
                    isError = errorMessage.isNotEmpty(),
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

            // 确认密码输入
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(800, delayMillis = 600, easing = FastOutSlowInEasing),
                    initialOffsetY = { 30 }
                ) + fadeIn(animationSpec = tween(800, delayMillis = 600))
            ) {
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = {
                        confirmPassword = it
                        errorMessage = ""
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    label = { Text("确认密码") },
                    isError = errorMessage.isNotEmpty(),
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

            // 错误信息
            if (errorMessage.isNotEmpty()) {
                // When errorMessage becomes non-empty, this block enters composition with
                // isVisible already true. AnimatedVisibility then shows the text at once, and the
                // 700 ms enter transition does not play.
                AnimatedVisibility(
                    visible = isVisible,
                    enter = slideInVertically(
                        animationSpec = tween(800, delayMillis = 700, easing = FastOutSlowInEasing),
                        initialOffsetY = { 30 }
                    ) + fadeIn(animationSpec = tween(800, delayMillis = 700))
                ) {
                    Text(
                        text = errorMessage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        color = MaterialTheme.quittrColors.danger
                    )
                }
            }

            // 重置密码按钮
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    animationSpec = tween(800, delayMillis = 800, easing = FastOutSlowInEasing),
                    initialOffsetY = { 30 }
                ) + fadeIn(animationSpec = tween(800, delayMillis = 800))
            ) {
                // Checks run in a fixed order and stop at the first failure, each one setting
                // errorMessage and showing a toast. The code must be exactly four digits, so both
                // 12a4 and 12345 fail. The password must be 6 to 20 characters and equal to the
                // confirmation, so abc12 fails as too short.
                Button(
                    onClick = {
                        // 验证
                        when {
                            // These email rules repeat the send button's rules. Nothing here
                            // checks that a code was sent during this visit, so a reset can be
                            // submitted with a code obtained earlier.
                            email.isBlank() -> {
                                errorMessage = "邮箱不能为空"
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                                errorMessage = "邮箱格式不正确"
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            verificationCode.isBlank() -> {
                                errorMessage = "验证码不能为空"
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            verificationCode.length != 4 || !verificationCode.all { it.isDigit() } -> {
                                errorMessage = "验证码为4位数字"
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            newPassword.isBlank() -> {
                                errorMessage = "新密码不能为空"
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            newPassword.length < 6 -> {
                                errorMessage = "密码长度不能少于6位"
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            newPassword.length > 20 -> {
                                errorMessage = "密码长度不能超过20位"
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            // Compared only after the length checks, so the mismatch message
                            // appears only for a password that is already 6 to 20 characters long.
                            newPassword != confirmPassword -> {
                                errorMessage = "两次输入的密码不一致"
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                            else -> {
                                // 发起重置密码请求
                                isResetting = true
                                errorMessage = ""
                                // Arguments are passed in the order email, new password, code.
                                // isResetting stays true until the result effect clears it on
                                // success or error.
                                authViewModel.resetPassword(
                                    email,
                                    newPassword,
                                    verificationCode
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = !isResetting,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.quittrColors.accent,
                        contentColor = MaterialTheme.quittrColors.onAccent,
                        disabledContainerColor = MaterialTheme.quittrColors.accent.copy(alpha = 0.5f),
                        disabledContentColor = MaterialTheme.quittrColors.onAccent.copy(alpha = 0.5f)
                    )
                ) {
                    // The spinner replaces the label while isResetting is true. The button is
                    // disabled at the same time, so it renders in the 50% alpha disabled colours.
                    if (isResetting) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = MaterialTheme.quittrColors.textPrimary,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text("重置密码")
                    }
                }
            }
        }
    }
}
