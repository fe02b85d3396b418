/*
 * Converts Paid Activation commands to and from the flat PaidActivationCommandPayload record,
 * keyed by a type string. toPayload writes each Stage, Identity or Diagnostic fact into a few
 * nullable fields, with enum values stored as their name strings. toCommand reads them back by
 * matching the same type string and rebuilding the fact with the required helpers. The two
 * directions must stay in step: each type string and the field it uses must be spelled the same on
 * both sides, or a stored payload stops decoding. Decoding throws on failure:
 * IllegalStateException for an unknown type, and IllegalArgumentException for a missing field, an
 * unknown enum name or an index below 1.
 */
package com.tortelix.bridavik.analytics.activation

import com.tortelix.bridavik.domain.auth.PromotionChannelObservation

/**
 * Rebuilds a command from a payload by matching type exactly, case included, and reading only the
 * fields that type uses; other fields are ignored. Stage and Identity types need no clientEventId,
 * while every diagnostic type goes through diagnosticCommand and so requires one. A missing or
 * unreadable field throws rather than giving a partial command, so one bad payload throws out of
 * this call.
 */
internal fun PaidActivationCommandPayload.toCommand(): PaidActivationCommand {
    // These type strings mirror the ones written by the two toPayload functions. A string not
    // listed falls to the else branch, which throws IllegalStateException naming the type.
    when (type) {
        "stage_app_first_open" -> {
            // Object stages carry no data, so only the type string is read.
            return PaidActivationCommand.Stage(PaidActivationStageFact.AppFirstOpen)
        }
        "stage_onboarding_entered" -> {
            return PaidActivationCommand.Stage(PaidActivationStageFact.OnboardingEntered)
        }
        "stage_onboarding_completed" -> {
            return PaidActivationCommand.Stage(PaidActivationStageFact.OnboardingCompleted)
        }
        "stage_register_completed" -> {
            // Needs both userId and value. The value is parsed by registrationMethod, so "account"
            // gives Account and "third_party:abc" gives ThirdParty("abc").
            return PaidActivationCommand.Stage(
                PaidActivationStageFact.RegisterCompleted(
                    userId = requiredUserId(),
                    method = registrationMethod(),
                ),
            )
        }
        "stage_paywall_viewed" -> {
            // The three purchase-path stages keep the signup entry as an enum name in value and
            // read it back with requiredSignupEntry. A name not in PaidActivationSignupEntry
            // throws IllegalArgumentException.
            return PaidActivationCommand.Stage(
                PaidActivationStageFact.PaywallViewed(requiredSignupEntry()),
            )
        }
        "stage_checkout_started" -> {
            return PaidActivationCommand.Stage(
                PaidActivationStageFact.CheckoutStarted(requiredSignupEntry()),
            )
        }
        "stage_purchase_completed_client" -> {
            return PaidActivationCommand.Stage(
                PaidActivationStageFact.PurchaseCompletedClient(requiredSignupEntry()),
            )
        }
        "stage_paid_account_activated" -> {
            // Needs userId only; value is not read for this stage.
            return PaidActivationCommand.Stage(
                PaidActivationStageFact.PaidAccountActivated(requiredUserId()),
            )
        }
        "identity_authenticated" -> {
            // Identity facts, like stages, are built without a clientEventId.
            return PaidActivationCommand.Identity(
                PaidActivationIdentityFact.Authenticated(requiredUserId()),
            )
        }
        "identity_signed_out" -> {
            return PaidActivationCommand.Identity(PaidActivationIdentityFact.SignedOut)
        }
        "identity_account_removed" -> {
            return PaidActivationCommand.Identity(PaidActivationIdentityFact.AccountRemoved)
        }
        "promotion_channel_observed" -> {
            // Several diagnostic kinds reuse the generic result field for different enums: here
            // the observation, and below the channel code, support action, welcome transition and
            // price load error. Only the type string decides which enum's valueOf parses it.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.PromotionChannelObserved(
                    observation = PromotionChannelObservation.valueOf(requireNotNull(result)),
                ),
            )
        }
        "diagnostic_onboarding_step_viewed" -> {
            return diagnosticCommand(PaidActivationDiagnosticFact.OnboardingStepViewed(requiredOnboardingStep()))
        }
        "diagnostic_onboarding_step_completed" -> {
            return diagnosticCommand(PaidActivationDiagnosticFact.OnboardingStepCompleted(requiredOnboardingStep()))
        }
        "diagnostic_onboarding_step_back_tapped" -> {
            return diagnosticCommand(PaidActivationDiagnosticFact.OnboardingStepBackTapped(requiredOnboardingStep()))
        }
        "onboarding_channel_code_result" -> {
            // A null result throws from requireNotNull before valueOf runs; a non-null name that
            // does not match a constant exactly throws from valueOf.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.OnboardingChannelCodeResult(
                    result = OnboardingChannelCodeResult.valueOf(requireNotNull(result)),
                ),
            )
        }
        "onboarding_quiz_question_viewed" -> {
            // Both quiz question types need phase and an index of at least 1. requiredIndex
            // rejects null and any value below 1, so index 0 throws.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.OnboardingQuizQuestionViewed(
                    phase = OnboardingQuizPhase.valueOf(requireNotNull(phase)),
                    questionIndex = requiredIndex(),
                ),
            )
        }
        "onboarding_quiz_question_answered" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.OnboardingQuizQuestionAnswered(
                    phase = OnboardingQuizPhase.valueOf(requireNotNull(phase)),
                    questionIndex = requiredIndex(),
                ),
            )
        }
        "onboarding_quiz_phase_completed" -> {
            // Phase completion carries the phase alone; index is not read.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.OnboardingQuizPhaseCompleted(
                    phase = OnboardingQuizPhase.valueOf(requireNotNull(phase)),
                ),
            )
        }
        "onboarding_name_validation_result" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.OnboardingNameValidationResult(
                    result = OnboardingNameValidationResult.valueOf(requireNotNull(result)),
                ),
            )
        }
        "onboarding_assessment_result" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.OnboardingAssessmentResult(
                    result = OnboardingAssessmentResult.valueOf(requireNotNull(result)),
                ),
            )
        }
        "onboarding_notification_result" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.OnboardingNotificationResult(
                    result = OnboardingNotificationResult.valueOf(requireNotNull(result)),
                ),
            )
        }
        "onboarding_support_action" -> {
            // The support action name sits in result even though the fact's field is called
            // action.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.OnboardingSupportAction(
                    action = OnboardingSupportAction.valueOf(requireNotNull(result)),
                ),
            )
        }
        "onboarding_welcome_transition" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.OnboardingWelcomeTransition(
                    transition = OnboardingWelcomeTransition.valueOf(requireNotNull(result)),
                ),
            )
        }
        "register_screen_viewed" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.RegisterScreenViewed(
                    entry = RegistrationDiagnosticEntry.valueOf(requireNotNull(entry)),
                ),
            )
        }
        "register_method_selected" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.RegisterMethodSelected(
                    method = RegistrationDiagnosticMethod.valueOf(requireNotNull(method)),
                ),
            )
        }
        "diagnostic_register_started" -> {
            // Request lifecycle diagnostics need requestId. The failed variants also need a
            // failure reason name, so a payload with requestId but no value still throws.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.RegisterRequestStarted(requireNotNull(requestId)),
            )
        }
        "diagnostic_register_succeeded" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.RegisterRequestSucceeded(
                    requestId = requireNotNull(requestId),
                    userId = requiredUserId(),
                ),
            )
        }
        "diagnostic_register_failed" -> {
            // The failure reason enum name is read from value, not result.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.RegisterRequestFailed(
                    requestId = requireNotNull(requestId),
                    reason = PaidActivationRegisterFailureReason.valueOf(requireNotNull(value)),
                ),
            )
        }
        "diagnostic_checkout_started" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.CheckoutRequestStarted(requireNotNull(requestId)),
            )
        }
        "diagnostic_checkout_succeeded" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.CheckoutRequestSucceeded(requireNotNull(requestId)),
            )
        }
        "diagnostic_checkout_failed" -> {
            // Checkout request failure and launch failure share
            // PaidActivationCheckoutFailureReason and both read it from value.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.CheckoutRequestFailed(
                    requestId = requireNotNull(requestId),
                    reason = PaidActivationCheckoutFailureReason.valueOf(requireNotNull(value)),
                ),
            )
        }
        "diagnostic_checkout_launch_failed" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.CheckoutLaunchFailed(
                    requestId = requireNotNull(requestId),
                    reason = PaidActivationCheckoutFailureReason.valueOf(requireNotNull(value)),
                ),
            )
        }
        "app_intro_slide_viewed" -> {
            // App intro slide events follow the same index rule as quiz questions: the index must
            // be 1 or more.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.AppIntroSlideViewed(requiredIndex()),
            )
        }
        "app_intro_previous_tapped" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.AppIntroPreviousTapped(requiredIndex()),
            )
        }
        "app_intro_skip_tapped" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.AppIntroSkipTapped(requiredIndex()),
            )
        }
        "app_intro_completed" -> {
            return diagnosticCommand(PaidActivationDiagnosticFact.AppIntroCompleted)
        }
        "diagnostic_paywall_price_viewed" -> {
            return diagnosticCommand(PaidActivationDiagnosticFact.PaywallPriceViewed)
        }
        "diagnostic_paywall_tier_selected" -> {
            // Tier selection needs tier, billingPeriod and source. paywall_confirm_tapped reads
            // only the plan, which matches paywallPlanPayload leaving source null for that type.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.PaywallTierSelected(
                    plan = requiredPaywallPlan(),
                    source = PaywallSelectionSource.valueOf(requireNotNull(source)),
                ),
            )
        }
        "diagnostic_paywall_contact_developer" -> {
            return diagnosticCommand(PaidActivationDiagnosticFact.PaywallContactDeveloperTapped)
        }
        "paywall_plan_sheet_opened" -> {
            return diagnosticCommand(PaidActivationDiagnosticFact.PaywallPlanSheetOpened)
        }
        "paywall_price_load_succeeded" -> {
            return diagnosticCommand(PaidActivationDiagnosticFact.PaywallPriceLoadSucceeded)
        }
        "paywall_price_load_failed" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.PaywallPriceLoadFailed(
                    error = PaywallPriceLoadError.valueOf(requireNotNull(result)),
                ),
            )
        }
        "paywall_plan_sheet_dismissed" -> {
            // The dismiss reason has its own dismissReason field rather than result.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.PaywallPlanSheetDismissed(
                    reason = PaywallDismissReason.valueOf(requireNotNull(dismissReason)),
                ),
            )
        }
        "paywall_confirm_tapped" -> {
            // The confirm tap needs the plan only; any source in the payload is ignored.
            return diagnosticCommand(PaidActivationDiagnosticFact.PaywallConfirmTapped(requiredPaywallPlan()))
        }
        "checkout_sdk_launch_succeeded" -> {
            return diagnosticCommand(
                PaidActivationDiagnosticFact.CheckoutSdkLaunchSucceeded(requireNotNull(requestId)),
            )
        }
        "checkout_sdk_result_received" -> {
            // The SDK result name is stored in value next to requestId.
            return diagnosticCommand(
                PaidActivationDiagnosticFact.CheckoutSdkResultReceived(
                    requestId = requireNotNull(requestId),
                    result = CheckoutSdkResult.valueOf(requireNotNull(value)),
                ),
            )
        }
        else -> error("Unknown Paid Activation command type: $type")
    }
}

