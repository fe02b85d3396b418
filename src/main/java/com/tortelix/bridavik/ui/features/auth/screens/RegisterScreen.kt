/*
 * Builds two registration screens in Compose. The public overload is a bare screen with a top bar
 * and two text buttons, and each button simply calls one of the caller's callbacks. The internal
 * overload runs the full flow. It prefills a channel code, opens the agreement dialog on entry and
 * watches AuthViewModel.authState to clear the busy overlay and show errors as toasts. It also
 * checks the channel code before a third-party sign-up and saves it before navigating to the
 * waiting route. Only the channel code and its edited flag use rememberSaveable; the agreement,
 * dialog and busy flags start again from their initial values whenever the screen is recreated.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.tortelix.bridavik.analytics.activation.RegistrationDiagnosticEntry
import com.tortelix.bridavik.analytics.activation.RegistrationDiagnosticMethod
import com.tortelix.bridavik.backgroundGradientBottom
import com.tortelix.bridavik.backgroundGradientMiddle
import com.tortelix.bridavik.backgroundGradientTop
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.components.AgreementDialog
import com.tortelix.bridavik.ui.components.ConsentSection
import com.tortelix.bridavik.ui.features.auth.components.ThirdPartyLoginRow
import com.tortelix.bridavik.ui.features.auth.screens.register.RegisterChannelCodeField
import com.tortelix.bridavik.ui.features.auth.screens.register.normalizeRegisterChannelCode
import com.tortelix.bridavik.ui.features.auth.screens.register.registerChannelCodeBlockingMessage
import com.tortelix.bridavik.ui.features.auth.screens.register.rememberRegisterChannelCodeValidation
import com.tortelix.bridavik.ui.features.auth.screens.register.resolveRegisterChannelPrefill
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.utils.UmengInitManager
import com.tortelix.bridavik.utils.system.ConsentPreferences
import java.io.IOException

/**
 * Minimal registration screen with no view model. The back icon and the "返回登录" button both call
 * onNavigateToLogin, so they lead to the same place; registration itself is left entirely to
 * whatever onRegistered does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterScreen(
    onRegistered: () -> Unit,
    onNavigateToLogin: () -> Unit
) = Scaffold(
    topBar = {
        TopAppBar(title = {
            Text("用户注册", color = MaterialTheme.quittrColors.textPrimary)
        }, navigationIcon = {
            IconButton(onClick = onNavigateToLogin) {
                // Back navigation icon
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = MaterialTheme.quittrColors.textPrimary)
            }
        })
    }
) { padding ->
    Column(Modifier.padding(padding)) {
        // Tapping this only reports the choice through onRegistered; no input is collected or
        // validated here.
        TextButton(onClick = onRegistered) {
            Text("账户名注册", color = MaterialTheme.quittrColors.accentSecondary)
        }
        Spacer(Modifier.height(16.dp))
        // Same callback as the top-bar back icon.
        TextButton(onClick = onNavigateToLogin) {
            Text("返回登录", color = MaterialTheme.quittrColors.accentSecondary)
        }
    }
}

/**
 * 注册页：第三方注册、渠道码输入、协议同意，以及账号注册/登录入口。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RegisterScreen(
    navController: NavHostController,
    authViewModel: AuthViewModel,
    userPreferencesRepository: UserPreferencesRepository,
    channelSelection: OnboardingChannelSelection,
    onScreenViewed: (RegistrationDiagnosticEntry) -> Unit = {},
    onThirdPartyViewed: (RegistrationDiagnosticMethod) -> Unit = {}
) {
    // Captured once so the toasts and consent calls below, which run inside effects and callbacks,
    // use the composition's context.
    val context = LocalContext.current
    // Starts false on every entry, so third-party sign-up stays gated until the user accepts in
    // the dialog or the consent section.
    var agreementAccepted by remember { mutableStateOf(false) }
    var showAgreementDialog by remember { mutableStateOf(false) }
    // Drives the full-screen overlay at the bottom; set true when third-party sign-up starts and
    // cleared by the authState effect.
    var isRegistering by remember { mutableStateOf(false) }
    var channelCode by rememberSaveable { mutableStateOf("") }
    // Marks that the user typed a code, which stops the prefill from overwriting their input and
    // decides whether a manual selection is reported on save.
    var channelCodeEdited by rememberSaveable { mutableStateOf(false) }
    // The validation hint is recomputed from the current code and shared by the input field and
    // the blocking check in the third-party callback.
    val channelCodeHint = rememberRegisterChannelCodeValidation(channelCode)
    
    val authState by authViewModel.authState.collectAsState()

    // Runs again whenever channelSelection changes. The provider lambda reads the stored code,
    // with null turned into an empty string, for resolveRegisterChannelPrefill to use.
    LaunchedEffect(channelSelection) {
        val resolved = resolveRegisterChannelPrefill(channelSelection) {
            userPreferencesRepository.getChannelCode().orEmpty()
        }
        // The prefill is applied only when all three conditions hold. For example, if the user
        // already typed a code, or a saved code was restored after rotation, a resolved non-blank
        // value is ignored.
        if (resolved.isNotBlank() && !channelCodeEdited && channelCode.isBlank()) {
            channelCode = resolved
        }
    }
    
    // Keyed on Unit, so it runs each time the screen enters composition: it logs the onboarding
    // view and opens the agreement dialog.
    LaunchedEffect(Unit) {
        onScreenViewed(RegistrationDiagnosticEntry.Onboarding)
        showAgreementDialog = true // 初始显示协议弹窗
    }

    val backgroundBrush = Brush.verticalGradient(
        listOf(
            MaterialTheme.backgroundGradientTop,
            MaterialTheme.backgroundGradientMiddle,
            MaterialTheme.backgroundGradientBottom
        )
    )

    // 处理认证状态变化
    LaunchedEffect(authState) {
        // Every terminal state (Initial, success, token validated, either error) clears the busy
        // overlay; any other state leaves isRegistering as it is, so the overlay stays up while
        // work is in progress.
        when (authState) {
            is com.tortelix.bridavik.ui.viewmodels.auth.AuthState.Initial -> {
                isRegistering = false
            }
            is com.tortelix.bridavik.ui.viewmodels.auth.AuthState.RegisterAndLoginSuccess -> {
                isRegistering = false
            }
            is com.tortelix.bridavik.ui.viewmodels.auth.AuthState.TokenValidated -> {
                isRegistering = false
            }
            is com.tortelix.bridavik.ui.viewmodels.auth.AuthState.Error -> {
                isRegistering = false
                // 显示错误信息
                android.widget.Toast.makeText(
                    context, 
                    (authState as AuthState.Error).message,
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                // Clears the error state after the toast so it does not remain the current state
                // when the user tries again.
                authViewModel.resetState()
            }
            is com.tortelix.bridavik.ui.viewmodels.auth.AuthState.ThirdPartyLoginError -> {
                isRegistering = false
                // 显示第三方登录错误信息
                android.widget.Toast.makeText(
                    context,
                    (authState as AuthState.ThirdPartyLoginError).message,
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                authViewModel.resetState()
            }
            else -> {
                // 其他状态保持当前注册状态
            }
        }
    }
    
    // Uses a transparent container so the gradient painted on the inner Column shows through
    // behind the semi-transparent top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("注册") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.quittrColors.topAppBarBackground.copy(alpha = 0.9f)
                )
            )
        },
        containerColor = Color.Transparent
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundBrush)
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Arguments are positional. The first lambda reopens the agreement dialog and prompts
            // for consent. The second starts third-party sign-up, the third is the channel-code
            // check and the fourth saves the channel.
            ThirdPartyLoginRow(
                authViewModel,
                Modifier.fillMaxWidth(),
                "第三方注册方式",
                true,
                agreementAccepted,
                {
                    // Reopening the dialog here gives the user a direct way to accept, rather than
                    // only telling them to.
                    showAgreementDialog = true
                    Toast.makeText(context, "请先阅读并同意服务条款和隐私政策", Toast.LENGTH_SHORT).show()
                },
                {
                    onThirdPartyViewed(RegistrationDiagnosticMethod.ThirdParty)
                    // Raises the overlay before navigating, so nothing else on this screen can be
                    // tapped in between.
                    isRegistering = true
                    navController.navigate(NavigationRoutes.RegisterWaiting.route("signup_third_party")) {
                        // launchSingleTop keeps repeated taps from stacking more than one waiting
                        // screen on the back stack.
                        launchSingleTop = true
                    }
                },
                {
                    // Returns true only when no blocking message exists; otherwise it shows the
                    // message and returns false, which keeps third-party sign-up from continuing.
                    val message = registerChannelCodeBlockingMessage(channelCode, channelCodeHint)
                    if (message != null) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    message == null
                },
                {
                    // 保存渠道码；保存失败不阻断第三方注册
                    val normalizedCode = normalizeRegisterChannelCode(channelCode)
                    // An IOException from the commit is logged and swallowed, so the third-party
                    // flow continues without a saved channel; other exceptions are not caught
                    // here.
                    try {
                        channelSelection.commitRegisterChannel(normalizedCode)
                    } catch (_: IOException) {
                        Log.w("RegisterScreen", "渠道码保存失败，第三方注册继续")
                    }
                    // Reported only after a manual edit; the flag passed is true when the user
                    // cleared the field, so an empty normalized code counts as choosing no
                    // channel.
                    if (channelCodeEdited) {
                        channelSelection.didSaveManualSelection(normalizedCode.isEmpty())
                    }
                }
            )
            
            // Separates the third-party row from the channel-code field.
            Spacer(modifier = Modifier.height(16.dp))
            
            // Every edit is normalized before it is stored, so the hint, the blocking check and
            // the save all see the same normalized text.
            RegisterChannelCodeField(
                channelCode,
                channelCodeHint,
                { newCode ->
                    channelCode = normalizeRegisterChannelCode(newCode)
                    channelCodeEdited = true
                },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 8.dp)
            )
            
            // The literal false is passed straight through to ConsentSection. The two trailing
            // lambdas open the terms and privacy pages in the in-app WebView route.
            ConsentSection(
                agreementAccepted,
                { agreementAccepted = it },
                Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 8.dp),
                false,
                {
                    // A "/" is appended only when the base lacks one, so the path joins with
                    // exactly one slash between base and "api/v1/terms-of-service".
                    val baseUrl = "https://legal-site.example"
                    navController.navigate(
                        NavigationRoutes.WebView.getRoute(
                            "服务条款",
                            (if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl) + "api/v1/terms-of-service"
                        )
                    )
                },
                {
                    val baseUrl = "https://legal-site.example"
                    // Same join as the terms link, using the privacy-policy path.
                    navController.navigate(
                        NavigationRoutes.WebView.getRoute(
                            "隐私政策",
                            (if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl) + "api/v1/privacy-policy"
                        )
                    )
                }
            )

            // Adds space above the divider, which has its own 16dp vertical padding.
            Spacer(modifier = Modifier.height(24.dp))

            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = MaterialTheme.quittrColors.textMuted
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Both buttons use weight(1f), so each gets half of the width left after the 16dp
                // gap; a 328dp row gives each button 156dp.
                OutlinedButton(
                    onClick = {
                        onThirdPartyViewed(RegistrationDiagnosticMethod.Account)
                        navController.navigate("account_register") {
                            launchSingleTop = true
                        }
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("账号注册")
                }
                // Goes to the "login" route by its string name, without the diagnostic callback
                // used for account registration.
                OutlinedButton(
                    onClick = {
                        navController.navigate("login") {
                            launchSingleTop = true
                        }
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("登录")
                }
            }
        }
    }

    // 注册中遮罩，拦截点击
    if (isRegistering) {
        // Drawn after the Scaffold, so it sits on top. The clickable with no indication and an
        // empty handler takes every tap, which blocks the content underneath without a ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            contentAlignment = Alignment.Center
        ) {
            // Centered by the Box's contentAlignment.
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = MaterialTheme.quittrColors.accent,
                strokeWidth = 4.dp
            )
        }
    }
    
    // 协议弹窗
    AgreementDialog(
        showAgreementDialog,
        { showAgreementDialog = false },
        {
            // Closes the dialog and marks the agreement as accepted first, so the UI state updates
            // even if the consent calls below throw.
            showAgreementDialog = false
            agreementAccepted = true
            try {
                // The init-manager call runs first and the consent flag is saved only after it. If
                // it throws, the flag is not saved, the error is logged, and the user's on-screen
                // acceptance still stands.
                UmengInitManager.onUserConsentGranted(context)
                ConsentPreferences.setConsentGranted(context, true)
            } catch (e: Exception) {
                Log.e("RegisterScreen", "UMeng initialization failed in dialog", e)
            }
        },
        {
            // Same terms link as the consent section, opened from inside the dialog.
            val baseUrl = "https://legal-site.example"
            navController.navigate(
                NavigationRoutes.WebView.getRoute(
                    "服务条款",
                    (if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl) + "api/v1/terms-of-service"
                )
            )
        },
        {
            // Same privacy link as the consent section, opened from inside the dialog.
            val baseUrl = "https://legal-site.example"
            navController.navigate(
                NavigationRoutes.WebView.getRoute(
                    "隐私政策",
                    (if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl) + "api/v1/privacy-policy"
                )
            )
        }
    )
}
