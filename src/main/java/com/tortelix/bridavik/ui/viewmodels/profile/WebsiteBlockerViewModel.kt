/*
 * Backs the website blocker screen by merging VPN runtime state, Private DNS detection, the user's
 * blocked domain list and the enhanced browser blocking status into a single UiState flow. The
 * init block starts the VPN and domain collectors, runs both one-off checks, then asks the VPN
 * controller to restore itself. Domain edits go through the repository and then call
 * refreshPolicies on the controller. Starting the VPN takes two calls: onVpnToggleRequested
 * records the user's intent, and startVpnAfterPermission acts on it.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.BlockedDomain
import com.tortelix.bridavik.repository.DnsBlockedDomainRepository
import com.tortelix.bridavik.service.vpn.VpnController
import com.tortelix.bridavik.service.vpn.VpnRuntimeUiState
import com.tortelix.bridavik.utils.PrivateDnsChecker
import com.tortelix.bridavik.utils.accessibility.AccessibilityServiceUtils
import com.tortelix.bridavik.utils.accessibility.EnhancedBrowserBlockingStatus
import com.tortelix.bridavik.utils.preferences.WebsiteBlockerPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WebsiteBlockerViewModel @Inject constructor(
    private val repository: DnsBlockedDomainRepository,
    private val vpnController: VpnController,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val application: Application  // Hilt 自动提供
) : ViewModel() {

    private val websiteBlockerPreferences = WebsiteBlockerPreferences(application)

    /**
     * inputError and toastMessage are one-shot messages; updateInput clears inputError and
     * clearToast clears toastMessage.
     */
    data class UiState(
        val vpnState: VpnRuntimeUiState = VpnRuntimeUiState(),
        val isPrivateDnsActive: Boolean = false,
        val domains: List<BlockedDomain> = emptyList(),
        val domainCount: Int = 0,
        val enhancedBrowserBlockingEnabled: Boolean = false,
        val enhancedBrowserBlockingStatus: EnhancedBrowserBlockingStatus = EnhancedBrowserBlockingStatus.INACTIVE,
        val inputDomain: String = "",
        val inputError: String? = null,
        val toastMessage: String? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Read from encrypted preferences on every access, but observeDomains reads it only once when
     * it subscribes, so the list it collects stays tied to that user.
     */
    private val userId: String
        get() = encryptedUserPreferences.getUserId()

    /**
     * Volatile because it is written by the toggle and stop calls and read later by
     * startVpnAfterPermission, possibly from a different thread.
     */
    @Volatile
    private var userWantsVpnEnabled = false

    /**
     * observeDomains and refreshEnhancedBrowserBlockingStatus can finish in either order. The
     * status is recomputed from both values on each update, so the final state is the same either
     * way.
     */
    init {
        observeVpnState()
        observeDomains()
        checkPrivateDns()
        refreshEnhancedBrowserBlockingStatus()
        restoreVpnIfNeeded()
    }

    private fun observeVpnState() {
        viewModelScope.launch {
            vpnController.state.collect { state ->
                _uiState.update { it.copy(vpnState = state) }
            }
        }
    }

    private fun observeDomains() {
        viewModelScope.launch {
            repository.getAllDomains(userId).collect { domains ->
                // Only enabled domains count toward the active rule total
                val enabledCount = domains.count { it.isEnabled }
                // Recomputes the status with the stored toggle so that list changes can move it.
                // For example, 3 domains with 2 enabled gives domainCount 2, and that count is
                // passed to resolve.
                _uiState.update {
                    it.copy(
                        domains = domains,
                        domainCount = enabledCount,
                        enhancedBrowserBlockingStatus = resolveEnhancedBrowserBlockingStatus(
                            enabled = it.enhancedBrowserBlockingEnabled,
                            domainCount = enabledCount
                        )
                    )
                }
            }
        }
    }

    fun checkPrivateDns() {
        // Any failure, including an Error, is reported as Private DNS being inactive.
        val active = try {
            PrivateDnsChecker.isPrivateDnsActive(application)
        } catch (_: Throwable) {
            false
        }
        _uiState.update { it.copy(isPrivateDnsActive = active) }
    }

    /**
     * The stored toggle and the accessibility service state both live outside this class, so the
     * status has to be re-read on each call.
     */
    fun refreshEnhancedBrowserBlockingStatus() {
        val enabled = websiteBlockerPreferences.isEnhancedBrowserBlockingEnabled
        _uiState.update {
            it.copy(
                enhancedBrowserBlockingEnabled = enabled,
                enhancedBrowserBlockingStatus = resolveEnhancedBrowserBlockingStatus(
                    enabled = enabled,
                    domainCount = it.domainCount
                )
            )
        }
    }

    /**
     * The status depends on the toggle, whether the accessibility service is on and the enabled
     * domain count. A failed accessibility query counts as disabled.
     */
    private fun resolveEnhancedBrowserBlockingStatus(
        enabled: Boolean,
        domainCount: Int
    ): EnhancedBrowserBlockingStatus {
        val accessibilityEnabled = try {
            AccessibilityServiceUtils.isAccessibilityServiceEnabled(application)
        } catch (_: Throwable) {
            false
        }
        return EnhancedBrowserBlockingStatus.resolve(
            enabled,
            accessibilityEnabled,
            domainCount
        )
    }

    private fun restoreVpnIfNeeded() {
        vpnController.restoreVpnIfNeeded()
    }

    /**
     * The toggle is saved to preferences before the state update, so a later refresh reads the
     * same value.
     */
    fun setEnhancedBrowserBlockingEnabled(enabled: Boolean) {
        websiteBlockerPreferences.isEnhancedBrowserBlockingEnabled = enabled
        _uiState.update {
            it.copy(
                enhancedBrowserBlockingEnabled = enabled,
                enhancedBrowserBlockingStatus = resolveEnhancedBrowserBlockingStatus(
                    enabled = enabled,
                    domainCount = it.domainCount
                )
            )
        }
    }

    /**
     * Only records intent. The VPN is not started here.
     */
    fun onVpnToggleRequested(userWantsVpnEnabled: Boolean) {
        this.userWantsVpnEnabled = userWantsVpnEnabled
    }

    /**
     * Does nothing unless onVpnToggleRequested(true) was the last intent recorded. The string
     * passed to startVpn identifies this caller.
     */
    fun startVpnAfterPermission() {
        if (!userWantsVpnEnabled) return
        vpnController.startVpn("WebsiteBlockerViewModel.startVpnAfterPermission")
    }

    /**
     * Clears the intent first, so a late call to startVpnAfterPermission will not restart the VPN.
     */
    fun stopVpn() {
        userWantsVpnEnabled = false
        vpnController.stopVpn()
    }

    fun clearToast() {
        _uiState.update { it.copy(toastMessage = null) }
    }

    fun updateInput(text: String) {
        _uiState.update { it.copy(inputDomain = text, inputError = null) }
    }

    /**
     * Validation runs synchronously on the trimmed input. On an error, inputError is set and no
     * coroutine is launched. The list itself updates through observeDomains, not here.
     */
    fun addDomain() {
        val raw = _uiState.value.inputDomain.trim()
        val error = repository.validateDomain(raw)
        if (error != null) {
            _uiState.update { it.copy(inputError = error) }
            return
        }
        viewModelScope.launch {
            val result = repository.addDomain(userId, raw)
            if (result.isSuccess) {
                _uiState.update { it.copy(inputDomain = "", inputError = null, toastMessage = "添加成功") }
                notifyRulesChanged()
            } else {
                _uiState.update { it.copy(inputError = "添加失败，域名可能已存在") }
            }
        }
    }

    /**
     * Policies are refreshed only after the repository call returns.
     */
    fun deleteDomain(id: Long) {
        viewModelScope.launch {
            repository.deleteDomain(userId, id)
            notifyRulesChanged()
        }
    }

    fun toggleDomainEnabled(id: Long, enabled: Boolean) {
        viewModelScope.launch {
            // Unlike addDomain and deleteDomain, this call passes only the id, without userId.
            repository.toggleEnabled(id, enabled)
            notifyRulesChanged()
        }
    }

    internal fun notifyRulesChanged() {
        vpnController.refreshPolicies()
    }
}
