/*
 * Builds the welcome/login screen in Compose, where third-party login, account login and a "start
 * journey" entry sit on a gradient background. Authentication results arrive through
 * AuthViewModel.authState and are shown as toasts. The third-party row stays disabled until the
 * user accepts the agreement, through either ConsentSection or AgreementDialog, and both share one
 * saveable flag. The terms and privacy links open in a WebView route. The parameterless overload
 * gets the view model from Hilt and delegates to the main overload.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.tortelix.bridavik.analytics.AnalyticsEntry
import com.tortelix.bridavik.analytics.AnalyticsScreen
import com.tortelix.bridavik.analytics.OnboardingStartAnalyticsRequest
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.getScreenGradientColor
import com.tortelix.bridavik.ui.components.AgreementDialog
import com.tortelix.bridavik.ui.components.AnalyticsDebugTag
import com.tortelix.bridavik.ui.components.ConsentSection
import com.tortelix.bridavik.ui.components.TrackScreenViewed
import com.tortelix.bridavik.ui.components.rememberTypedTrackedClick
import com.tortelix.bridavik.ui.features.auth.components.ThirdPartyLoginRow
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.utils.UmengInitManager
import com.tortelix.bridavik.utils.system.ConsentPreferences

/**
 * 登录页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    navController: NavController,
    authViewModel: AuthViewModel
) {
    // Captured once per composition and reused by the toasts, the consent calls and the click
    // handlers below.
    val context = LocalContext.current

    // 登录状态
    var isLoggingIn by remember { mutableStateOf(false) }

    // 协议对话框
    var showAgreementDialog by remember { mutableStateOf(false) }
    // Uses rememberSaveable so acceptance survives configuration changes, while
    // showAgreementDialog uses plain remember and resets to hidden.
    var isAgreementAccepted by rememberSaveable { mutableStateOf(false) }

    // 收集ViewModel状态
    val authState by authViewModel.authState.collectAsState()

    // 监听认证状态
    LaunchedEffect(authState) {
        // The effect restarts whenever authState changes to a new value. The error branches call
        // resetState so the state moves away from the error, and the same error emitted later can
        // be seen again.
        when (val state = authState) {
            is AuthState.LoginSuccess -> {
                // Success only clears the flag and shows a toast; navigation after login is not
                // driven from this effect.
                isLoggingIn = false
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show()
            }
            is AuthState.Error -> {
                // Regular errors use a short toast, while third-party login errors below use
                // LENGTH_LONG.
                isLoggingIn = false
                Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                // 重置状态
                authViewModel.resetState()
            }
            is AuthState.ThirdPartyLoginError -> {
                isLoggingIn = false
                Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
                // 重置状态
                authViewModel.resetState()
            }
            else -> {
                // 其他状态不需要处理
            }
        }
    }

    // Builds a top-to-bottom gradient from theme slots 0, 1 and 2, applied to the content Column
    // rather than to the Scaffold.
    val backgroundGradient = Brush.verticalGradient(
        colors = listOf(
            MaterialTheme.getScreenGradientColor(0),
            MaterialTheme.getScreenGradientColor(1),
            MaterialTheme.getScreenGradientColor(2)
        )
    )

    // The wrapper pairs the click with an onboarding-start analytics request tagged with the LOGIN
    // entry. The try/catch only covers exceptions thrown while startJourney itself runs. If the
    // navigation lambda is invoked later, its failures are not caught here.
    val welcomeStartJourneyAction = rememberTypedTrackedClick(
        OnboardingStartAnalyticsRequest(AnalyticsEntry.LOGIN),
        onClick = {
            try {
                authViewModel.startJourney {
                    // launchSingleTop stops a second tap from stacking another copy of the
                    // destination when it is already on top.
                    navController.navigate("addiction_stats") {
                        launchSingleTop = true
                    }
                }
            } catch (e: Exception) {
                // The failure is logged with its stack trace and the user gets a generic retry
                // toast. No state is changed.
                Log.e("LoginScreen", "开始旅程失败", e)
                Toast.makeText(
                    context,
                    "开始旅程失败，请稍后重试",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    )

    // Records a WELCOME screen view with the LOGIN entry each time this screen is composed into
    // view.
    TrackScreenViewed(AnalyticsScreen.WELCOME, AnalyticsEntry.LOGIN)

    // The container is transparent so the Column's gradient shows behind the 0.9-alpha top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { userLoginText() },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The back action pops the nav back stack. If this screen is the start
                        // destination, there may be nothing to pop.
                        loginBackText()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.quittrColors.topAppBarBackground.copy(alpha = 0.9f)
                )
            )
        },
        containerColor = Color.Transparent
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = backgroundGradient)
                .padding(innerPadding)  // 应用Scaffold提供的内边距
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 三方登录按钮行
            ThirdPartyLoginRow(
                viewModel = authViewModel,
                modifier = Modifier.fillMaxWidth(),
                enabled = isAgreementAccepted,
                onDisabledClick = {
                    // 未同意协议时弹出协议对话框
                    showAgreementDialog = true
                    Toast.makeText(
                        context,
                        "请先阅读并同意服务条款和隐私政策",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )

            // Gap between the third-party row and ConsentSection. ConsentSection writes the same
            // isAgreementAccepted flag that enables that row.
            Spacer(modifier = Modifier.height(16.dp))

            // 使用共享组件显示协议同意部分
            ConsentSection(
                agreed = isAgreementAccepted,
                onAgreedChange = { isAgreementAccepted = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 8.dp),
                showDialogOnStart = true,
                onOpenTerms = {
                    val baseUrl = "https://app.example"
                    val url = (if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/") + "api/v1/terms-of-service"
                    navController.navigate(NavigationRoutes.WebView.getRoute("服务条款", url))
                },
                onOpenPrivacy = {
                    val baseUrl = "https://app.example"
                    val url = (if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/") + "api/v1/privacy-policy"
                    navController.navigate(NavigationRoutes.WebView.getRoute("隐私政策", url))
                }
            )

            // These two spacers stack to 40dp. The divider then adds its own 16dp of vertical
            // padding on each side.
            Spacer(modifier = Modifier.height(24.dp))

            Spacer(modifier = Modifier.height(16.dp))

            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = MaterialTheme.quittrColors.textMuted
            )

            // Both children take weight 1f, so the two actions split the width equally with a 16dp
            // gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Button(
                    onClick = {
                        navController.navigate("account_login") {
                            // Same single-top rule as the start-journey route, so repeated taps do
                            // not push duplicate account_login entries.
                            launchSingleTop = true
                        }
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    accountNameLoginText()
                }

                Column(modifier = Modifier.weight(1f)) {
                    // The tag text names the analytics event sent by the start-journey button
                    // below it.
                    AnalyticsDebugTag(
                        "button_clicked/welcome_start_journey_cta",
                        Modifier.padding(bottom = 4.dp)
                    )
                    // Uses the tracked click built above, so the analytics event and startJourney
                    // run together on each tap.
                    Button(
                        onClick = welcomeStartJourneyAction,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        registerClickText()
                    }
                }
            }
        }
    }

    // 协议同意对话框
    AgreementDialog(
        show = showAgreementDialog,
        onDismiss = { showAgreementDialog = false },
        onAgree = {
            showAgreementDialog = false
            isAgreementAccepted = true
            // 协议同意后初始化友盟分析
            try {
                // Order matters here. The dialog is closed and acceptance is set in memory first.
                // If the analytics init throws, setConsentGranted is skipped, so the persisted
                // consent stays unset while the screen flag is true.
                UmengInitManager.onUserConsentGranted(context)

                // 保存用户同意状态
                ConsentPreferences.setConsentGranted(context, true)
            } catch (e: Exception) {
                // The failure is only logged; the dialog stays dismissed and agreement remains
                // accepted for this screen.
                Log.e("LoginScreen", "UMeng initialization failed in dialog", e)
            }
        },
        onOpenTerms = {
            val baseUrl = "https://app.example"
            val url = (if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/") + "api/v1/terms-of-service"
            navController.navigate(NavigationRoutes.WebView.getRoute("服务条款", url))
        },
        onOpenPrivacy = {
            val baseUrl = "https://app.example"
            val url = (if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/") + "api/v1/privacy-policy"
            navController.navigate(NavigationRoutes.WebView.getRoute("隐私政策", url))
        }
    )
}

/**
 * Thin wrapper that forwards both arguments unchanged to AccountLoginScreen.
 */
@Composable
fun AccountLogin(
    navController: NavController,
    authViewModel: AuthViewModel
) {
    AccountLoginScreen(navController, authViewModel)
}

/**
 * hiltViewModel resolves AuthViewModel from the current ViewModelStoreOwner, normally the
 * navigation back stack entry. Screens on different entries therefore get separate instances.
 */
@Composable
fun LoginScreen(navController: NavController) {
    LoginScreen(navController, hiltViewModel<AuthViewModel>())
}