/**
 * Flattens a command into a payload. This when is an expression with no else branch, so a new
 * command or fact subtype will not compile until it gets a branch here.
 */
internal fun PaidActivationCommand.toPayload(): PaidActivationCommandPayload =
    when (this) {
        is PaidActivationCommand.Diagnostic -> fact.toPayload(clientEventId)
        // InvalidPayload has no payload form; passing it here throws IllegalStateException, so it
        // has to be filtered out before enqueueing.
        PaidActivationCommand.InvalidPayload -> error("Invalid payload commands cannot be enqueued")
        is PaidActivationCommand.Identity ->
            when (val identityFact = fact) {
                is PaidActivationIdentityFact.Authenticated ->
                    PaidActivationCommandPayload(type = "identity_authenticated", userId = identityFact.userId)
                // Stage and identity payloads omit clientEventId; only diagnostics carry one.
                PaidActivationIdentityFact.SignedOut -> PaidActivationCommandPayload(type = "identity_signed_out")
                PaidActivationIdentityFact.AccountRemoved -> PaidActivationCommandPayload(type = "identity_account_removed")
            }
        is PaidActivationCommand.Stage ->
            when (val stageFact = fact) {
                // Each stage maps to its own type string. The purchase-path stages add the signup
                // entry name in value.
                PaidActivationStageFact.AppFirstOpen -> PaidActivationCommandPayload(type = "stage_app_first_open")
                PaidActivationStageFact.OnboardingEntered -> PaidActivationCommandPayload(type = "stage_onboarding_entered")
                PaidActivationStageFact.OnboardingCompleted -> PaidActivationCommandPayload(type = "stage_onboarding_completed")
                is PaidActivationStageFact.RegisterCompleted ->
                    PaidActivationCommandPayload(
                        type = "stage_register_completed",
                        userId = stageFact.userId,
                        value =
                            when (val method = stageFact.method) {
                                // Encodes the method as "account" or as "third_party:" plus the
                                // provider, which is the format registrationMethod parses back.
                                // The provider is written as is, so provider "abc" becomes
                                // "third_party:abc".
                                PaidActivationRegistrationMethod.Account ->
                                    "account"
                                is PaidActivationRegistrationMethod.ThirdParty ->
                                    "third_party:${method.provider}"
                            },
                    )
                is PaidActivationStageFact.PaywallViewed ->
                    PaidActivationCommandPayload(type = "stage_paywall_viewed", value = stageFact.signupEntry.name)
                is PaidActivationStageFact.CheckoutStarted ->
                    PaidActivationCommandPayload(type = "stage_checkout_started", value = stageFact.signupEntry.name)
                is PaidActivationStageFact.PurchaseCompletedClient ->
                    PaidActivationCommandPayload(type = "stage_purchase_completed_client", value = stageFact.signupEntry.name)
                is PaidActivationStageFact.PaidAccountActivated ->
                    PaidActivationCommandPayload(type = "stage_paid_account_activated", userId = stageFact.userId)
            }
    }

