/*
 * Turns each PaidActivationDiagnosticFact into a flat PaidActivationDiagnosticMapping, then into a
 * property map with snake_case keys. spec() picks a diagnostic key for every fact and fills only
 * the fields that fact carries, mostly through small private builders that also set the origin and
 * the button and page defaults. toProperties() merges that mapping with the current flow entity's
 * instance id and next sequence, and drops any optional field that is null. Failure reasons and
 * other fact values become fixed strings through wireValue, so spec() must run before
 * toProperties().
 */
package com.tortelix.bridavik.analytics.activation

/**
 * Defaults describe the paywall confirm button on the subscription page with origin "billing". Any
 * construction that does not override buttonId and pageName keeps them, as the direct checkout
 * request and launch-failure branches in spec() do. Every builder below sets both to null except
 * registerDiagnosticSpec, which replaces them.
 */
data class PaidActivationDiagnosticMapping(
    val diagnosticKey: String,
    val requestId: String? = null,
    val errorCode: String? = null,
    val origin: String = "billing",
    val buttonId: String? = "paywall_confirm_tier_cta",
    val pageName: String? = "subscription_page",
    val tier: String? = null,
    val userId: Long? = null,
    val stepKey: String? = null,
    val result: String? = null,
    val phase: String? = null,
    val questionIndex: Int? = null,
    val action: String? = null,
    val entry: String? = null,
    val method: String? = null,
    val slideIndex: Int? = null,
    val billingPeriod: String? = null,
    val selectionSource: String? = null,
    val dismissReason: String? = null,
    val promotionObservation: String? = null
)

/**
 * Binding this to fact lets each is-branch smart-cast and read that subtype's fields. Because the
 * when is the function's value it has to cover every subtype, so adding a fact subtype means
 * adding a branch here.
 */
