/*
 * Shows the website blocker screen from the view model's UI state and sends each user action back
 * to the view model. Turning the VPN on first reports the request, then asks the system for VPN
 * consent through VpnService.prepare; the VPN starts only when prepare returns null or the consent
 * activity returns RESULT_OK. Toast messages are shown once and then cleared. Private DNS and
 * enhanced blocking status are checked again on every resume. Deleting a domain goes through a
 * confirmation dialog driven by the local pendingDeleteId.
 */
package com.tortelix.bridavik.ui.features.profile.screens.websiteblocker

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel

/**
 * AI 屏蔽器（路由 ai_blocker）：私人 DNS 提示、DNS 过滤 VPN 开关、无障碍增强拦截，以及屏蔽域名的添加、启停与删除。
 * 打开 VPN 先取得系统的 VPN 授权，授权后才启动；关闭立即停止。回到本页时重新检查私人 DNS 与增强拦截状态。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebsiteBlockerScreen(
    onBackClick: () -> Unit,
    viewModel: WebsiteBlockerViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Id of the domain waiting for delete confirmation; null means no dialog. It is held with
    // remember, so it does not survive activity recreation.
    var pendingDeleteId by remember { mutableStateOf<Long?>(null) }
    // Only RESULT_OK starts the VPN. A cancelled or denied consent returns without calling the
    // view model.
    val vpnPermission = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.startVpnAfterPermission()
    }

    // Keyed on the message, so the effect reruns whenever it changes. clearToast sets it back to
    // null, so a later message with the same text still shows; for example, "X" shows, becomes
    // null, and a new "X" shows again.
    LaunchedEffect(state.toastMessage) {
        state.toastMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.clearToast()
        }
    }
    // ON_RESUME also fires on first display and after returning from the system settings opened by
    // openSettings, which is where private DNS or accessibility may have been changed.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.checkPrivateDns()
        viewModel.refreshEnhancedBrowserBlockingStatus()
    }

    val onVpnToggle: (Boolean) -> Unit = { wantsOn ->
        if (wantsOn) {
            // The request is reported before consent is sought, so the view model knows about it
            // whether the VPN starts directly or after the consent activity returns.
            viewModel.onVpnToggleRequested(true)
            val consent = VpnService.prepare(context)
            // A null Intent from prepare means consent is already granted, so the VPN starts
            // directly. Otherwise the consent screen is launched and the result is handled by
            // vpnPermission.
            if (consent == null) viewModel.startVpnAfterPermission() else vpnPermission.launch(consent)
        } else {
            // Turning off needs no consent and stops at once.
            viewModel.stopVpn()
        }
    }
    // FLAG_ACTIVITY_NEW_TASK lets the intent start from any context. runCatching swallows the
    // failure when a device has no activity for the action, so the tap then does nothing.
    val openSettings: (String) -> Unit = { action ->
        runCatching { context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    // The gradient is drawn behind a Scaffold and top bar that both have transparent colours, so
    // it shows through them.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(WebsiteBlockerBgTop, WebsiteBlockerBgBottom)))
    ) {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { AiBlockerTitle() },
                    navigationIcon = { IconButton(onClick = onBackClick) { BackButtonIcon() } },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                item {
                    // The warning card gets the current private DNS flag; its action opens the
                    // wireless settings.
                    WebsiteBlockerPrivateDnsWarning(state.isPrivateDnsActive) { openSettings(Settings.ACTION_WIRELESS_SETTINGS) }
                }
                item { WebsiteBlockerVpnCard(state.vpnState, state.domainCount, onVpnToggle) }
                item {
                    // The switch writes straight to the view model; the second action opens
                    // accessibility settings, where the service has to be enabled.
                    EnhancedBrowserBlockingCard(
                        state.enhancedBrowserBlockingEnabled,
                        state.enhancedBrowserBlockingStatus,
                        viewModel::setEnhancedBrowserBlockingEnabled
                    ) { openSettings(Settings.ACTION_ACCESSIBILITY_SETTINGS) }
                }
                item { AddBlockedDomainCard(state.inputDomain, state.inputError, viewModel::updateInput, viewModel::addDomain) }
                // An empty list shows a single placeholder item; otherwise a header comes before
                // the rows.
                if (state.domains.isEmpty()) {
                    item { EmptyDomainsItem() }
                } else {
                    item { BlockedDomainsHeaderItem() }
                    // Keying rows by id keeps each row's state with its domain when the list
                    // changes. Ids must be unique, because LazyColumn throws on duplicate keys.
                    items(state.domains, key = { it.id }) { domain ->
                        BlockedDomainRow(
                            domain,
                            { enabled -> viewModel.toggleDomainEnabled(domain.id, enabled) },
                            { pendingDeleteId = domain.id }
                        )
                    }
                }
            }
        }
    }

    // Confirm and dismiss both clear pendingDeleteId, which closes the dialog.
    pendingDeleteId?.let { id ->
        DeleteBlockedDomainDialog(
            onConfirm = {
                viewModel.deleteDomain(id)
                pendingDeleteId = null
            },
            onDismiss = { pendingDeleteId = null }
        )
    }
}
