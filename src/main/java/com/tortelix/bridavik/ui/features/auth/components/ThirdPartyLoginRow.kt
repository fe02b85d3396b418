/*
 * Renders a title, a horizontally scrolling row of QQ and WeChat sign-in icons, and a privacy note
 * beneath them. Each icon's click goes through the local startThirdPartyLogin helper. It checks
 * the enabled flag and the caller's canLogin gate, then passes a new ThirdPartyAuthCallback to a
 * ThirdPartyLoginManager entry point. That callback is built from the view model, the register
 * flag, the composition's coroutine scope, onResult (as onPrepareRegister) and onLoginSuccess (as
 * onRegisterStart). ThirdPartyLoginMethods only draws the icons and their labels; all behaviour
 * lives in the onClick lambdas of the LoginMethod entries.
 */
package com.tortelix.bridavik.ui.features.auth.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.R
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.utils.LoginCallback
import com.tortelix.bridavik.utils.LoginPlatform
import com.tortelix.bridavik.utils.ThirdPartyLoginManager

/**
 * 第三方登录行的可复用组件
 * 可用于登录和注册页面
 *
 * @param modifier 修饰符
 * @param title 标题文本，默认为"第三方登录方式"
 * @param isRegister 是否是注册页面，默认为false（登录页面）
 * @param enabled 组件是否可交互, 默认是true
 * @param onDisabledClick 当不允许交互时候的函数回调, 默认是null
 */
@Composable
fun ThirdPartyLoginRow(
        viewModel: AuthViewModel,
        modifier: Modifier = Modifier,
        title: String = "第三方登录方式",
        isRegister: Boolean = false,
        enabled: Boolean = true,
        onDisabledClick: (() -> Unit)? = null,
        onLoginSuccess: (() -> Unit)? = null,
        canLogin: (() -> Boolean)? = null,
        onResult: (suspend () -> Unit)? = null
) {
    // Read from the composition so both the login call and the callback get the Context of the
    // hosting screen.
    val context = LocalContext.current
    // This scope is bound to this composable's place in the composition, so any coroutine the
    // callback launches in it is cancelled when the row leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // 标题
    Text(
            text = title,
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.quittrColors.textPrimary,
            modifier = Modifier.padding(bottom = 32.dp)
    )

    // A local function rebuilt on every recomposition, so it always reads the enabled, isRegister
    // and callback values from the latest call.
    fun startThirdPartyLogin(
        platformName: String,
        platformDisplayName: String,
        login: (Context, LoginCallback) -> Unit
    ) {
        // The enabled check comes first: a disabled row runs onDisabledClick if one was given, and
        // canLogin is never consulted.
        if (!enabled) {
            onDisabledClick?.invoke()
            return
        }

        // A null canLogin lets the login proceed; only an explicit false stops it, and it does so
        // silently.
        if (canLogin?.invoke() == false) {
            return
        }

        // Each click creates a new callback object, so no state is carried over between attempts.
        login(
            context,
            ThirdPartyAuthCallback(
                context = context,
                authViewModel = viewModel,
                platformCode = platformName,
                label = platformDisplayName,
                isRegisterMode = isRegister,
                registerScope = coroutineScope,
                onPrepareRegister = onResult,
                onRegisterStart = onLoginSuccess
            )
        )
    }

    // 准备登录方式列表
    val loginMethods =
            listOf(
                    LoginMethod(
                            iconId = R.drawable.ic_btn_login_qq,
                            contentDescription = "QQ${if (isRegister) "注册" else "登录"}",
                            onClick = {
                                startThirdPartyLogin(
                                    platformName = "QQ",
                                    platformDisplayName = "QQ",
                                    login = ThirdPartyLoginManager::performQQLogin
                                )
                            }
                    ),
                    LoginMethod(
                            iconId = R.drawable.ic_btn_login_wechat,
                            contentDescription = "微信${if (isRegister) "注册" else "登录"}",
                            onClick = {
                                startThirdPartyLogin(
                                    platformName = "WX",
                                    platformDisplayName = "微信"
                                ) { loginContext, callback ->
                                    if (!ThirdPartyLoginManager.isAppInstalled(loginContext, LoginPlatform.WECHAT)) {
                                        // The toast uses the context passed into the lambda, which
                                        // is the same composition context given to login at the
                                        // call site.
                                        Toast.makeText(
                                            loginContext,
                                            "未检测到微信客户端，请先安装微信",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // This label returns only from the trailing lambda, not
                                        // from the helper. With WeChat missing, the toast shows,
                                        // performWeChatLogin is skipped, and the callback is never
                                        // used.
                                        return@startThirdPartyLogin
                                    }

                                    ThirdPartyLoginManager.performWeChatLogin(loginContext, callback)
                                }
                            }
                    )
            )

    // 第三方登录方式横向滚动列表
    ThirdPartyLoginMethods(
            loginMethods = loginMethods,
            modifier = modifier
    )

    // 提示文本
    Spacer(modifier = Modifier.height(8.dp))

    Text(
            text = "(我司承诺您的社交好友不会看到您在本应用的注册信息)",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.6f),
            modifier =
                    Modifier.fillMaxWidth()
                            .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
    )
}

/**
 * 第三方登录方式列表
 */
@Composable
private fun ThirdPartyLoginMethods(
        loginMethods: List<LoginMethod>,
        modifier: Modifier = Modifier
) {
    // Centered arrangement keeps the two icons grouped in the middle, while the lazy row still
    // scrolls if more entries ever overflow the width.
    LazyRow(
            modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // Each list entry becomes one column holding an icon over a text label.
        items(loginMethods) { loginMethod ->
            Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order matters here. The 56dp size and circular clip come before
                // clickable, so the touch area and ripple are a 56dp circle. The padding comes
                // after, so the icon is drawn at 48dp inside that circle.
                Image(
                        painter = painterResource(id = loginMethod.iconId),
                        contentDescription = loginMethod.contentDescription,
                        modifier =
                                Modifier.size(56.dp)
                                        .clip(CircleShape)
                                        .clickable { loginMethod.onClick() }
                                        .padding(4.dp)
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Only "登录" is removed. So "QQ登录" is shown as "QQ", but in register mode "QQ注册" is
                // shown unchanged, because the replace does not touch "注册".
                Text(
                        text = loginMethod.contentDescription.replace("登录", ""),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.8f)
                )
            }
        }
    }
}

/** One platform button of the row: its icon, its spoken label (also shown under it) and its action. */
private data class LoginMethod(
        val iconId: Int,
        val contentDescription: String,
        val onClick: () -> Unit
)