/**
 * Writes each diagnostic fact with the clientEventId taken from its command. The field each value
 * goes into must match the one toCommand reads for the same type: for example the support action
 * goes in result, failure reasons in value, and the dismiss reason in dismissReason. Indices are
 * copied without the positivity check, so a fact with index 0 encodes but fails requiredIndex on
 * decode.
 */
private fun PaidActivationDiagnosticFact.toPayload(clientEventId: String): PaidActivationCommandPayload =
    when (this) {
        is PaidActivationDiagnosticFact.PromotionChannelObserved ->
            diagnosticPayload(
                type = "promotion_channel_observed",
                clientEventId = clientEventId,
                result = observation.name,
            )
        is PaidActivationDiagnosticFact.OnboardingStepViewed ->
            PaidActivationCommandPayload(
                type = "diagnostic_onboarding_step_viewed",
                clientEventId = clientEventId,
                stepKey = step.name,
            )
        is PaidActivationDiagnosticFact.OnboardingStepCompleted ->
            PaidActivationCommandPayload(
                type = "diagnostic_onboarding_step_completed",
                clientEventId = clientEventId,
                stepKey = step.name,
            )
        is PaidActivationDiagnosticFact.OnboardingStepBackTapped ->
            PaidActivationCommandPayload(
                type = "diagnostic_onboarding_step_back_tapped",
                clientEventId = clientEventId,
                stepKey = step.name,
            )
        is PaidActivationDiagnosticFact.OnboardingChannelCodeResult ->
            diagnosticPayload(type = "onboarding_channel_code_result", clientEventId = clientEventId, result = result.name)
        is PaidActivationDiagnosticFact.OnboardingQuizQuestionViewed ->
            diagnosticPayload(
                type = "onboarding_quiz_question_viewed",
                clientEventId = clientEventId,
                phase = phase.name,
                index = questionIndex,
            )
        is PaidActivationDiagnosticFact.OnboardingQuizQuestionAnswered ->
            diagnosticPayload(
                type = "onboarding_quiz_question_answered",
                clientEventId = clientEventId,
                phase = phase.name,
                index = questionIndex,
            )
        is PaidActivationDiagnosticFact.OnboardingQuizPhaseCompleted ->
            diagnosticPayload(type = "onboarding_quiz_phase_completed", clientEventId = clientEventId, phase = phase.name)
        is PaidActivationDiagnosticFact.OnboardingNameValidationResult ->
            diagnosticPayload(type = "onboarding_name_validation_result", clientEventId = clientEventId, result = result.name)
        is PaidActivationDiagnosticFact.OnboardingAssessmentResult ->
            diagnosticPayload(type = "onboarding_assessment_result", clientEventId = clientEventId, result = result.name)
        is PaidActivationDiagnosticFact.OnboardingNotificationResult ->
            diagnosticPayload(type = "onboarding_notification_result", clientEventId = clientEventId, result = result.name)
        is PaidActivationDiagnosticFact.OnboardingSupportAction ->
            diagnosticPayload(type = "onboarding_support_action", clientEventId = clientEventId, result = action.name)
        is PaidActivationDiagnosticFact.OnboardingWelcomeTransition ->
            diagnosticPayload(type = "onboarding_welcome_transition", clientEventId = clientEventId, result = transition.name)
        is PaidActivationDiagnosticFact.RegisterScreenViewed ->
            diagnosticPayload(type = "register_screen_viewed", clientEventId = clientEventId, entry = entry.name)
        is PaidActivationDiagnosticFact.RegisterMethodSelected ->
            diagnosticPayload(type = "register_method_selected", clientEventId = clientEventId, method = method.name)
        is PaidActivationDiagnosticFact.RegisterRequestStarted ->
            PaidActivationCommandPayload(type = "diagnostic_register_started", requestId = requestId, clientEventId = clientEventId)
        is PaidActivationDiagnosticFact.RegisterRequestSucceeded ->
            PaidActivationCommandPayload(
                type = "diagnostic_register_succeeded",
                requestId = requestId,
                userId = userId,
                clientEventId = clientEventId,
            )
        is PaidActivationDiagnosticFact.RegisterRequestFailed ->
            PaidActivationCommandPayload(type = "diagnostic_register_failed", requestId = requestId, value = reason.name, clientEventId = clientEventId)
        is PaidActivationDiagnosticFact.CheckoutRequestStarted ->
            PaidActivationCommandPayload(type = "diagnostic_checkout_started", requestId = requestId, clientEventId = clientEventId)
        is PaidActivationDiagnosticFact.CheckoutRequestSucceeded ->
            PaidActivationCommandPayload(type = "diagnostic_checkout_succeeded", requestId = requestId, clientEventId = clientEventId)
        is PaidActivationDiagnosticFact.CheckoutRequestFailed ->
            PaidActivationCommandPayload(type = "diagnostic_checkout_failed", requestId = requestId, value = reason.name, clientEventId = clientEventId)
        is PaidActivationDiagnosticFact.CheckoutLaunchFailed ->
            PaidActivationCommandPayload(type = "diagnostic_checkout_launch_failed", requestId = requestId, value = reason.name, clientEventId = clientEventId)
        is PaidActivationDiagnosticFact.AppIntroSlideViewed ->
            diagnosticPayload(type = "app_intro_slide_viewed", clientEventId = clientEventId, index = slideIndex)
        is PaidActivationDiagnosticFact.AppIntroPreviousTapped ->
            diagnosticPayload(type = "app_intro_previous_tapped", clientEventId = clientEventId, index = slideIndex)
        is PaidActivationDiagnosticFact.AppIntroSkipTapped ->
            diagnosticPayload(type = "app_intro_skip_tapped", clientEventId = clientEventId, index = slideIndex)
        // Object facts are matched without is and yield only type and clientEventId.
        PaidActivationDiagnosticFact.AppIntroCompleted ->
            diagnosticPayload(type = "app_intro_completed", clientEventId = clientEventId)
        PaidActivationDiagnosticFact.PaywallPriceViewed ->
            PaidActivationCommandPayload(type = "diagnostic_paywall_price_viewed", clientEventId = clientEventId)
        is PaidActivationDiagnosticFact.PaywallTierSelected ->
            paywallPlanPayload(
                type = "diagnostic_paywall_tier_selected",
                clientEventId = clientEventId,
                plan = plan,
                source = source,
            )
        PaidActivationDiagnosticFact.PaywallContactDeveloperTapped ->
            PaidActivationCommandPayload(type = "diagnostic_paywall_contact_developer", clientEventId = clientEventId)
        PaidActivationDiagnosticFact.PaywallPlanSheetOpened ->
            diagnosticPayload(type = "paywall_plan_sheet_opened", clientEventId = clientEventId)
        PaidActivationDiagnosticFact.PaywallPriceLoadSucceeded ->
            diagnosticPayload(type = "paywall_price_load_succeeded", clientEventId = clientEventId)
        is PaidActivationDiagnosticFact.PaywallPriceLoadFailed ->
            diagnosticPayload(type = "paywall_price_load_failed", clientEventId = clientEventId, result = error.name)
        is PaidActivationDiagnosticFact.PaywallPlanSheetDismissed ->
            diagnosticPayload(type = "paywall_plan_sheet_dismissed", clientEventId = clientEventId, dismissReason = reason.name)
        is PaidActivationDiagnosticFact.PaywallConfirmTapped ->
            paywallPlanPayload(
                type = "paywall_confirm_tapped",
                clientEventId = clientEventId,
                plan = plan,
            )
        is PaidActivationDiagnosticFact.CheckoutSdkLaunchSucceeded ->
            PaidActivationCommandPayload(
                type = "checkout_sdk_launch_succeeded",
                requestId = requestId,
                clientEventId = clientEventId,
            )
        is PaidActivationDiagnosticFact.CheckoutSdkResultReceived ->
            PaidActivationCommandPayload(
                type = "checkout_sdk_result_received",
                requestId = requestId,
                value = result.name,
                clientEventId = clientEventId,
            )
    }

