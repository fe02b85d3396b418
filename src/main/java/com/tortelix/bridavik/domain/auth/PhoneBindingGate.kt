package com.tortelix.bridavik.domain.auth

interface PhoneBindingGate {
    /**
     * Suspends until the binding check completes and returns its PhoneBindingGateResult.
     */
    suspend operator fun invoke(): PhoneBindingGateResult
}
