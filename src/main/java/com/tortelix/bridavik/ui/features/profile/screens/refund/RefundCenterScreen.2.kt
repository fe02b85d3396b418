package com.tortelix.bridavik.ui.features.profile.screens.refund

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.datastore.UserProfile
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefundCenterScreen(
    onNavigateBack: () -> Unit,
    model: UserProfileViewModel = viewModel()
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val analytics = rememberTypedAnalyticsRecorder()
    // The default instance gives the first composition a value while the stored profile loads.
    val userProfile = model.userProfile.collectAsState(initial = UserProfile.getDefaultInstance())
    val userIdText = remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        RefundCenterTelemetry.trackScreenViewed(analytics = analytics)
    }
    // Keyed on the profile value, so this reruns on every profile emission. A later non-zero id
    // replaces any id fetched earlier.
    LaunchedEffect(userProfile.value) {
        // A userId of 0 counts as missing and becomes null, so the fallback fetch below runs.
        val idFromProfile = userProfile.value.userId.takeIf { it != 0L }?.toString()
        if (!idFromProfile.isNullOrBlank()) {
            userIdText.value = idFromProfile
            return@LaunchedEffect
        }
        // Profile has no user id yet, ask the view model for it
        val fetched = withContext(Dispatchers.IO) { model.getUserId() }
        // A new profile value cancels this coroutine, so a stale fetch result is never written
        // over a newer one.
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
            // Display only: the no-op onValueChange and readOnly keep userIdText as the single
            // source of the shown id.
            TextField(
                value = userIdText.value,
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { Text("用户ID") }
            )
            Button(
                onClick = {
                    val userId = userIdText.value.trim()
                    if (userId.isBlank()) {
                        Toast.makeText(context, "用户ID 获取中，请稍后再试", Toast.LENGTH_SHORT).show()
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
            // The join outcome is tracked for both success and failure before any toast appears.
            Button(
                onClick = {
                    val opened = joinRefundQQGroup(context)
                    RefundCenterTelemetry.trackRefundGroupJoin(
                        analytics = analytics,
                        joinSucceeded = opened
                    )
                    if (!opened) {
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
 * True means only that an activity was started, not that the user joined the group.
 */
private fun joinRefundQQGroup(context: Context): Boolean {
    val intent = Intent()

    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DGROUP_KEY_PLACEHOLDER"))
    // startActivity throws when no installed app handles this scheme. Catching turns that into
    // false so the caller can show its fallback toast instead of crashing.
    return try {
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}
