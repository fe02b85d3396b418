/*
 * A closed set of payloads an SOS intent can carry: nothing, one of two string kinds, or current
 * context values.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import com.tortelix.bridavik.domain.behavior.CurrentContextValues

sealed interface SosIntentValue {
    data object None : SosIntentValue
    data class ActionKey(val value: String) : SosIntentValue
    data class ImmediateResult(val value: String) : SosIntentValue
    data class Context(val values: CurrentContextValues) : SosIntentValue
}
