/*
 * Login-methods screen state; methods stays null until loaded.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.network.repository.AuthRepository

data class LoginMethodsState(
    val methods: List<AuthRepository.LoginMethod>? = null,
    val busy: Boolean = false,
    val error: String? = null,
    val message: String? = null
) {
    /**
     * Null methods gives an empty list; otherwise EMAIL, QQ, WECHAT minus already-linked
     * providers, e.g. EMAIL linked leaves QQ, WECHAT.
     */
    val available: List<LoginMethodProvider>
        get() = methods?.let { loaded ->
            listOf(LoginMethodProvider.EMAIL, LoginMethodProvider.QQ, LoginMethodProvider.WECHAT)
                .filter { provider -> loaded.none { it.provider == provider.id } }
        }.orEmpty()
}