fun PaidActivationDiagnosticFact.spec(): PaidActivationDiagnosticMapping = when (val fact = this) {
    is PaidActivationDiagnosticFact.OnboardingStepViewed ->
        onboardingStepSpec("onboarding_step_viewed", fact.step)
    is PaidActivationDiagnosticFact.OnboardingStepCompleted ->
        onboardingStepSpec("onboarding_step_completed", fact.step)
    is PaidActivationDiagnosticFact.OnboardingStepBackTapped ->
        onboardingStepSpec("onboarding_step_back_tapped", fact.step)
    is PaidActivationDiagnosticFact.OnboardingChannelCodeResult ->
        onboardingResultSpec("onboarding_channel_code_result", fact.result.wireValue)
    is PaidActivationDiagnosticFact.OnboardingQuizQuestionViewed ->
        onboardingQuizSpec("onboarding_quiz_question_viewed", fact.phase, fact.questionIndex)
    is PaidActivationDiagnosticFact.OnboardingQuizQuestionAnswered ->
        onboardingQuizSpec("onboarding_quiz_question_answered", fact.phase, fact.questionIndex)
    is PaidActivationDiagnosticFact.OnboardingQuizPhaseCompleted ->
        onboardingQuizSpec("onboarding_quiz_phase_completed", fact.phase)
    is PaidActivationDiagnosticFact.OnboardingNameValidationResult ->
        onboardingResultSpec("onboarding_name_validation_result", fact.result.wireValue)
    is PaidActivationDiagnosticFact.OnboardingAssessmentResult ->
        onboardingResultSpec("onboarding_assessment_result", fact.result.wireValue)
    is PaidActivationDiagnosticFact.OnboardingNotificationResult ->
        onboardingResultSpec("onboarding_notification_permission_result", fact.result.wireValue)
    is PaidActivationDiagnosticFact.OnboardingSupportAction ->
        PaidActivationDiagnosticMapping(
            diagnosticKey = "onboarding_support_action",
            origin = "onboarding",
            buttonId = null,
            pageName = null,
            action = fact.action.wireValue
        )
    is PaidActivationDiagnosticFact.OnboardingWelcomeTransition ->
        PaidActivationDiagnosticMapping(
            diagnosticKey = "onboarding_welcome_transition",
            origin = "onboarding",
            buttonId = null,
            pageName = null,
            action = fact.transition.wireValue
        )
    is PaidActivationDiagnosticFact.PromotionChannelObserved ->
        PaidActivationDiagnosticMapping(
            diagnosticKey = "promotion_channel_observed",
            origin = "onboarding",
            buttonId = null,
            pageName = null,
            promotionObservation = fact.observation.wireValue
        )

    is PaidActivationDiagnosticFact.RegisterScreenViewed ->
        presentationSpec("register_screen_viewed", "auth", entry = fact.entry.wireValue)
    is PaidActivationDiagnosticFact.RegisterMethodSelected ->
        presentationSpec("register_method_selected", "auth", method = fact.method.wireValue)
    is PaidActivationDiagnosticFact.AppIntroSlideViewed ->
        presentationSpec("app_intro_slide_viewed", "app_intro", slideIndex = fact.slideIndex)
    is PaidActivationDiagnosticFact.AppIntroPreviousTapped ->
        presentationSpec("app_intro_previous_tapped", "app_intro", slideIndex = fact.slideIndex)
    is PaidActivationDiagnosticFact.AppIntroSkipTapped ->
        presentationSpec("app_intro_skip_tapped", "app_intro", slideIndex = fact.slideIndex)
    /**
     * Matched without is, so AppIntroCompleted is a single object with no fields. Its mapping
     * carries only the key and origin "app_intro", and every optional property is left out.
     */
    PaidActivationDiagnosticFact.AppIntroCompleted ->
        presentationSpec("app_intro_completed", "app_intro")

    is PaidActivationDiagnosticFact.RegisterRequestStarted ->
        registerDiagnosticSpec("register_request_started", fact.requestId)
    is PaidActivationDiagnosticFact.RegisterRequestSucceeded ->
        registerDiagnosticSpec("register_request_succeeded", fact.requestId, userId = fact.userId)
    is PaidActivationDiagnosticFact.RegisterRequestFailed ->
        registerDiagnosticSpec("register_request_failed", fact.requestId, errorCode = fact.reason.wireValue())
    is PaidActivationDiagnosticFact.CheckoutRequestStarted ->
        PaidActivationDiagnosticMapping("checkout_request_started", requestId = fact.requestId)
    is PaidActivationDiagnosticFact.CheckoutRequestSucceeded ->
        PaidActivationDiagnosticMapping("checkout_request_succeeded", requestId = fact.requestId)
    is PaidActivationDiagnosticFact.CheckoutRequestFailed ->
        PaidActivationDiagnosticMapping("checkout_request_failed", requestId = fact.requestId, errorCode = fact.reason.wireValue())
    is PaidActivationDiagnosticFact.CheckoutSdkLaunchSucceeded ->
        checkoutSpec("checkout_sdk_launch_succeeded", fact.requestId)
    is PaidActivationDiagnosticFact.CheckoutSdkResultReceived ->
        checkoutSpec("checkout_sdk_result_received", fact.requestId, result = fact.result.wireValue)
    is PaidActivationDiagnosticFact.CheckoutLaunchFailed ->
        PaidActivationDiagnosticMapping("checkout_launch_failed", requestId = fact.requestId, errorCode = fact.reason.wireValue())

    /**
     * With no plan passed, tier and billingPeriod stay null, so neither tier nor billing_period
     * appears in the properties for this event.
     */
    PaidActivationDiagnosticFact.PaywallPriceViewed ->
        paywallSpec("paywall_price_viewed")
    is PaidActivationDiagnosticFact.PaywallTierSelected ->
        paywallSpec("paywall_tier_selected", plan = fact.plan, selectionSource = fact.source.wireValue)
    /**
     * Like the other field-less paywall facts, this one yields origin "billing" and no optional
     * properties at all.
     */
    PaidActivationDiagnosticFact.PaywallContactDeveloperTapped ->
        paywallSpec("paywall_contact_developer_tapped")
    PaidActivationDiagnosticFact.PaywallPlanSheetOpened ->
        paywallSpec("paywall_plan_sheet_opened")
    PaidActivationDiagnosticFact.PaywallPriceLoadSucceeded ->
        paywallSpec("paywall_price_load_succeeded")
    is PaidActivationDiagnosticFact.PaywallPriceLoadFailed ->
        paywallSpec("paywall_price_load_failed", errorCode = fact.error.wireValue)
    is PaidActivationDiagnosticFact.PaywallPlanSheetDismissed ->
        paywallSpec("paywall_plan_sheet_dismissed", dismissReason = fact.reason.wireValue)
    is PaidActivationDiagnosticFact.PaywallConfirmTapped ->
        paywallSpec("paywall_confirm_tapped", plan = fact.plan)
}

