/*
 * Two composable overloads of the refund screen show the user's ID, let them copy it and offer a
 * button to join a refund group. The first reads a view model's uiState, copies through the system
 * ClipboardManager and reports with a Snackbar. It also writes a back handler into the shared
 * ManageState once the drawer is closed, and its own back icon calls that handler. The second
 * takes an onNavigateBack callback, gets the ID from the profile flow or from model.getUserId(),
 * copies through the Compose clipboard and reports with Toasts. It logs each step to
 * RefundCenterTelemetry and opens the group through joinRefundQQGroup.
 */
package com.tortelix.bridavik.ui.features.profile.screens.refund

import androidx.hilt.navigation.compose.hiltViewModel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.datastore.UserProfile
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 退款退费页面
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefundCenterScreen(
    // 使用 Koin 注入 ViewModel
    viewModel: ProfileViewModel = koinViewModel()
)
{
    // 1. 获取 StateFlow 用于监听状态变化
    val uiState = viewModel.uiState.collectAsState()

    // 3. 使用状态变量来控制 Snackbar 的显示
    val snackbarHostState = remember { SnackbarHostState() }

    // 4. 用于启动协程的 CoroutineScope
    val scope = rememberCoroutineScope()

    // 5. 获取 Context 用于复制到剪贴板
    val context = LocalContext.current

    // 检查 ModalDrawerSheet 状态
    val isDrawerOpen by ModalDrawerSheetState.isVisible

    // 复制用户ID到剪贴板的函数
    val copyUserIdToClipboard: (String) -> Unit = { userId ->
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("用户ID", userId)
        clipboard.setPrimaryClip(clip)

        // 通过 Snackbar 提示用户
        scope.launch {
            // showSnackbar suspends until the snackbar is dismissed, so it runs in the remembered
            // scope; the clipboard write above has already finished by then.
            snackbarHostState.showSnackbar("用户ID已复制到剪贴板")
        }
    }

    // Keyed on isDrawerOpen, so this reruns on every change of drawer visibility, but it only
    // touches ManageState when the drawer is closed and hasOpenTab is true.
    LaunchedEffect(isDrawerOpen) {
        if(isDrawerOpen == false){
            if(ManageState.hasOpenTab){
                ManageState.lastActiveTab = true                  // reset side of content
                ManageState.dynamicTabName = "退款退费"
                // This handler is what the top bar's back icon invokes. It sets currentScreen to
                // "settings", undoes the two fields set just above and then replaces itself with
                // an empty lambda, so a second press does nothing until this effect installs it
                // again.
                ManageState.contentBackHandler = {
                    ManageState.currentScreen = "settings"        // state back
                    ManageState.dynamicTabName = ""               // reset name of dynamic tab
                    ManageState.lastActiveTab = false             // reset side of content
                    ManageState.contentBackHandler = {}           // reset contentBackHandler to empty
                }
            }
        }
    }

    // 使用 Scaffold 包裹内容，以便显示 Snackbar
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "退款退费",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { ManageState.contentBackHandler() }) {
                        // The icon calls whatever handler ManageState holds at click time, which
                        // may be the empty lambda if the one above has already run.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                    }
                }
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        }
    ) { paddingValues ->
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(10.dp),
            border = CardDefaults.outlinedCardBorder(),
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = buildAnnotatedString {
                append("Demoapp错误的处理了你的消息，请你提供给我们你的反馈来帮助我们更好的解决转换问题")
            },
                modifier = Modifier
                    .padding(start = 10.dp)
            )
            Text(text = buildAnnotatedString {
                append("附带资料下载 点击左侧Download图标")
            },
                modifier = Modifier
                    .padding(start = 20.dp)
            )
            Text(text = buildAnnotatedString {
                append("退费退款规则 www.demoapp.example/refund-rule.html")
            },
                modifier = Modifier
                    .padding(start = 10.dp)
            )
            Spacer(Modifier.height(10.dp))
            OutlinedCard(
                modifier = Modifier.padding(5.dp),
                border = CardDefaults.outlinedCardBorder(),
            ) {
                Column(
                    modifier = Modifier.padding(10.dp)
                ) {
                    // Reading uiState.value inside composition ties this block to the flow, so the
                    // shown ID recomposes when the state emits; with() brings userId into scope.
                    with(uiState.value) {
                        Text("用户ID")
                        Text("$userId")
                    }
                    Spacer(Modifier.height(10.dp))
                    Column(
                        modifier = Modifier.padding(10.dp)
                    ) {
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                // 2. 更新状态以显示 Snackbar
                                viewModel.updateSnackbarMessage("加入群组成功！")

                                scope.launch {

                                    // The state is read when the coroutine runs rather than when
                                    // the button was composed. A channel of exactly "dev" picks
                                    // the first key; any other value picks the second.
                                    with(uiState.value){
                                        val opened = ListenLauncher.joinGroup(
                                            context,
                                            if (channel == "dev") "YOUR_DEV_GROUP_KEY" else "YOUR_GROUP_KEY",
                                            "100200300"
                                        )

                                        // The snackbar text has the value returned by joinGroup
                                        // appended. The message passed earlier to
                                        // updateSnackbarMessage is not what this host displays.
                                        snackbarHostState.showSnackbar("正在加入群组...$opened")
                                    }
                                }
                            }
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Filled.Group, contentDescription = null)
                                Text("加入示例用户退款群(100200300)", modifier = Modifier.padding(start = 10.dp))

                            }
                        }
                        Spacer(Modifier.height(10.dp))
                        Button(
                            onClick = {
                                // 点击按钮复制用户ID
                                with(uiState.value){
                                    // Copies the userId from the snapshot current at the moment of
                                    // the click.
                                    copyUserIdToClipboard(userId)
                                }


                            },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Filled.ContentCopy, contentDescription = null)
                                Text("一键复制你的用户ID", modifier = Modifier.padding(start = 10.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Overload for callers that own navigation: back goes to onNavigateBack instead of shared state,
 * and profile data comes from a Hilt-provided UserProfileViewModel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefundCenterScreen(
    onNavigateBack: () -> Unit,
    model: UserProfileViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val analytics = rememberTypedAnalyticsRecorder()
    // The default instance stands in until the flow's first emission; the effect below treats a
    // userId of 0 as not yet known.
    val userProfile = model.userProfile.collectAsState(initial = UserProfile.getDefaultInstance())
    // Remembered across recompositions. An empty string means the ID is still unknown, and the
    // copy button checks for that.
    val userIdText = remember { mutableStateOf("") }

    // The Unit key makes this run once per entry into composition, so a screen view is recorded
    // once rather than on every recomposition.
    LaunchedEffect(Unit) {
        RefundCenterTelemetry.trackScreenViewed(recorder = analytics)
    }
    // Reruns whenever the profile changes, which cancels any getUserId call still pending from the
    // previous run.
    LaunchedEffect(userProfile.value) {
        // For example, userId 12345 gives "12345" and the fetch is skipped, while userId 0 gives
        // null and the code falls through to getUserId(). The text of a Long is never blank, so
        // the check below only filters that null.
        val idFromProfile = userProfile.value.userId.takeIf { it != 0L }?.toString()
        if (!idFromProfile.isNullOrBlank()) {
            userIdText.value = idFromProfile
            return@LaunchedEffect
        }
        // Profile has no user id yet, ask the view model for it
        val fetched = withContext(Dispatchers.IO) { model.getUserId() }
        // The fetched value is shown as returned. A blank result leaves the copy button refusing
        // with its "loading" toast.
        userIdText.value = fetched
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { RefundCenterTitle() },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        ReturnButton()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                "step 1: 点击按钮复制你的 用户ID",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // readOnly with a no-op onValueChange, so the field only mirrors userIdText and can't
            // be edited.
            TextField(
                value = userIdText.value,
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { Text("用户ID") }
            )
            // The ID is trimmed before the check, so an ID of only whitespace counts as missing
            // and nothing is copied or logged.
            Button(
                onClick = {
                    val userId = userIdText.value.trim()
                    if (userId.isBlank()) {
                        Toast.makeText(context, "用户ID 获取中，请稍后再试", Toast.LENGTH_SHORT).show()
                        // This returns from the click lambda only; the clipboard write, the
                        // telemetry call and the success toast are skipped.
                        return@Button
                    }

                    clipboard.setText(AnnotatedString(userId))
                    RefundCenterTelemetry.trackUserIdCopied(analytics, userId)
                    Toast.makeText(context, "已复制你的用户ID", Toast.LENGTH_SHORT).show()
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("复制你的用户ID")
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                "step 2: 加入净心退款群联系管理员即可完成退款",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // The join result goes to telemetry whether it succeeded or failed; the fallback toast
            // is shown only on failure.
            Button(
                onClick = {
                    val opened = joinRefundQQGroup(context)
                    RefundCenterTelemetry.trackRefundGroupJoin(
                        recorder = analytics,
                        joinRequested = opened
                    )
                    if (!opened) {
                        // LENGTH_LONG gives the user time to read the group number for a manual
                        // search.
                        Toast.makeText(
                            context,
                            "无法打开QQ加群，请确认已安装QQ。也可手动搜索群号：123456789",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                Text("加入退款群")
            }
        }
    }
}

/**
 * Builds an Intent with only a data URI and no explicit action or target, and returns whether
 * startActivity accepted it. True only means no exception was thrown, not that the user joined the
 * group.
 */
private fun joinRefundQQGroup(context: Context): Boolean {
    val intent = Intent()

    // A fixed URI built into the code. Its scheme decides which installed app, if any, can handle
    // the Intent.
    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DGROUP_KEY_PLACEHOLDER"))
    return try {
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        // Every Exception, for example ActivityNotFoundException when no installed app handles the
        // URI, becomes false, which the caller turns into the fallback toast.
        false
    }
}
