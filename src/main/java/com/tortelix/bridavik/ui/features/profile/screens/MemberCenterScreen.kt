/*
 * Shows the user's membership in one card, with three states. While the first load runs and there
 * is no data yet, it shows a spinner. When there is still no data, it shows an error with a retry.
 * Otherwise it shows the status and the details. The subscribe button records an analytics click
 * before calling onSubscribeClick, and its label follows the same isActive flag. The refund button
 * only calls onRefundClick. Loading starts when the screen enters composition.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.analytics.MemberCenterSubscribeAnalyticsRequest
import com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel
import com.tortelix.bridavik.ui.components.BackTopAppBar
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder

/**
 * 会员中心：当前会员状态（由 subscription/me 读取）、开通或续费入口与退款中心入口。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemberCenterScreen(
    onBackClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onRefundClick: () -> Unit,
    viewModel: MemberCenterViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    val analytics = rememberTypedAnalyticsRecorder()
    // Back on this page (e.g. from the payment page) the membership is read anew: a plain load()
    // runs once per view model and the repository would answer from its minute-long cache.
    var shownBefore by rememberSaveable { mutableStateOf(false) }
    // On the first visit shownBefore is false, so load(force = false) runs and the flag is then
    // set. On a later entry the saved true is restored, so load(force = true) runs and the data is
    // read anew.
    LaunchedEffect(Unit) { viewModel.load(force = shownBefore); shownBefore = true }
    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { Text("会员中心") },
                onBack = onBackClick
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val data = state.subscriptionData
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    when {
                        // The spinner shows only while no data exists yet. During a reload that
                        // has old data, the old details stay on screen instead.
                        state.isLoading && data == null -> CircularProgressIndicator()
                        data == null -> {
                            // An error message from the view model is shown when there is one, and
                            // a fixed default text otherwise. Retry always forces a fresh load.
                            Text(state.errorMessage ?: "获取会员信息失败", color = MaterialTheme.colorScheme.error)
                            TextButton(onClick = { viewModel.load(force = true) }) { Text("重试") }
                        }
                        else -> {
                            // isActive may be null, and null counts as not active.
                            val active = data.isActive == true
                            Text(
                                if (active) "会员有效" else "未开通会员",
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.testTag("member_status")
                            )
                            data.tierKey?.let { Text("方案：$it") }
                            // The end date is shown only for an active membership.
                            if (active) data.currentPeriodEnd?.let { Text("有效期至：$it") }
                            // A null autoRenewStatus hides the line, while true and false each
                            // show a text.
                            data.autoRenewStatus?.let { Text(if (it) "自动续费：已开启" else "自动续费：未开启") }
                        }
                    }
                }
            }
            Button(onClick = {
                analytics.clicked(MemberCenterSubscribeAnalyticsRequest())
                onSubscribeClick()
            }, modifier = Modifier.fillMaxWidth()) {
                // With no data loaded, the button offers a new subscription rather than a renewal.
                Text(if (data?.isActive == true) "续费会员" else "开通会员")
            }
            OutlinedButton(onClick = onRefundClick, modifier = Modifier.fillMaxWidth()) { Text("退款中心") }
        }
    }
}
