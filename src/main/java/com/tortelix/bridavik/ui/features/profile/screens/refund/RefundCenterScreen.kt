package com.tortelix.bridavik.ui.features.profile.screens.refund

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
            // The clip is already set when this runs; the coroutine only carries the suspending
            // snackbar call.
            snackbarHostState.showSnackbar("用户ID已复制到剪贴板")
        }
    }

    // Keyed on drawer visibility, so this reruns each time the drawer opens or closes. The back
    // handler is registered only once the drawer is closed and a tab is open; otherwise the
    // handler is left as it was.
    LaunchedEffect(isDrawerOpen) {
        if(isDrawerOpen == false){
            if(ManageState.hasOpenTab){
                ManageState.lastActiveTab = true                  // reset side of content
                ManageState.dynamicTabName = "退款退费"
                // The handler returns to the settings screen, clears the tab name and side flag,
                // then replaces itself with an empty lambda, so a second back press does nothing
                // until this effect runs again.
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
                        // Back only works through ManageState.contentBackHandler, so it has an
                        // effect only after the effect above has registered a handler.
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
                // This is plain text, so the rule address is not clickable.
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
                    // Reading uiState.value during composition makes this text recompose whenever
                    // the state changes.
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

                                    // State is read when the coroutine runs, not when the screen
                                    // was composed. Only channel "dev" selects the dev key; any
                                    // other value uses the general key.
                                    with(uiState.value){
                                        // The group number must match the one shown in the button
                                        // label.
                                        val opened = ListenLauncher.joinGroup(
                                            context,
                                            if (channel == "dev") "YOUR_DEV_GROUP_KEY" else "YOUR_GROUP_KEY",
                                            "100200300"
                                        )

                                        // showSnackbar suspends until dismissed. Repeated taps
                                        // each launch a coroutine, and the host shows their
                                        // snackbars one at a time. The join result is appended to
                                        // the text.
                                        snackbarHostState.showSnackbar("正在加入群组...$opened")
                                    }
                                }
                            }
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Filled.Group, contentDescription = null)
                                // The number in this label must match the group number passed to
                                // joinGroup.
                                Text("加入示例用户退款群(100200300)", modifier = Modifier.padding(start = 10.dp))

                            }
                        }
                        Spacer(Modifier.height(10.dp))
                        Button(
                            onClick = {
                                // 点击按钮复制用户ID
                                with(uiState.value){
                                    // userId is read at click time, so the copied value matches
                                    // the current state, not the one from the last composition.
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
