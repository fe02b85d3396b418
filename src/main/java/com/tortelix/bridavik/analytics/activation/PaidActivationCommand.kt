/*
 * Defines a closed set of paid-activation commands, so a when over them must handle every case.
 */
package com.tortelix.bridavik.analytics.activation

import java.util.UUID

sealed interface PaidActivationCommand {
    data class Stage(val fact: PaidActivationStageFact) : PaidActivationCommand
    /**
     * A fresh random id is made for each instance unless one is passed in.
     */
    data class Diagnostic(
        val fact: PaidActivationDiagnosticFact,
        val clientEventId: String = UUID.randomUUID().toString()
    ) : PaidActivationCommand
    data class Identity(val fact: PaidActivationIdentityFact) : PaidActivationCommand
    data object InvalidPayload : PaidActivationCommand
}