private inline fun <reified T : Enum<T>> PaidActivationCommandPayload.enumValue(): T =
    enumValueOf(requireNotNull(value))

/**
 * Parses a nullable string as a T constant by exact name. Null throws IllegalArgumentException
 * with the shared message, and an unknown name throws IllegalArgumentException from enumValueOf.
 */
private inline fun <reified T : Enum<T>> requiredEnum(value: String?): T =
    enumValueOf(value ?: throw IllegalArgumentException("Required value was null."))

/**
 * Reads userId and converts it with toLong; null throws IllegalArgumentException.
 */
private fun PaidActivationCommandPayload.requiredUserId(): Long =
    requireNotNull(userId) { "Required value was null." }.toLong()

private fun PaidActivationCommandPayload.requiredSignupEntry(): PaidActivationSignupEntry =
    requiredEnum(value)

/**
 * The step is stored under stepKey as an OnboardingDiagnosticStep name.
 */
private fun PaidActivationCommandPayload.requiredOnboardingStep(): OnboardingDiagnosticStep =
    requiredEnum(stepKey)

/**
 * Returns index only when it is present and at least 1.
 */
private fun PaidActivationCommandPayload.requiredIndex(): Int {
    val requiredIndex = requireNotNull(index)
    // The index must be at least 1, so 0 or a negative value throws IllegalArgumentException here,
    // just as null does from requireNotNull above.
    require(requiredIndex > 0)
    return requiredIndex
}

