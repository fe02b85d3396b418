/*
 * Delegates entered-candidate validation straight to validateCandidate, with no extra checks.
 */
package com.tortelix.bridavik.domain.auth

internal suspend fun OnboardingChannelSelection.validateEnteredCandidate(
    candidate: OnboardingChannelSelection.Candidate,
) = validateCandidate(candidate)