/**
 * Always writes flow_instance_id, flow_sequence and origin, then adds each optional field only if
 * it is non-null. The map holds no diagnosticKey entry. Example: checkout_sdk_result_received with
 * requestId "r1" and result "ok" goes through checkoutSpec (origin "billing", button and page
 * null) and yields exactly five entries: flow_instance_id, flow_sequence, origin, request_id and
 * result.
 */
fun PaidActivationDiagnosticMapping.toProperties(
    flow: PaidActivationFlowEntity
): Map<String, Any?> = buildMap {
    put("flow_instance_id", flow.flowInstanceId)
    // Read as-is. Nothing in this function increments it, so consecutive events only get distinct
    // sequence numbers if the caller passes an updated flow entity each time.
    put("flow_sequence", flow.nextSequence)
    put("origin", origin)
    // observation and the fixed pilot_key are added together, and only when promotionObservation
    // is set. In spec() that happens only for PromotionChannelObserved.
    promotionObservation?.let {
        put("observation", it)
        put("pilot_key", "ulink_channel_code_v1")
    }
    // Optional properties are only added when set
    listOf(
        "button_id" to buttonId,
        "page_name" to pageName,
        "request_id" to requestId,
        "tier" to tier,
        "error_code" to errorCode,
        "step_key" to stepKey,
        "result" to result,
        "phase" to phase,
        "question_index" to questionIndex,
        "action" to action,
        "entry" to entry,
        "method" to method,
        "slide_index" to slideIndex,
        "billing_period" to billingPeriod,
        "selection_source" to selectionSource,
        "dismiss_reason" to dismissReason
    ).forEach { (name, value) -> value?.let { put(name, it) } }
}

/**
 * Keeps the default "billing" origin but clears the button and page, unlike the checkout branches
 * that call the constructor directly. result is null for the launch-succeeded case, so no result
 * property is emitted for it.
 */
private fun checkoutSpec(
    eventName: String,
    requestId: String?,
    result: String? = null
): PaidActivationDiagnosticMapping = PaidActivationDiagnosticMapping(
    diagnosticKey = eventName,
    requestId = requestId,
    buttonId = null,
    pageName = null,
    result = result
)

/**
 * questionIndex defaults to null for phase-completed events, so question_index is then omitted
 * while phase is always present.
 */
private fun onboardingQuizSpec(
    eventName: String,
    phase: OnboardingQuizPhase,
    questionIndex: Int? = null
): PaidActivationDiagnosticMapping = PaidActivationDiagnosticMapping(
    diagnosticKey = eventName,
    origin = "onboarding",
    buttonId = null,
    pageName = null,
    phase = phase.wireValue,
    questionIndex = questionIndex
)

/**
 * Takes the wire string rather than the result type, so each onboarding result enum is converted
 * by its caller in spec() before reaching here.
 */
private fun onboardingResultSpec(
    eventName: String,
    result: String
): PaidActivationDiagnosticMapping = PaidActivationDiagnosticMapping(
    diagnosticKey = eventName,
    origin = "onboarding",
    buttonId = null,
    pageName = null,
    result = result
)

/**
 * Every onboarding step event goes through here, so step_key is the only field that tells them
 * apart beyond the diagnostic key.
 */
