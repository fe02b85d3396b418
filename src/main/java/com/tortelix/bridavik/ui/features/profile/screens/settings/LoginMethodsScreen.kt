/*
 * Lists the account's bound login methods and offers a binding control for each provider in
 * state.available: email and code fields with a send-code button, or a button that starts QQ or
 * WeChat authorization. All data comes from LoginMethodsViewModel's state. The screen asks it to
 * reload when it enters composition and keeps only the typed email and code, which
 * rememberSaveable preserves across recreation. Third-party binding goes through
 * loginWithProvider, which asks the view model to begin, calls ThirdPartyLoginManager, and routes
 * each callback outcome back to the view model. Every action button is disabled while state.busy
 * is set.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodProvider
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel
import com.tortelix.bridavik.utils.LoginCallback
import com.tortelix.bridavik.utils.LoginPlatform
import com.tortelix.bridavik.utils.LoginResult
import com.tortelix.bridavik.utils.ThirdPartyLoginManager
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * 登录方式：列出已绑定的登录方式，未绑定的邮箱用验证码绑定，QQ、微信经第三方授权绑定。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginMethodsScreen(
    onBackClick: () -> Unit,
    viewModel: LoginMethodsViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    var email by rememberSaveable { mutableStateOf("") }
    var code by rememberSaveable { mutableStateOf("") }
    // Keyed on Unit, so reload runs when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.reload() }

    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { Text("登录方式") },
                onBack = onBackClick
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val methods = state.methods
            // A null list means nothing is loaded yet: busy shows the loading text, otherwise a
            // retry button. An empty list is different and shows no rows, only the divider.
            if (methods == null) {
                if (state.busy) Text("正在读取登录方式…")
                else TextButton(onClick = viewModel::reload) { Text("重新加载") }
            } else {
                methods.forEach { method ->
                    val label = LoginMethodProvider.entries.firstOrNull { it.id == method.provider }?.label ?: method.provider
                    Text("$label  ${method.maskedIdentifier.orEmpty()}", style = MaterialTheme.typography.bodyLarge)
                }
                HorizontalDivider()
            }
            // Only EMAIL gets the inline fields. Every other available provider gets the generic
            // bind button, even one that loginWithProvider does not handle.
            state.available.forEach { provider ->
                if (provider == LoginMethodProvider.EMAIL) {
                    OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text("邮箱") }, singleLine = true)
                    OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth(), label = { Text("邮箱验证码") }, singleLine = true,
                        trailingIcon = {
                            TextButton(onClick = { viewModel.sendCode(email) }, enabled = !state.busy && email.isNotBlank()) { Text("发送验证码") }
                        })
                    Button(
                        onClick = { viewModel.bindEmail(email, code) },
                        enabled = !state.busy && email.isNotBlank() && code.isNotBlank(),
                        modifier = Modifier.fillMaxWidth()
                    ) { Text("确认绑定邮箱") }
                } else {
                    OutlinedButton(
                        onClick = { (context as? Activity)?.let { loginWithProvider(it, viewModel, provider) } },
                        enabled = !state.busy,
                        modifier = Modifier.fillMaxWidth()
                    ) { Text("绑定${provider.label}") }
                }
            }
            // Error and message are shown independently, so both can be on screen at once.
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            state.message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        }
    }
}

/** 发起 [provider] 的第三方授权，结果交回 [viewModel] 完成绑定。 */
internal fun loginWithProvider(activity: Activity, viewModel: LoginMethodsViewModel, provider: LoginMethodProvider) {
    // Only QQ and WeChat map to a login function. For any other provider the function returns
    // here, before the view model is touched.
    val login: (Context, LoginCallback) -> Unit = when (provider) {
        LoginMethodProvider.QQ -> ThirdPartyLoginManager::performQQLogin
        LoginMethodProvider.WECHAT -> ThirdPartyLoginManager::performWeChatLogin
        else -> return
    }
    // If the view model declines to begin, no login is started, so no callback can reach it for
    // this attempt.
    if (!viewModel.beginAuthorization(provider)) return
    login(activity, object : LoginCallback {
        override fun onStart(platform: LoginPlatform) {}
        // onStart is ignored, and success hands the LoginResult to onAuthorizationFinished to
        // finish binding.
        override fun onSuccess(result: LoginResult) = viewModel.onAuthorizationFinished(provider, result)
        override fun onError(platform: LoginPlatform, error: Throwable?) =
            viewModel.endAuthorization(provider, "${provider.label}授权失败: ${error?.message}")
        override fun onCancel(platform: LoginPlatform) = viewModel.endAuthorization(provider, null)
    })
}
