/*
 * Builds the account login screen, keeping all form input in remembered local state and passing
 * login and verification-code requests to AuthViewModel. The user can switch between password mode
 * and email-code mode. The mode decides the second field, the small text button, the validation
 * rules and which view model call is made. Send-code and login requests go out only after
 * agreementAccepted is set, either through the consent row or through the AgreementDialog that
 * opens on first composition. Results come back through authState, and a LaunchedEffect turns each
 * result into a toast and clears the busy flags.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.util.Log
import android.widget.Toast
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortelix.bridavik.backgroundGradientBottom
import com.tortelix.bridavik.backgroundGradientMiddle
import com.tortelix.bridavik.backgroundGradientTop
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.components.AgreementDialog
import com.tortelix.bridavik.ui.features.auth.components.TermsConsentRow
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.utils.UmengInitManager
import com.tortelix.bridavik.utils.system.ConsentPreferences

/**
 * This overload takes the view model as a parameter and accepts any AuthViewModel instance
 * directly; the overload at the end of the file gets one from Hilt.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountLoginScreen(
    navController: NavController,
    authViewModel: AuthViewModel,
) {
    val context = LocalContext.current
    // The account text is kept when the mode toggles, unlike password and verificationCode, which
    // the toggle clears.
    var account by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // False means password mode. This flag selects the field labels, the keyboard type, the
    // masking, the validation rule and whether loginWithEmailCode or loginWithServer is called.
    var useEmailCode by remember { mutableStateOf(false) }
    var verificationCode by remember { mutableStateOf("") }
    // This is true from a send-code tap until a VerificationSent or Error state arrives. While it
    // is true, the mode toggle, the send button and the login button are disabled.
    var sendingCode by remember { mutableStateOf(false) }
    // An empty string means no error. Any other value marks both fields with isError and shows the
    // red text block. Editing either field clears it.
    var errorMessage by remember { mutableStateOf("") }
    // This is set true on a validated login submit and cleared only by the LoginSuccess, Error or
    // ThirdPartyLoginError branches of the effect below. While it is true, the fields and buttons
    // are disabled and the button shows a spinner.
    var isLoggingIn by remember { mutableStateOf(false) }
    // This starts false so every AnimatedVisibility block has a hidden starting point to animate
    // from.
    var isVisible by remember { mutableStateOf(false) }

    // 隐私政策状态
    var agreementAccepted by remember { mutableStateOf(false) }
    // Controls the AgreementDialog at the bottom. It is set true on first composition, and again
    // whenever send-code or login is tapped before agreeing.
    var showAgreementDialog by remember { mutableStateOf(false) }

    // 获取登录状态
    val authState by authViewModel.authState.collectAsState()

    // 页面加载时启动入场动画
    LaunchedEffect(Unit) {
        // Setting the flag inside an effect, after the first frame, lets the enter transitions run
        // instead of the content appearing already visible.
        isVisible = true
    }

    // 页面加载时显示协议对话框
    LaunchedEffect(Unit) {
        // Because agreementAccepted is remembered and starts false, each fresh entry of this
        // screen into composition opens the dialog again.
        showAgreementDialog = true
    }

    // 监听认证状态变化
    LaunchedEffect(authState) {
        // This effect is keyed on authState, so it reruns only when the collected value changes.
        // The handled branches other than LoginSuccess call resetState once they have shown their
        // toast.
        when (authState) {
            is AuthState.LoginSuccess -> {
                // The success branch only stops the spinner and shows a toast. It does not call
                // resetState or navigate anywhere.
                isLoggingIn = false
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show()
            }
            is AuthState.Error -> {
                // authState is a delegated property, so Kotlin cannot smart-cast it after the is
                // check; the explicit cast is required.
                errorMessage = (authState as AuthState.Error).message
                isLoggingIn = false
                // sendingCode is cleared here too, because an Error can answer either a send-code
                // request or a login request.
                sendingCode = false
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                authViewModel.resetState()
            }
            // VerificationSent is compared as an object rather than with an is check. Only
            // sendingCode is cleared, and errorMessage is left untouched.
            AuthState.VerificationSent -> {
                sendingCode = false
                Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show()
                authViewModel.resetState()
            }
            // 处理第三方登录错误
            is AuthState.ThirdPartyLoginError -> {
                // This branch shows a long toast but leaves errorMessage unchanged, so the fields
                // are not marked as errors.
                val message = (authState as AuthState.ThirdPartyLoginError).message
                isLoggingIn = false
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                authViewModel.resetState()
            }
            else -> { /* 其他状态不处理 */ }
        }
    }

    // The brush is rebuilt on each recomposition from the theme colors and is painted behind the
    // scrolling Column.
    val backgroundBrush = Brush.verticalGradient(
        listOf(
            MaterialTheme.backgroundGradientTop,
            MaterialTheme.backgroundGradientMiddle,
            MaterialTheme.backgroundGradientBottom,
        )
    )

    // The Scaffold container is transparent so the gradient on the Column shows through. The top
    // bar uses the theme color at 0.9 alpha.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("账号登录") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The back arrow pops this screen off the nav back stack.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.quittrColors.topAppBarBackground.copy(alpha = 0.9f)
                )
            )
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundBrush)
                .padding(paddingValues)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each animated block slides up from a 30 pixel offset while fading in over 800 ms.
            // Delays of 0, 200, 400 and 600 ms stagger the account field, the secret field, the
            // error text and the login button.
            androidx.compose.animation.AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    initialOffsetY = { 30 },
                    animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(durationMillis = 800))
            ) {
                // The label follows the mode, and isError is shared with the secret field, so a
                // single errorMessage marks both.
                OutlinedTextField(
                    value = account,
                    onValueChange = {
                        account = it
                        errorMessage = ""
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    enabled = !isLoggingIn,
                    label = {
                        Text(
                            if (useEmailCode) "邮箱" else "账号（邮箱/手机号/用户名）",
                            color = MaterialTheme.quittrColors.textMuted
                        )
                    },
                    isError = errorMessage.isNotEmpty(),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = MaterialTheme.quittrColors.accent,
                        unfocusedBorderColor = MaterialTheme.quittrColors.outline,
                        focusedTextColor = MaterialTheme.quittrColors.textPrimary,
                        unfocusedTextColor = MaterialTheme.quittrColors.textSecondary,
                        cursorColor = MaterialTheme.quittrColors.accent,
                        disabledBorderColor = MaterialTheme.quittrColors.outline,
                        disabledTextColor = MaterialTheme.quittrColors.textMuted,
                    )
                )
            }

            androidx.compose.animation.AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    initialOffsetY = { 30 },
                    animationSpec = tween(durationMillis = 800, delayMillis = 200, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 200))
            ) {
                // One field serves both secrets. Its value, masking and keyboard switch with
                // useEmailCode, so each secret keeps its own state and toggling clears both.
                OutlinedTextField(
                    value = if (useEmailCode) verificationCode else password,
                    onValueChange = {
                        if (useEmailCode) {
                            // 验证码只保留数字，最多四位
                            verificationCode = it.filter { c -> c in '0'..'9' }.take(4)
                        } else {
                            // The password is stored exactly as typed, with no trimming or
                            // filtering.
                            password = it
                        }
                        errorMessage = ""
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    enabled = !isLoggingIn,
                    label = {
                        Text(
                            if (useEmailCode) "邮箱验证码" else "密码",
                            color = MaterialTheme.quittrColors.textMuted
                        )
                    },
                    isError = errorMessage.isNotEmpty(),
                    visualTransformation = if (useEmailCode) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (useEmailCode) KeyboardType.Number else KeyboardType.Password
                    ),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = MaterialTheme.quittrColors.accent,
                        unfocusedBorderColor = MaterialTheme.quittrColors.outline,
                        focusedTextColor = MaterialTheme.quittrColors.textPrimary,
                        unfocusedTextColor = MaterialTheme.quittrColors.textSecondary,
                        cursorColor = MaterialTheme.quittrColors.accent,
                        disabledBorderColor = MaterialTheme.quittrColors.outline,
                        disabledTextColor = MaterialTheme.quittrColors.textMuted,
                    )
                )
            }

            // In code mode this button sends a code; in password mode it opens forgot_password
            // with launchSingleTop, so repeated taps do not stack copies. It is enabled when
            // nothing is in flight and, in code mode only, when the account is not blank. For
            // example, a blank account leaves it enabled in password mode but disabled in code
            // mode.
            TextButton(
                onClick = {
                    if (useEmailCode) {
                        if (!agreementAccepted) {
                            // Sending a code before agreeing only reopens the dialog; no request
                            // is made.
                            showAgreementDialog = true
                        } else {
                            sendingCode = true
                            // sendingCode is set before the call so the button stays disabled
                            // until the effect sees VerificationSent or Error. The account is
                            // trimmed for this call.
                            authViewModel.sendVerificationCode(account.trim())
                        }
                    } else {
                        navController.navigate("forgot_password") {
                            launchSingleTop = true
                        }
                    }
                },
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(bottom = 4.dp),
                enabled = !isLoggingIn && !sendingCode && (!useEmailCode || account.isNotBlank()),
            ) {
                Text(
                    if (useEmailCode) "发送验证码" else "忘记密码？",
                    color = MaterialTheme.quittrColors.accent,
                    fontSize = 13.sp
                )
            }

            // Switching mode clears both secrets and the error but keeps the account. It is
            // disabled while a login or send is in flight, so the mode cannot change under a
            // pending request.
            TextButton(
                onClick = {
                    useEmailCode = !useEmailCode
                    errorMessage = ""
                    verificationCode = ""
                    password = ""
                },
                enabled = !isLoggingIn && !sendingCode,
            ) {
                Text(if (useEmailCode) "使用密码登录" else "使用邮箱验证码登录")
            }

            // The arguments are positional: the checked state, the change handler, the terms
            // opener, the privacy opener, then the modifier.
            TermsConsentRow(
                agreementAccepted,
                { accepted ->
                    agreementAccepted = accepted
                    // Only a checked value runs the consent calls. Unchecking sets
                    // agreementAccepted to false and makes no ConsentPreferences call.
                    if (accepted) {
                        // 用户同意隐私政策后初始化UMeng SDK
                        try {
                            // The order matters here. If onUserConsentGranted throws,
                            // setConsentGranted is skipped and the exception is only logged, while
                            // agreementAccepted stays true.
                            UmengInitManager.onUserConsentGranted(context)
                            ConsentPreferences.setConsentGranted(context, true)
                        } catch (e: Exception) {
                            Log.e("AccountLogin", "UMeng initialization failed", e)
                        }
                    }
                },
                {
                    // A slash is appended only when the base lacks one, so the joined route is
                    // always base plus a single slash plus the terms path.
                    val baseUrl = "https://api.example"
                    navController.navigate(
                        NavigationRoutes.WebView.getRoute(
                            "服务条款",
                            (if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl) + "api/v1/terms-of-service"
                        )
                    )
                },
                {
                    // This builds the privacy route with the same slash-joining rule as the terms
                    // link.
                    val baseUrl = "https://api.example"
                    navController.navigate(
                        NavigationRoutes.WebView.getRoute(
                            "隐私政策",
                            (if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl) + "api/v1/privacy-policy"
                        )
                    )
                },
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
            )

            // The block is composed only while errorMessage is non-empty. By then isVisible is
            // already true, so AnimatedVisibility starts in its visible state and the text appears
            // without the staggered enter animation.
            if (errorMessage.isNotEmpty()) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = isVisible,
                    enter = slideInVertically(
                        initialOffsetY = { 30 },
                        animationSpec = tween(durationMillis = 800, delayMillis = 400, easing = FastOutSlowInEasing)
                    ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 400))
                ) {
                    // This is the inline copy of the message that the validation or Error branch
                    // also shows as a toast.
                    Text(
                        errorMessage,
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = MaterialTheme.quittrColors.danger
                    )
                }
            }

            androidx.compose.animation.AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    initialOffsetY = { 30 },
                    animationSpec = tween(durationMillis = 800, delayMillis = 600, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 600))
            ) {
                // Agreement is checked before field validation, so tapping before agreeing only
                // reopens the dialog and shows a toast.
                Button(
                    onClick = {
                        if (!agreementAccepted) {
                            showAgreementDialog = true
                            Toast.makeText(context, "请先阅读并同意服务条款和隐私政策", Toast.LENGTH_SHORT).show()
                            return@Button
                        }
                        val validationError = when {
                            account.isBlank() -> "账号不能为空"
                            // Exactly four digits are required. The input filter already caps the
                            // value at four, so only shorter codes fail here.
                            useEmailCode && verificationCode.length != 4 -> "请输入四位邮箱验证码"
                            !useEmailCode && password.isBlank() -> "密码不能为空"
                            else -> null
                        }
                        if (validationError != null) {
                            // A validation failure sets errorMessage without touching isLoggingIn,
                            // so the form stays editable.
                            errorMessage = validationError
                            Toast.makeText(context, validationError, Toast.LENGTH_SHORT).show()
                        } else {
                            // isLoggingIn is set before the request, and only the auth-state
                            // effect clears it again.
                            isLoggingIn = true
                            errorMessage = ""
                            if (useEmailCode) {
                                // The account is passed as typed, without the trim applied when
                                // sending a code.
                                authViewModel.loginWithEmailCode(account, verificationCode)
                            } else {
                                authViewModel.loginWithServer(account, password)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = !isLoggingIn && !sendingCode,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.quittrColors.accent,
                        contentColor = MaterialTheme.quittrColors.onAccent,
                        disabledContainerColor = MaterialTheme.quittrColors.outline,
                        disabledContentColor = MaterialTheme.quittrColors.textMuted,
                    )
                ) {
                    // The spinner replaces the label for the same condition that disables the
                    // button.
                    if (isLoggingIn) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = MaterialTheme.quittrColors.onAccent,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text("登录")
                    }
                }
            }
        }
    }

    // 协议对话框
    AgreementDialog(
        show = showAgreementDialog,
        onDismiss = { showAgreementDialog = false },
        onAgree = {
            showAgreementDialog = false
            agreementAccepted = true
            // 用户同意隐私政策后初始化UMeng SDK
            try {
                // Agreeing in the dialog closes it and sets agreementAccepted before the consent
                // calls. A failure there is logged, and the user still counts as agreed, with
                // setConsentGranted skipped if the first call threw.
                UmengInitManager.onUserConsentGranted(context)
                ConsentPreferences.setConsentGranted(context, true)
            } catch (e: Exception) {
                Log.e("AccountLogin", "UMeng initialization failed in dialog", e)
            }
        },
        onOpenTerms = {
            val baseUrl = "https://api.example"
            navController.navigate(
                NavigationRoutes.WebView.getRoute(
                    "服务条款",
                    (if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl) + "api/v1/terms-of-service"
                )
            )
        },
        onOpenPrivacy = {
            val baseUrl = "https://api.example"
            navController.navigate(
                NavigationRoutes.WebView.getRoute(
                    "隐私政策",
                    (if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl) + "api/v1/privacy-policy"
                )
            )
        }
    )
}

/**
 * This overload gets AuthViewModel from hiltViewModel, which scopes it to the current
 * ViewModelStoreOwner, such as the navigation back stack entry, and then delegates to the main
 * composable.
 */
@Composable
fun AccountLoginScreen(navController: NavHostController) {
    AccountLoginScreen(navController = navController, authViewModel = hiltViewModel())
}
