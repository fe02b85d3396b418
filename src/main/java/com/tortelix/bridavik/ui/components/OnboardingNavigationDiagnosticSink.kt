/*
 * Passes navigation facts to whichever handler was bound last. Unbinding with a token that is no
 * longer active is ignored, so an older owner cannot clear a newer binding.
 */
package com.tortelix.bridavik.ui.components

import com.tortelix.bridavik.analytics.activation.OnboardingNavigationFact

class OnboardingNavigationDiagnosticSink {
    private var activeBinding: Any? = null
    private var handler: (OnboardingNavigationFact) -> Unit = { }

    fun bind(token: Any, newHandler: (OnboardingNavigationFact) -> Unit) {
        activeBinding = token
        handler = newHandler
    }

    fun emit(fact: OnboardingNavigationFact) {
        // With nothing bound, the fact is dropped.
        handler(fact)
    }

    fun unbind(token: Any) {
        if (activeBinding === token) {
            activeBinding = null
            handler = { }
        }
    }
}
