/*
 * Maps authentication events onto paid-activation facts and passes them to the command processor.
 * Identity changes go to reconcile, completed registrations to record, and registration
 * diagnostics to diagnose. Screen-view and method-selection diagnostics are the exception: they
 * use the non-suspending diagnoseDurably, so callers need no coroutine for them.
 */
package com.tortelix.bridavik.analytics.activation

class AuthPaidActivationAdapter(private val processor: PaidActivationCommandProcessor) {
    suspend fun reconcileSignedOut() = reconcile(PaidActivationIdentityFact.SignedOut)
    suspend fun reconcileAuthenticatedUser(userId: Long) = reconcile(PaidActivationIdentityFact.Authenticated(userId))
    suspend fun terminateForAccountRemoval() = reconcile(PaidActivationIdentityFact.AccountRemoved)
    suspend fun recordAccountRegistration(userId: Long) = record(PaidActivationStageFact.RegisterCompleted(userId, PaidActivationRegistrationMethod.Account))
    suspend fun recordThirdPartyRegistration(userId: Long, partnerCode: String) = record(PaidActivationStageFact.RegisterCompleted(userId, PaidActivationRegistrationMethod.ThirdParty(partnerCode)))

    /**
     * These two are plain functions, unlike the suspend diagnostics below, and hand their fact
     * straight to diagnoseDurably.
     */
    fun diagnoseRegisterScreenViewed(entry: RegistrationDiagnosticEntry) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.RegisterScreenViewed(entry))
    }

    fun diagnoseRegisterMethodSelected(method: RegistrationDiagnosticMethod) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.RegisterMethodSelected(method))
    }
    suspend fun diagnoseRegisterRequestStarted(requestId: String) = diagnose(PaidActivationDiagnosticFact.RegisterRequestStarted(requestId))
    suspend fun diagnoseRegisterRequestSucceeded(requestId: String, durationMillis: Long) = diagnose(PaidActivationDiagnosticFact.RegisterRequestSucceeded(requestId, durationMillis))
    /**
     * The raw reason code is first converted by registerFailureReason. It then goes through the
     * typed overload, so both entry points build the same fact.
     */
    suspend fun diagnoseRegisterRequestFailed(requestId: String, reasonCode: String) = diagnoseRegisterRequestFailed(requestId, AuthPaidActivationAdapterKt.registerFailureReason(reasonCode))
    suspend fun diagnoseRegisterRequestFailed(requestId: String, reason: PaidActivationRegisterFailureReason) = diagnose(PaidActivationDiagnosticFact.RegisterRequestFailed(requestId, reason))

    private suspend fun reconcile(fact: PaidActivationIdentityFact) {
        processor.reconcile(fact)
    }
    private suspend fun record(fact: PaidActivationStageFact) {
        processor.record(fact)
    }
    private suspend fun diagnose(fact: PaidActivationDiagnosticFact) {
        processor.diagnose(fact)
    }
}
