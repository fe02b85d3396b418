/*
 * A signup submission described as a typed button request, with a fixed button spec and entry and
 * a fresh random request id for each instance unless one is passed in.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class SignupAnalyticsRequest(
    val signupMethod: SignupMethod,
    val hasVerificationCode: Boolean,
    override val requestId: String = UUID.randomUUID().toString()
) : TypedAnalyticsButtonRequest {
    override val button: LongTermButtonSpec = LongTermTrackingCatalog.Buttons.signupSubmit
    override val entry: String = "signup_account"
}
