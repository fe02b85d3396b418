/*
 * States of the optional channel code check: nothing to show, a check in progress, or a rejected
 * or accepted code with its message.
 */
package com.tortelix.bridavik.ui.features.auth.screens.register

sealed interface ChannelCodeValidationHint {
    data object Idle : ChannelCodeValidationHint
    data object Validating : ChannelCodeValidationHint
    data class Invalid(val message: String) : ChannelCodeValidationHint
    data class Valid(val message: String) : ChannelCodeValidationHint
}
