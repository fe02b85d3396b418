/*
 * Holds the account-registration form: a password rule and the screen that collects the e-mail,
 * code, passwords, channel code and consent. Field values live in rememberSaveable state, while
 * the sending, countdown and dialog flags live in plain remember state. Effects react to
 * AuthViewModel's authState for the code request, tick the 60-second resend countdown and stop a
 * send still pending after 30 seconds. The register button launches submitAccountRegistration in a
 * coroutine with the current field values.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.util.Patterns
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.tortelix.bridavik.analytics.SignupAnalyticsRequest
import com.tortelix.bridavik.analytics.SignupMethod
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.components.ConsentSection
import com.tortelix.bridavik.ui.components.rememberOnboardingPaidActivationAdapter
import com.tortelix.bridavik.ui.features.auth.screens.register.AccountRegisterChannelCodeField
import com.tortelix.bridavik.ui.features.auth.screens.register.AccountRegisterCodeField
import com.tortelix.bridavik.ui.features.auth.screens.register.AccountRegisterConfirmPasswordField
import com.tortelix.bridavik.ui.features.auth.screens.register.AccountRegisterEmailField
import com.tortelix.bridavik.ui.features.auth.screens.register.AccountRegisterPasswordField
import com.tortelix.bridavik.ui.features.auth.screens.register.prefilledRegisterChannelCode
import com.tortelix.bridavik.ui.features.auth.screens.register.registerChannelCodeBlockingMessage
import com.tortelix.bridavik.ui.features.auth.screens.register.rememberRegisterChannelCodeValidation
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Password rule of the account form; an empty text means the password is acceptable. */
internal fun accountPasswordError(password: String): String = when {
    // An empty password returns no message, so the field shows no error before the user types.
    // canSubmit separately rejects an empty password.
    password.isEmpty() -> ""
    password.length < 8 -> "密码至少需要8位"
    // This check runs after the length check, so a short password reports only the length rule.
    // isLetter accepts any Unicode letter, not just ASCII. For example, "abcdefg1" passes,
    // "abcdefgh" fails here, and "abc1" fails on length.
    !password.any { it.isLetter() } || !password.any { it.isDigit() } -> "密码需同时包含字母和数字"
    else -> ""
}

