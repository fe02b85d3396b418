package com.tortelix.bridavik.ui.viewmodels.billing

/**
 * Only length decides, never content: exactly four characters of any kind start validation.
 */
internal object CouponCodeReducer {
    /** 回到 Idle 状态。 */
    fun clear(): CouponUiState = CouponUiState.Idle

    /** 长度为 4 时进入验证，否则回到 Idle。 */
    fun next(code: String): CouponUiState =
        if (code.length == 4) CouponUiState.Validating(code) else CouponUiState.Idle
}
