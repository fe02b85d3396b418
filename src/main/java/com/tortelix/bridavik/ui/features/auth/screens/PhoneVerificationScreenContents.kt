/*
 * Hosts the phone-binding screen and its small label pieces. PhoneVerificationScreen collects the
 * view model's uiState and verificationSuccess flows, draws the phone field, the code field with
 * its send button, and the bind button, and forwards every edit and click to view model methods.
 * Three LaunchedEffects turn one-shot signals into Toasts. On the success signal it consumes the
 * flag, shows a Toast, then leaves the screen. For error and info messages it shows the text, then
 * clears it so each message appears once. Button enablement and labels are recomputed from the
 * state on every recomposition.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun codeLabelContent() {
        Text("验证码")
    }

/**
 * Private, and used only as the icon of the top bar's back IconButton.
 */
@Composable
private fun backButtonContent() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }

@Composable
fun phoneBindLabelContent() {
        Text("绑定手机号")
    }

@Composable
fun phoneLabelContent() {
        Text("手机号")
    }

/**
 * Binds a phone number to the account (needed before posting in the forum or chats): the number,
 * a code sent to it (with its resend countdown) and the check. A bound number returns to the
 * previous screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneVerificationScreen(
    navController: NavController,
    onBack: () -> Unit,
    viewModel: PhoneVerificationViewModel = hiltViewModel(),
) {
    // Captured so the effects below can pass a Context to Toast.makeText.
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    val verified by viewModel.verificationSuccess.collectAsState()
    // Keyed on the flag, so the block reruns only when the value changes; the false case does
    // nothing.
    LaunchedEffect(verified) {
        if (verified) {
            // The flag is reset before navigating, so a still-true value cannot trigger the toast
            // and the navigation again if this effect restarts.
            viewModel.consumeVerificationSuccess()
            Toast.makeText(context, "手机号绑定成功", Toast.LENGTH_SHORT).show()
            // popBackStack returns false when there is no entry to pop, and only then is onBack
            // called. Either way, the screen is left once.
            if (!navController.popBackStack()) onBack()
        }
    }
    // A null message does nothing. Clearing the message changes the key back to null, which
    // restarts the effect without any visible effect.
    LaunchedEffect(state.errorMessage) {
        state.errorMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.clearErrorMessage()
        }
    }
    // The same show-then-clear handshake as for errors, applied to informational messages.
    LaunchedEffect(state.infoMessage) {
        state.infoMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.clearInfoMessage()
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { phoneBindLabelContent() },
                navigationIcon = { IconButton(onClick = onBack) { backButtonContent() } },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The raw text goes straight to onPhoneChange; no filtering happens in this
            // composable.
            OutlinedTextField(
                value = state.phone,
                onValueChange = viewModel::onPhoneChange,
                label = { phoneLabelContent() },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth(),
            )
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(
                    value = state.code,
                    onValueChange = viewModel::onCodeChange,
                    label = { codeLabelContent() },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f),
                )
                // Enabled only when no send is in flight and the countdown is zero. For example,
                // isSendingCode false with sendCooldownSeconds 0 enables it, while a cooldown of 5
                // disables it.
                OutlinedButton(
                    onClick = viewModel::sendCode,
                    enabled = !state.isSendingCode && state.sendCooldownSeconds == 0,
                ) {
                    Text(
                        when {
                            state.isSendingCode -> "发送中..."
                            // With sendCooldownSeconds = 42 the label reads "重发(42s)". The label
                            // changes whenever the state's countdown value changes.
                            state.sendCooldownSeconds > 0 -> "重发(${state.sendCooldownSeconds}s)"
                            else -> "获取验证码"
                        }
                    )
                }
            }
            // Enabled only when the phone and code are both non-blank and no verification is
            // running. Whitespace-only input counts as blank, so it keeps the button disabled.
            Button(
                onClick = viewModel::verifyCode,
                enabled = !state.isVerifyingCode && state.phone.isNotBlank() && state.code.isNotBlank(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The label switches to an in-progress text while isVerifyingCode is true. The
                // button is disabled during that time.
                Text(if (state.isVerifyingCode) "验证中..." else "绑定")
            }
        }
    }
}