/**
 * Sign-up with an e-mail address: the address, a code sent to it (60 s before a resend), a
 * password typed twice and an optional channel code, under the terms. Register is enabled once
 * every field is valid and the terms are accepted; it saves the channel code and waits for the
 * account on the register-waiting screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AccountRegisterScreen(
    navController: NavController,
    authViewModel: AuthViewModel,
    userPreferencesRepository: UserPreferencesRepository,
    onboardingChannelSelection: OnboardingChannelSelection,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val paidActivationAdapter = rememberOnboardingPaidActivationAdapter()
    val authState by authViewModel.authState.collectAsState()
    // Typed values are kept through activity recreation. The agreed flag and the send flags below
    // are not kept, so consent must be given again after recreation.
    var email by rememberSaveable { mutableStateOf("") }
    var code by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var confirmPassword by rememberSaveable { mutableStateOf("") }
    var channelCode by rememberSaveable { mutableStateOf("") }
    // Set once the user types in the channel field. It stops the stored code from overwriting the
    // user's input and is also passed on at submit.
    var channelCodeEdited by rememberSaveable { mutableStateOf(false) }
    var agreed by remember { mutableStateOf(false) }
    var isCodeSending by remember { mutableStateOf(false) }
    var countdown by remember { mutableStateOf(0) }
    var showSendTimeout by remember { mutableStateOf(false) }
    var visible by remember { mutableStateOf(false) }
    val channelValidation = rememberRegisterChannelCodeValidation(channelCode)

    // Runs once on entry. It marks the fields visible and prefills the channel code from
    // preferences only when the user has not edited it and it is still empty, so a restored value
    // is kept.
    LaunchedEffect(Unit) {
        visible = true
        val stored = userPreferencesRepository.getChannelCode().orEmpty()
        if (!channelCodeEdited && channelCode.isEmpty()) channelCode = prefilledRegisterChannelCode(stored)
    }
    LaunchedEffect(authState) {
        // VerificationSent and Error both clear the sending flag and show a toast, then call
        // resetState; any other state is left alone.
        when (val state = authState) {
            is AuthState.VerificationSent -> {
                isCodeSending = false
                // Starting the countdown at 60 drives the countdown effect below and blocks
                // another send until it reaches 0.
                countdown = 60
                Toast.makeText(context, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show()
                authViewModel.resetState()
            }
            is AuthState.Error -> {
                isCodeSending = false
                Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                authViewModel.resetState()
            }
            else -> Unit
        }
    }
    // This effect is keyed on countdown, so each decrement restarts it. The count goes from 60 to
    // 59 after one second, and so on down to 0, about 60 s in all.
    LaunchedEffect(countdown) {
        if (countdown > 0) {
            delay(1000)
            countdown--
        }
    }
    // If no auth state clears the flag within 30 s, the send is treated as timed out. A reply in
    // time changes the key, which cancels the pending delay.
    LaunchedEffect(isCodeSending) {
        if (isCodeSending) {
            delay(30_000)
            if (isCodeSending) {
                isCodeSending = false
                showSendTimeout = true
            }
        }
    }

    // Matches the whole text against Android's EMAIL_ADDRESS pattern.
    val emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    val passwordError = accountPasswordError(password)
    // A mismatch is flagged only once the confirmation has text, but canSubmit still requires the
    // two passwords to be equal.
    val confirmMismatch = confirmPassword.isNotEmpty() && confirmPassword != password
    // A non-null message means the channel code blocks registration.
    val channelMessage = registerChannelCodeBlockingMessage(channelCode, channelValidation)
    // Every listed check must hold together, including accepted terms, for the register button to
    // be enabled.
    val canSubmit = emailValid && code.isNotBlank() && password.isNotEmpty() && passwordError.isEmpty() &&
        confirmPassword == password && channelMessage == null && agreed
    val colors = MaterialTheme.quittrColors

    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            TopAppBar(
                title = { registerTitle() },
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { registerBackButton() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        modifier = Modifier.background(Brush.verticalGradient(colors.screenGradient)),
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 24.dp).verticalScroll(rememberScrollState()),
        ) {
            // The e-mail field shows an error only for non-empty text that fails the pattern.
            AccountRegisterEmailField(email, email.isNotEmpty() && !emailValid, visible) { email = it }
            AccountRegisterCodeField(
                value = code,
                isError = false,
                visible = visible,
                isCountingDown = countdown > 0,
                isCodeSending = isCodeSending,
                codeCountdown = countdown,
                onValueChange = { code = it },
                onSendCode = {
                    if (!emailValid) {
                        Toast.makeText(context, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show()
                    } else if (!isCodeSending && countdown == 0) {
                        // A request starts only with a valid e-mail, when none is pending and the
                        // countdown has finished, so repeated taps send only once. An invalid
                        // e-mail only shows a toast.
                        isCodeSending = true
                        authViewModel.sendVerificationCode(email)
                    }
                },
            )
            AccountRegisterPasswordField(password, passwordError, visible) { password = it }
            AccountRegisterConfirmPasswordField(confirmPassword, confirmMismatch, visible) { confirmPassword = it }
            AccountRegisterChannelCodeField(channelCode, channelValidation, visible) {
                // Any edit, even clearing the field, marks the channel code as user-edited.
                channelCode = it
                channelCodeEdited = true
            }
            ConsentSection(
                agreed = agreed,
                onAgreedChange = { agreed = it },
                showDialogOnStart = false,
                onOpenTerms = { navController.navigate(NavigationRoutes.WebView.getRoute("服务条款", "https://legal-site.example/api/v1/terms-of-service")) },
                onOpenPrivacy = { navController.navigate(NavigationRoutes.WebView.getRoute("隐私政策", "https://legal-site.example/api/v1/privacy-policy")) },
            )
            Button(
                onClick = {
                    scope.launch {
                        // Runs in the screen's coroutine scope. It passes the values as they were
                        // captured for this composition, the edited flag, and a signup analytics
                        // request for the ACCOUNT method.
                        submitAccountRegistration(
                            authViewModel,
                            onboardingChannelSelection,
                            channelCode,
                            channelCodeEdited,
                            email,
                            password,
                            code,
                            paidActivationAdapter,
                            SignupAnalyticsRequest(SignupMethod.ACCOUNT, code.isNotBlank()),
                            navController,
                        )
                    }
                },
                enabled = canSubmit,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).height(52.dp),
            ) {
                Text("注册")
            }
        }
    }
    // The timeout dialog is opened by the 30 s check above and closed by dismissing it or tapping
    // the confirm button.
    if (showSendTimeout) {
        AlertDialog(
            onDismissRequest = { showSendTimeout = false },
            title = { sendTimeoutText() },
            text = { verificationTimeoutMessage() },
            confirmButton = { TextButton(onClick = { showSendTimeout = false }) { acknowledgeButton() } },
        )
    }
}
