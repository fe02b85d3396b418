/*
 * Shows a screen where the user links a QQ or WeChat account to the current user. Tapping a
 * platform icon runs that platform's authorization through ThirdPartyLoginManager. Only a result
 * carrying both openId and accessToken is handed to viewModel.bindThirdParty. The screen watches
 * the ViewModel's bindState, draws a loading overlay while it is Loading, and on Success or Error
 * shows a toast and calls resetState. After a Success it also leaves the screen. Cancelled, failed
 * or incomplete authorizations are reported with a toast here and never reach the ViewModel.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.R
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.quittrGradientColor
import com.tortelix.bridavik.quittrTextSecondary
import com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel
import com.tortelix.bridavik.utils.LoginCallback
import com.tortelix.bridavik.utils.LoginPlatform
import com.tortelix.bridavik.utils.LoginResult
import com.tortelix.bridavik.utils.ThirdPartyLoginManager
import androidx.navigation.NavController

/**
 * 绑定第三方账号界面。
 *
 * 页面不显示已绑定状态，仅提供绑定功能。
 *
 * @param navController  路由控制器（当未传入 [onBindSuccess] 时用于返回）
 * @param onBindSuccess  绑定成功后的回调（传入时优先使用）
 * @param viewModel      ViewModel 实例
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BindThirdPartyScreen(
    navController: NavController,
    onBindSuccess: (() -> Unit)? = null,
    viewModel: BindThirdPartyViewModel = hiltViewModel()
) {
    // Captured once and used by the effect below to show toasts.
    val context = LocalContext.current
    // bindState is collected from a state flow, so each new value recomposes the screen and
    // restarts the LaunchedEffect keyed on it.
    val bindState by viewModel.bindState.collectAsState()

    // 背景渐变
    val backgroundBrush = Brush.verticalGradient(
        listOf(
            MaterialTheme.quittrGradientColor(0),
            MaterialTheme.quittrGradientColor(1),
            MaterialTheme.quittrGradientColor(2)
        )
    )

    // 监听绑定状态变化
    LaunchedEffect(bindState) {
        // Copying bindState into a local val lets the branches smart-cast it to read platform or
        // message, which a delegated property cannot be smart-cast for.
        when (val state = bindState) {
            is BindThirdPartyViewModel.BindState.Success -> {
                // bindPlatformLabel turns "WX" (any case) into 微信 and leaves other codes as they
                // are, so a QQ bind shows 绑定QQ账号成功.
                Toast.makeText(context, "绑定${bindPlatformLabel(state.platform)}账号成功", Toast.LENGTH_SHORT).show()
                // 重置状态，避免重复处理
                viewModel.resetState()
                // resetState runs before the success action, so the effect has already cleared
                // Success before any navigation happens.
                if (onBindSuccess != null) {
                    onBindSuccess()
                } else {
                    navController.popBackStack() // 返回上一页
                }
            }
            is BindThirdPartyViewModel.BindState.Error -> {
                // The ViewModel's error message is shown as given, with no extra prefix.
                Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                viewModel.resetState() // 重置状态，避免重复显示错误
            }
            else -> {
                // 其他状态不需要处理
            }
        }
    }

    // 主界面
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("绑定账号") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.quittrColors.topAppBarBackground.copy(alpha = 0.9f)
                )
            )
        },
        containerColor = Color.Transparent
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundBrush)
                .padding(paddingValues)
        ) {
            // With Arrangement.Center, the prompt and the option row sit together in the vertical
            // middle of the padded area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 提示文字
                Text(
                    text = "根据国家法律，如果您要发布内容，请绑定第三方账号",
                    color = MaterialTheme.quittrColors.textPrimary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(bottom = 48.dp)
                )

                // 第三方登录选项行
                BindThirdPartyLoginRow(
                    viewModel = viewModel,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // 加载指示器
            if (bindState is BindThirdPartyViewModel.BindState.Loading) {
                // Declared after the Column inside the same Box, so it is drawn on top of the
                // whole content and dims it at half-opacity black.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }
    }
}

// 将平台代码转换为展示名称
private fun bindPlatformLabel(platform: String): String =
    if (platform.uppercase() == "WX") "微信" else platform

/**
 * Renders the title and the two platform icons, and holds the shared authorization-to-bind flow
 * that both icons call.
 */
