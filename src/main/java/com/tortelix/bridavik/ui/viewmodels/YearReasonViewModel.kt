/*
 * Holds the screen state for a user's year reasons and turns UI actions into repository writes. At
 * creation it reads the current user id once, removes that user's default reasons, then keeps
 * collecting the user's reasons and splits each emission into selected and unselected lists. Add,
 * toggle, edit and delete each run in their own coroutine, write through the repository and never
 * set the lists themselves, so the lists change only when that collected flow emits. Any caught
 * exception is shown by copying its message into errorMessage.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.database.entities.YearReason
import com.tortelix.bridavik.repository.YearReasonRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 年度理由UI状态
 */
data class YearReasonUiState(
    val reasons: List<YearReason> = emptyList(), // 所有理由
    val selectedReasons: List<YearReason> = emptyList(), // 已选中的理由
    val unselectedReasons: List<YearReason> = emptyList(), // 未选中的理由
    val isLoading: Boolean = false,
    val showAddDialog: Boolean = false, // 是否显示理由对话框（添加或编辑）
    val editingReason: YearReason? = null, // 正在编辑的理由
    val errorMessage: String? = null
)

/**
 * 年度理由页面ViewModel
 * 管理年度理由相关的状态和操作
 */
@HiltViewModel
class YearReasonViewModel @Inject constructor(
    private val repository: YearReasonRepository,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Every change goes through copy of the current value, so each update keeps all fields it does
     * not name; only this class writes it, and the UI reads the read-only view below.
     */
    private val _uiState = MutableStateFlow(YearReasonUiState())
    val uiState: StateFlow<YearReasonUiState> = _uiState.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is built, so the screen needs no call to begin.
     */
    init {
        initializeAndLoadReasons()
    }

    /**
     * 初始化并加载理由
     */
    private fun initializeAndLoadReasons() {
        viewModelScope.launch {
            try {
                // Takes only the first user id emitted, so a later change of user does not reload.
                // An empty id skips both cleanup and loading, leaving the lists empty and
                // isLoading false.
                val userId = userManager.getUserIdFlow().first()
                if (userId.isNotEmpty()) {
                    // 删除可能遗留的默认理由
                    repository.deleteDefaultReasonsByUserId(userId)
                    // The default-reason delete is called first in the same coroutine, before
                    // collection starts.
                    loadReasons(userId)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    errorMessage = e.message
                )
            }
        }
    }

    /**
     * 加载理由
     */
    private fun loadReasons(userId: String) {
        // Set before the launch so the loading flag shows at once; the first emission or a failure
        // clears it.
        _uiState.value = _uiState.value.copy(isLoading = true)

        viewModelScope.launch {
            try {
                // collect suspends until the flow completes, so every new emission reruns this
                // block for as long as the flow lasts.
                repository.getAllReasons(userId).collect { reasons ->
                    val selectedReasons = reasons.filter { it.isSelected }
                    val unselectedReasons = reasons.filter { !it.isSelected }

                    // For reasons A(selected), B(not), C(selected), selectedReasons is [A, C] and
                    // unselectedReasons is [B], both keeping the flow's order; any earlier error
                    // is cleared.
                    _uiState.value = _uiState.value.copy(
                        reasons = reasons,
                        selectedReasons = selectedReasons,
                        unselectedReasons = unselectedReasons,
                        isLoading = false,
                        errorMessage = null
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = e.message
                )
            }
        }
    }

    /**
     * 添加新理由
     */
    fun addReason(content: String): Job = viewModelScope.launch {
        try {
            val userId = userManager.getUserIdFlow().first()
            if (userId.isNotEmpty()) {
                // New reasons start selected and store the trimmed text; the dialog closes only if
                // the insert returns without throwing.
                val reason = YearReason(
                    userId = userId,
                    content = content.trim(),
                    isSelected = true
                )
                repository.insertReason(reason)

                // 关闭对话框
                hideDialog()
            }
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                errorMessage = e.message
            )
        }
    }

    /**
     * 切换理由选中状态
     */
    fun toggleReasonSelection(reason: YearReason): Job = viewModelScope.launch {
        try {
            // Builds from the object the caller passed rather than rereading it, flipping
            // isSelected and stamping updatedAt with the current epoch milliseconds.
            val updatedReason = reason.copy(
                isSelected = !reason.isSelected,
                updatedAt = System.currentTimeMillis()
            )
            repository.updateReason(updatedReason)
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                errorMessage = e.message
            )
        }
    }

    /**
     * 更新理由内容
     */
    fun updateReason(id: Int, content: String): Job = viewModelScope.launch {
        try {
            val userId = userManager.getUserIdFlow().first()
            if (userId.isNotEmpty()) {
                // Rereads the row by user and id so only content and updatedAt change; if no row
                // matches, nothing is written and the dialog stays open.
                val reason = repository.getReasonById(userId, id)
                if (reason != null) {
                    val updatedReason = reason.copy(
                        content = content.trim(),
                        updatedAt = System.currentTimeMillis()
                    )
                    repository.updateReason(updatedReason)

                    // 关闭对话框
                    hideDialog()
                }
            }
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                errorMessage = e.message
            )
        }
    }

    /**
     * 删除理由
     */
    fun deleteReason(reason: YearReason): Job = viewModelScope.launch {
        try {
            // The lists are not edited here; the reason leaves the UI only when the collected flow
            // emits again.
            repository.deleteReason(reason)
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                errorMessage = e.message
            )
        }
    }

    /**
     * 显示添加理由对话框
     */
    fun showAddDialog() {
        // A null editingReason is what marks the dialog as adding.
        _uiState.value = _uiState.value.copy(
            showAddDialog = true,
            editingReason = null
        )
    }

    /**
     * 显示编辑理由对话框
     */
    fun showEditDialog(reason: YearReason) {
        // Uses the same dialog flag as adding; the non-null editingReason tells the dialog to edit
        // this reason.
        _uiState.value = _uiState.value.copy(
            showAddDialog = true,
            editingReason = reason
        )
    }

    /**
     * 隐藏对话框
     */
    fun hideDialog() {
        // Also called by addReason and updateReason after a successful write; resetting
        // editingReason keeps the next open from being taken for an edit.
        _uiState.value = _uiState.value.copy(
            showAddDialog = false,
            editingReason = null
        )
    }
}