private fun onboardingStepSpec(
    eventName: String,
    step: OnboardingDiagnosticStep
): PaidActivationDiagnosticMapping = PaidActivationDiagnosticMapping(
    diagnosticKey = eventName,
    origin = "onboarding",
    buttonId = null,
    pageName = null,
    stepKey = step.wireValue
)

/**
 * tier and billing_period both come from the same plan: both are present when a plan is given and
 * both are absent when it is null. Each call passes at most one of plan, selectionSource,
 * dismissReason or errorCode, except tier selection, which passes plan and selectionSource.
 */
private fun paywallSpec(
    eventName: String,
    plan: PaywallPlan? = null,
    selectionSource: String? = null,
    dismissReason: String? = null,
    errorCode: String? = null
): PaidActivationDiagnosticMapping = PaidActivationDiagnosticMapping(
    diagnosticKey = eventName,
    origin = "billing",
    buttonId = null,
    pageName = null,
    tier = plan?.tier?.wireValue,
    billingPeriod = plan?.billingPeriod?.wireValue,
    selectionSource = selectionSource,
    dismissReason = dismissReason,
    errorCode = errorCode
)

/**
 * The origin comes from the caller: spec() passes "auth" for register screen events and
 * "app_intro" for intro slides. Only the field matching the event is set.
 */
private fun presentationSpec(
    eventName: String,
    origin: String,
    entry: String? = null,
    method: String? = null,
    slideIndex: Int? = null
): PaidActivationDiagnosticMapping = PaidActivationDiagnosticMapping(
    diagnosticKey = eventName,
    origin = origin,
    buttonId = null,
    pageName = null,
    entry = entry,
    method = method,
    slideIndex = slideIndex
)

/**
 * The only builder that replaces the default button and page with signup values instead of
 * clearing them. userId is filled only for a successful request and errorCode only for a failed
 * one.
 */
private fun registerDiagnosticSpec(
    eventName: String,
    requestId: String?,
    errorCode: String? = null,
    userId: Long? = null
): PaidActivationDiagnosticMapping = PaidActivationDiagnosticMapping(
    diagnosticKey = eventName,
    origin = "auth",
    requestId = requestId,
    buttonId = "signup_submit",
    pageName = "signup_page",
    userId = userId,
    errorCode = errorCode
)

/**
 * Maps each register failure to a fixed error_code string. Network, Timeout and Server share their
 * strings with the checkout mapping below, and Unknown becomes "request_failed", so only the
 * diagnostic key separates register failures from checkout failures with the same code.
 */
private fun PaidActivationRegisterFailureReason.wireValue(): String = when (this) {
    PaidActivationRegisterFailureReason.InvalidVerificationCode -> "invalid_verification_code"
    PaidActivationRegisterFailureReason.AccountExists -> "account_exists"
    PaidActivationRegisterFailureReason.Timeout -> "timeout"
    PaidActivationRegisterFailureReason.Network -> "network_error"
    PaidActivationRegisterFailureReason.Server -> "server_error"
    PaidActivationRegisterFailureReason.Unknown -> "request_failed"
}

/**
 * Maps each checkout failure to a fixed error_code string. spec() uses it for checkout request
 * failures and launch failures alike, so the same reason gives the same code under either key.
 */
private fun PaidActivationCheckoutFailureReason.wireValue(): String = when (this) {
    PaidActivationCheckoutFailureReason.InvalidPayParams -> "invalid_pay_params"
    PaidActivationCheckoutFailureReason.Network -> "network_error"
    PaidActivationCheckoutFailureReason.Timeout -> "timeout"
    PaidActivationCheckoutFailureReason.Server -> "server_error"
    PaidActivationCheckoutFailureReason.ActivityUnavailable -> "activity_unavailable"
    PaidActivationCheckoutFailureReason.SdkLaunchFailed -> "sdk_launch_failed"
    PaidActivationCheckoutFailureReason.OfferQuoteMismatch -> "offer_quote_mismatch"
    PaidActivationCheckoutFailureReason.OfferExpired -> "offer_expired"
    PaidActivationCheckoutFailureReason.Unknown -> "request_failed"
}