@Composable
private fun BindThirdPartyLoginRow(
    viewModel: BindThirdPartyViewModel,
    modifier: Modifier = Modifier
) {
    // Taken here so the nested bindThirdParty and its callback object can show toasts without
    // needing a context parameter.
    val context = LocalContext.current

    // 发起第三方授权登录，成功后将账号绑定到当前用户
    fun bindThirdParty(
        platformCode: String,
        label: String,
        defaultName: String,
        login: (Context, LoginCallback) -> Unit
    ) {
        // login is a function reference such as ThirdPartyLoginManager::performQQLogin, so one
        // callback body serves every platform and differs only in platformCode, label and
        // defaultName.
        login(context, object : LoginCallback {
            // onStart does nothing; the overlay depends only on bindState, so nothing is shown
            // during authorization itself.
            override fun onStart(platform: LoginPlatform) {}

            override fun onSuccess(result: LoginResult) {
                val openId = result.openId
                val accessToken = result.accessToken
                // A missing name falls back to the per-platform default, for example QQ用户. A
                // missing icon URL becomes an empty string, so the ViewModel always receives
                // non-null values.
                val nickname = result.name ?: defaultName
                val avatarUrl = result.iconUrl ?: ""

                // openId and accessToken are both required. If either is null, the ViewModel is
                // not called, bindState stays as it was, and only the log and toast below happen.
                if (openId != null && accessToken != null) {
                    // 调用ViewModel绑定
                    viewModel.bindThirdParty(platformCode, openId, nickname, avatarUrl, accessToken)
                    // Returning here keeps the missing-parameter report below from running after a
                    // successful hand-off.
                    return
                }
                Log.e("BindThirdPartyScreen", "${label}登录失败：缺少必要的参数")
                Toast.makeText(context, "${label}登录失败：缺少必要的参数", Toast.LENGTH_SHORT).show()
            }

            // A cancelled authorization is logged as a warning rather than an error, and bindState
            // is left untouched.
            override fun onCancel(platform: LoginPlatform) {
                Log.w("BindThirdPartyScreen", "${label}登录授权取消")
                Toast.makeText(context, "${label}登录已取消", Toast.LENGTH_SHORT).show()
            }

            // The Throwable is passed to Log.e so its stack trace is logged, while the toast shows
            // only its message.
            override fun onError(platform: LoginPlatform, error: Throwable?) {
                Log.e("BindThirdPartyScreen", "${label}登录授权失败: ${error?.message}", error)
                Toast.makeText(context, "${label}登录失败: ${error?.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "选择要绑定的账号",
            color = MaterialTheme.quittrColors.textPrimary,
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.padding(bottom = 32.dp)
        )
        // spacedBy(40.dp) puts exactly 40dp between the two options. The row is only as wide as
        // its content and is centred by the parent Column.
        Row(
            horizontalArrangement = Arrangement.spacedBy(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // QQ passes "QQ" as both platform code and label, and starts authorization without
            // checking whether a client is installed.
            BindPlatformOption(
                iconRes = R.drawable.ic_qq_login,
                contentDesc = "QQ绑定",
                text = "QQ",
                onClick = {
                    bindThirdParty("QQ", "QQ", "QQ用户", ThirdPartyLoginManager::performQQLogin)
                }
            )

            // WeChat is bound under code "WX", which bindPlatformLabel maps back to 微信 in the
            // success toast.
            BindPlatformOption(
                iconRes = R.drawable.ic_wechat,
                contentDesc = "微信绑定",
                text = "微信",
                onClick = {
                    // 先检查微信客户端是否安装
                    if (!ThirdPartyLoginManager.isAppInstalled(context, LoginPlatform.WECHAT)) {
                        // When the client is missing, authorization is not started at all, so no
                        // callback runs and bindState does not change.
                        Toast.makeText(context, "未检测到微信客户端，请先安装微信", Toast.LENGTH_SHORT).show()
                    } else {
                        bindThirdParty("WX", "微信", "微信用户", ThirdPartyLoginManager::performWeChatLogin)
                    }
                }
            )
        }
    }
}

/**
 * Draws one tappable platform icon with its caption underneath.
 */
@Composable
private fun BindPlatformOption(
    iconRes: Int,
    contentDesc: String,
    text: String,
    onClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters: size 72dp, then clip to a circle, then clickable, so the touch
        // ripple is circular and covers the full 72dp. The trailing 4dp padding insets the image
        // inside that area, so the artwork is drawn at 64dp.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = contentDesc,
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .clickable { onClick() }
                .padding(4.dp)
        )
        // Puts a 16dp gap between the icon and its caption.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = text,
            color = MaterialTheme.quittrTextSecondary(0.8f),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
