/*
 * Shows the terms consent checkbox row together with an agreement dialog. The dialog opens on
 * entry only when stored consent is missing. Both paths report the new value to the caller, store
 * it in ConsentPreferences and, on agreement, call UmengInitManager.onUserConsentGranted.
 * Exceptions from these calls are logged rather than thrown.
 */
package com.tortelix.bridavik.ui.components

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.tortelix.bridavik.ui.features.auth.components.TermsConsentRow
import com.tortelix.bridavik.utils.UmengInitManager
import com.tortelix.bridavik.utils.system.ConsentPreferences

/**
 * 协议和隐私政策 UI
 *
 * - 首次进入（未同意）时自动弹出协议对话框
 * - 同意后调用 UmengInitManager.onUserConsentGranted 与 ConsentPreferences
 */
@Composable
fun ConsentSection(
    agreed: Boolean,
    onAgreedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    showDialogOnStart: Boolean = true,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
) {
    val context = LocalContext.current
    // Only the start effect sets this to true; agreeing or dismissing the dialog hides it again.
    var showDialog by remember { mutableStateOf(false) }

    // 进入页面首次未同意 → 弹窗
    LaunchedEffect(showDialogOnStart) {
        // This checks the stored consent rather than the agreed parameter, so a saved consent
        // suppresses the dialog even when the caller's state is false. The effect runs again
        // whenever showDialogOnStart changes.
        val consentGranted = ConsentPreferences.isConsentGranted(context)
        if (showDialogOnStart && !consentGranted) {
            showDialog = true
        }
    }

    // 勾选行组件
    TermsConsentRow(
        agreed = agreed,
        onAgreedChange = { newValue ->
            onAgreedChange(newValue)
            ConsentPreferences.setConsentGranted(context, newValue)
            if (newValue) {
                // The stored value is written for both true and false, but the initialization only
                // runs on true.
                try {
                    // 用户通过内联复选框同意时也要触发初始化
                    UmengInitManager.onUserConsentGranted(context)
                } catch (e: Exception) {
                    Log.e("ConsentSection", "onAgreedChange(true): failed to init/report consent", e)
                }
            }
        },
        onOpenTerms = onOpenTerms,
        onOpenPrivacy = onOpenPrivacy,
        modifier = modifier
    )

    // 对话框
    AgreementDialog(
        show = showDialog,
        onDismiss = { showDialog = false },
        onAgree = {
            showDialog = false
            // 先更新调用方状态，再调用 onUserConsentGranted
            onAgreedChange(true)

            // =========================
            // ① UMeng 初始化 & ② 写联网同意信号
            // =========================
            try {
                // The caller's state was already set to true above, so it stays agreed even if
                // this block throws.
                UmengInitManager.onUserConsentGranted(context)
                ConsentPreferences.setConsentGranted(context, true)
            } catch (e: Exception) {
                Log.w("ConsentSection", "onAgree: failed to sync consent", e)
            }
        },
        onOpenTerms = onOpenTerms,
        onOpenPrivacy = onOpenPrivacy
    )
}
