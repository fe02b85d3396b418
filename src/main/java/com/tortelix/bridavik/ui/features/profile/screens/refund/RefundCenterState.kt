/*
 * Small holders used by the refund page: two fixed composable labels, a view model that keeps user
 * ID, channel and the latest snackbar text in one StateFlow, two process-wide objects holding
 * drawer and tab state, and a launcher that opens a QQ group. The objects are singletons, so every
 * screen that reads or writes them shares the same values.
 */
package com.tortelix.bridavik.ui.features.profile.screens.refund

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.tortelix.bridavik.ui.features.home.screens.QqGroupEntry
import com.tortelix.bridavik.ui.features.home.screens.QqGroupPurpose
import com.tortelix.bridavik.ui.features.home.screens.openQqGroup
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun RefundCenterTitle() {
    Text("退款退费")
}

@Composable
internal fun ReturnButton() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
}

/** 抽屉式退款页（无路由的那个重载）的状态：当前用户 ID、渠道，以及最近一条提示语。 */
class ProfileViewModel : ViewModel() {
    data class UiState(val userId: String = "", val channel: String = "", val snackbarMessage: String? = null)

    val uiState = MutableStateFlow(UiState())

    /**
     * Only the message is replaced, and userId and channel are kept. Writing the same text again
     * yields an equal UiState, which a StateFlow does not emit a second time.
     */
    fun updateSnackbarMessage(message: String) {
        uiState.value = uiState.value.copy(snackbarMessage = message)
    }
}

/** 侧边抽屉是否展开；抽屉关闭后内容页才接管返回键。 */
object ModalDrawerSheetState {
    /**
     * This is Compose state, so composables that read isVisible recompose when it changes.
     */
    val isVisible = mutableStateOf(false)
}

/** 抽屉式布局中内容页的标签与返回处理。 */
object ManageState {
    var hasOpenTab: Boolean = false
    var lastActiveTab: Boolean = false
    var dynamicTabName: String = ""
    var currentScreen: String = ""
    /**
     * It defaults to a no-op, so invoking it before any screen assigns a handler does nothing.
     */
    var contentBackHandler: () -> Unit = {}
}

/** 通过 QQ 的加群链接打开群 [groupNumber]；[key] 为群的加群 key。返回是否打开了 QQ。 */
object ListenLauncher {
    /**
     * Builds a QqGroupEntry with the first and fourth fields empty and purpose REFUND_SUPPORT. The
     * Boolean result is whatever openQqGroup returns.
     */
    fun joinGroup(context: Context, key: String, groupNumber: String): Boolean =
        openQqGroup(context, QqGroupEntry("", groupNumber, key, "", QqGroupPurpose.REFUND_SUPPORT))
}