/**
 * Rebuilds the plan from two enum names. Either name missing or unknown throws, so a payload with
 * tier but no billingPeriod fails as a whole.
 */
private fun PaidActivationCommandPayload.requiredPaywallPlan(): PaywallPlan =
    PaywallPlan(
        tier = requiredEnum(tier),
        billingPeriod = requiredEnum(billingPeriod),
    )

/**
 * Wraps a diagnostic fact with the payload's clientEventId. The fact argument is evaluated before
 * this call, so a bad fact field throws before a missing clientEventId is noticed.
 */
private fun PaidActivationCommandPayload.diagnosticCommand(
    fact: PaidActivationDiagnosticFact,
): PaidActivationCommand =
    PaidActivationCommand.Diagnostic(
        fact = fact,
        clientEventId = requireNotNull(clientEventId) { "Required value was null." },
    )

private fun requiredRequestId(payload: PaidActivationCommandPayload): String =
    requireNotNull(payload.requestId) { "Required value was null." }

/**
 * Builds the generic diagnostic shape from named nullable fields, and any argument not given is
 * passed as null. It never sets requestId, userId, value or stepKey, so facts that need those
 * build the payload directly.
 */
private fun diagnosticPayload(
    type: String,
    clientEventId: String,
    result: String? = null,
    phase: String? = null,
    index: Int? = null,
    entry: String? = null,
    method: String? = null,
    dismissReason: String? = null,
): PaidActivationCommandPayload =
    PaidActivationCommandPayload(
        type = type,
        clientEventId = clientEventId,
        result = result,
        phase = phase,
        index = index,
        entry = entry,
        method = method,
        dismissReason = dismissReason,
    )

/**
 * Writes a plan as its tier and billingPeriod enum names. source is written as its name only when
 * given and is null otherwise, as for paywall_confirm_tapped.
 */
private fun paywallPlanPayload(
    type: String,
    clientEventId: String,
    plan: PaywallPlan,
    source: PaywallSelectionSource? = null,
): PaidActivationCommandPayload =
    PaidActivationCommandPayload(
        type = type,
        clientEventId = clientEventId,
        tier = plan.tier.name,
        billingPeriod = plan.billingPeriod.name,
        source = source?.name,
    )

// The stored value is either "account" or "third_party:" followed by the provider.
private fun PaidActivationCommandPayload.registrationMethod(): PaidActivationRegistrationMethod =
    if (value == "account") {
        PaidActivationRegistrationMethod.Account
    } else {
        // Any value other than exactly "account" becomes ThirdParty with the prefix stripped if
        // present. So "third_party:abc" gives "abc", a value without the prefix is kept whole, and
        // null throws IllegalArgumentException.
        PaidActivationRegistrationMethod.ThirdParty(requireNotNull(value).removePrefix("third_party:"))
    }
