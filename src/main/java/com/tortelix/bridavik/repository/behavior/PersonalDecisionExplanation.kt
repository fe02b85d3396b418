/*
 * Exposes a fixed decision instance, re-running the authorization check on every read and yielding
 * null whenever the check fails.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionInstance

class PersonalDecisionExplanation(
    private val frozen: NextDecisionInstance,
    private val authorized: () -> Boolean
) {
    val instance: NextDecisionInstance? get() = frozen.takeIf { authorized() }
}
