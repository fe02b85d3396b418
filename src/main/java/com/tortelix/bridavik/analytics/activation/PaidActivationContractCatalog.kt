/*
 * Declares, as fixed data, the analytics contract for the Paid Activation funnel: the shared
 * context, envelope and property fields, and the stage and diagnostic events with their allowed
 * properties. Small factories build field descriptors (plain string, integer, or string with an
 * allowed-value list) and event descriptors. Wrappers around them add the fact-type prefix, the
 * first supported app version and any fields shared by a family of events. Field lists and allowed
 * values come out sorted by name, so the order arguments are written in does not matter, while the
 * events list keeps insertion order. All of it is computed once, when the object is first
 * initialized.
 */
package com.tortelix.bridavik.analytics.activation

/**
 * Object properties initialize top to bottom, so each value list an event needs must be declared
 * above the events property that reads it.
 */
object PaidActivationContractCatalog {
    /**
     * Becomes firstSupportedAppVersion for every event built through event(), which covers all
     * stage and diagnostic events except those made by diagnosticStartingAt.
     */
    private const val ANALYTICS_VERSION = "1.2.119"
    /**
     * These three classification strings are written into each field's privacyLevel; the default
     * for enumList is ANALYTICS_DIMENSION.
     */
    private const val ANALYTICS_DIMENSION = "analytics_dimension"
    private const val OPERATIONAL_ID = "operational_identifier"
    private const val PSEUDONYMOUS_ID = "pseudonymous_identifier"

    /**
     * Taken from the wire values of OnboardingDiagnosticStep in enum-entry order; enumList later
     * sorts them, so reordering the enum does not change the contract.
     */
    private val onboardingSteps = OnboardingDiagnosticStep.entries.map { it.wireValue }
    /**
     * Allowed error_code values for register_request_failed, passed through enumList, which sorts
     * them again.
     */
    private val registerFailures = listOf(
        "account_exists",
        "invalid_verification_code",
        "network_error",
        "request_failed",
        "server_error",
        "timeout",
    )
    /**
     * Shared by checkout_request_failed and checkout_launch_failed, so adding a code here widens
     * both events at once.
     */
    private val checkoutFailures = listOf(
        "activity_unavailable",
        "invalid_pay_params",
        "network_error",
        "offer_expired",
        "offer_quote_mismatch",
        "request_failed",
        "sdk_launch_failed",
        "server_error",
        "timeout",
    )

    /**
     * Context fields come out as app_build, app_version, device_model, os_version, platform,
     * because sortedFields orders them by name rather than by how they are written.
     */
    val commonContextFields: List<PaidActivationContractField> = sortedFields(
        enumField("platform", true, ANALYTICS_DIMENSION, "Client platform.", "android"),
        text("app_version", true, ANALYTICS_DIMENSION, "Exact Android version name."),
        text("app_build", true, ANALYTICS_DIMENSION, "Exact Android build code."),
        text("os_version", false, ANALYTICS_DIMENSION, "Android OS version supplied by the shared analytics envelope."),
        text("device_model", false, ANALYTICS_DIMENSION, "Device model supplied by the shared analytics envelope."),
    )

    /**
     * Envelope identity fields; only user_id is optional, and the two identity kinds use different
     * classifications (pseudonymous for user and installation ids, operational for the retry key).
     */
    val commonEventFields: List<PaidActivationContractField> = sortedFields(
        integer("user_id", false, PSEUDONYMOUS_ID, "Bound account identity when the typed fact proves one."),
        text("anonymous_id", true, PSEUDONYMOUS_ID, "Installation-scoped anonymous identity."),
        text("client_event_id", true, OPERATIONAL_ID, "Stable idempotency identity reused by retries."),
        text("event_name", true, ANALYTICS_DIMENSION, "Stable event semantic; an existing name never changes meaning."),
        text("occurred_at", true, ANALYTICS_DIMENSION, "Original RFC 3339 occurrence time retained across retries."),
    )

    /**
     * After sorting, the order is flow_instance_id, flow_sequence, origin; origin's allowed values
     * are already alphabetical, so enumList leaves them as written.
     */
    val commonProperties: List<PaidActivationContractField> = sortedFields(
        text("flow_instance_id", true, PSEUDONYMOUS_ID, "Paid Activation journey identity owned by the flow."),
        enumField(
            "origin",
            true,
            ANALYTICS_DIMENSION,
            "Typed fact owner.",
            "app_intro",
            "auth",
            "billing",
            "onboarding",
        ),
        integer("flow_sequence", true, OPERATIONAL_ID, "Monotonic sequence shared by stage and diagnostic facts."),
    )

    /**
     * Stages are added first, in funnel order, then the five diagnostic groups in the order of the
     * calls below; this list is never sorted, so its order is exactly the order of these add
     * calls.
     */
    val events: List<PaidActivationEventContract> = buildList {
        // The first three stages share the single-value entry "welcome", so each carries one
        // required entry field that accepts only that value.
        stage("app_first_open", "AppFirstOpen", "The installation is opened for the first time.", entry("welcome"))
        stage("onboarding_entered", "OnboardingEntered", "The user enters the governed onboarding journey.", entry("welcome"))
        stage("onboarding_completed", "OnboardingCompleted", "The governed onboarding journey accepts completion.", entry("welcome"))
        // Unlike the other stages, entry is free text here, with no allowed-value list.
        stage(
            "register_completed",
            "RegisterCompleted",
            "Registration succeeds and the flow binds the new account.",
            text("entry", true, ANALYTICS_DIMENSION, "Account or normalized third-party registration entry."),
        )
        // paywall_viewed, checkout_started and purchase_completed_client each build their own
        // entry and paywall_reason fields, so a change to the allowed values must be repeated in
        // each.
        stage(
            "paywall_viewed",
            "PaywallViewed",
            "The signup paywall becomes visible.",
            enumField("entry", true, ANALYTICS_DIMENSION, "Signup entry.", "signup_account", "signup_third_party"),
            enumField("paywall_reason", true, ANALYTICS_DIMENSION, "Why this paywall is shown.", "signup_first_pay"),
        )
        stage(
            "checkout_started",
            "CheckoutStarted",
            "The payment checkout command is accepted.",
            enumField("entry", true, ANALYTICS_DIMENSION, "Signup entry.", "signup_account", "signup_third_party"),
            enumField("paywall_reason", true, ANALYTICS_DIMENSION, "Why checkout started.", "signup_first_pay"),
        )
        // Adds provider on top of the checkout_started fields; all three are required enum fields.
        stage(
            "purchase_completed_client",
            "PurchaseCompletedClient",
            "The payment SDK reports client-side success without granting entitlement.",
            enumField("entry", true, ANALYTICS_DIMENSION, "Signup entry.", "signup_account", "signup_third_party"),
            enumField("paywall_reason", true, ANALYTICS_DIMENSION, "Why checkout started.", "signup_first_pay"),
            enumField("provider", true, ANALYTICS_DIMENSION, "Payment provider.", "alipay"),
        )
        // Written in name order, but event() sorts the properties regardless, giving
        // entitlement_status, entry, provider, subscription_source.
        stage(
            "paid_account_activated",
            "PaidAccountActivated",
            "The backend confirms active paid entitlement; this is the terminal stage.",
            enumField("entitlement_status", true, ANALYTICS_DIMENSION, "Authoritative entitlement state.", "active"),
            entry("billing_confirmation"),
            enumField("provider", true, ANALYTICS_DIMENSION, "Payment provider.", "alipay"),
            enumField("subscription_source", true, ANALYTICS_DIMENSION, "Activation evidence source.", "billing_confirmation"),
        )
        // Each group helper returns an array, and its elements are appended one by one to the list
        // being built.
        onboardingDiagnostics().forEach(::add)
        registrationDiagnostics().forEach(::add)
        appIntroDiagnostics().forEach(::add)
        checkoutRequestDiagnostics().forEach(::add)
        paywallDiagnostics().forEach(::add)
    }

    /**
     * Only app_intro_completed has no properties; each of the other three requires an integer
     * slide_index.
     */
    private fun appIntroDiagnostics(): Array<PaidActivationEventContract> = arrayOf(
        diagnostic(
            "app_intro_slide_viewed",
            "AppIntroSlideViewed",
            "An App Intro slide becomes visible.",
            integer("slide_index", true, ANALYTICS_DIMENSION, "Zero-based slide position."),
        ),
        diagnostic(
            "app_intro_previous_tapped",
            "AppIntroPreviousTapped",
            "The user requests the previous App Intro slide.",
            integer("slide_index", true, ANALYTICS_DIMENSION, "Visible slide position."),
        ),
        diagnostic(
            "app_intro_skip_tapped",
            "AppIntroSkipTapped",
            "The user skips App Intro from the visible slide.",
            integer("slide_index", true, ANALYTICS_DIMENSION, "Visible slide position."),
        ),
        diagnostic(
            "app_intro_completed",
            "AppIntroCompleted",
            "The App Intro reaches its accepted completion action.",
        ),
    )

    /**
     * Returns a new field on each call. enumList's sort is lexicographic, so the values come out
     * as 12_month, 1_month, 3_month, one_time, other: '2' is below '_' in code-point order, which
     * puts "12_month" before "1_month".
     */
    private fun billingPeriod(): PaidActivationContractField = enumField(
        "billing_period",
        true,
        ANALYTICS_DIMENSION,
        "Low-cardinality billing period.",
        "1_month",
        "3_month",
        "12_month",
        "one_time",
        "other",
    )

    /**
     * All four events go through requestDiagnostic, so each carries request_id, button_id and
     * page_name; the two failure events add error_code, giving the sorted order button_id,
     * error_code, page_name, request_id.
     */
    private fun checkoutRequestDiagnostics(): Array<PaidActivationEventContract> = arrayOf(
        requestDiagnostic(
            "checkout_request_started",
            "CheckoutRequestStarted",
            "A checkout-parameter request is issued.",
        ),
        requestDiagnostic(
            "checkout_request_succeeded",
            "CheckoutRequestSucceeded",
            "A checkout-parameter request succeeds.",
        ),
        requestDiagnostic(
            "checkout_request_failed",
            "CheckoutRequestFailed",
            "A checkout-parameter request fails with a normalized reason.",
            enumList("error_code", checkoutFailures, "Normalized checkout failure."),
        ),
        requestDiagnostic(
            "checkout_launch_failed",
            "CheckoutLaunchFailed",
            "The client cannot launch checkout after receiving a request identity.",
            enumList("error_code", checkoutFailures, "Normalized launch failure."),
        ),
    )

    /**
     * Prefixes factName with PaidActivationDiagnosticFact. and hands off to event(), so
     * diagnostics get ANALYTICS_VERSION and name-sorted properties.
     */
    private fun diagnostic(
        eventName: String,
        factName: String,
        description: String,
        vararg fields: PaidActivationContractField,
    ): PaidActivationEventContract = event(
        eventName,
        "PaidActivationDiagnosticFact.$factName",
        description,
        *fields,
    )

    /**
     * Builds the same descriptor as diagnostic() but takes the first supported version from the
     * caller instead of ANALYTICS_VERSION; onboarding_welcome_transition is the only caller and
     * passes "1.2.131".
     */
    private fun diagnosticStartingAt(
        eventName: String,
        factName: String,
        description: String,
        firstVersion: String,
        vararg fields: PaidActivationContractField,
    ): PaidActivationEventContract = PaidActivationEventContract(
        eventName = eventName,
        factType = "PaidActivationDiagnosticFact.$factName",
        triggerSemantics = description,
        firstSupportedAppVersion = firstVersion,
        privacyLevel = "privacy_safe_product_analytics",
        properties = fields.asIterable().sortedBy(PaidActivationContractField::name),
    )

    /**
     * A required entry field that accepts exactly one value, for events whose journey entry is
     * fixed.
     */
    private fun entry(value: String): PaidActivationContractField = enumField(
        "entry",
        true,
        ANALYTICS_DIMENSION,
        "Stable journey entry.",
        value,
    )

    /**
     * Turns the vararg into a list and reorders the arguments to match enumList's signature;
     * required and classification are always passed explicitly here rather than taking enumList's
     * defaults.
     */
    private fun enumField(
        name: String,
        required: Boolean,
        classification: String,
        description: String,
        vararg value: String,
    ): PaidActivationContractField = enumList(name, value.asList(), description, required, classification)

    // Allowed values are stored in sorted order.
    private fun enumList(
        name: String,
        value: List<String>,
        description: String,
        required: Boolean = true,
        classification: String = ANALYTICS_DIMENSION,
    ): PaidActivationContractField = PaidActivationContractField(
        name = name,
        type = "string",
        required = required,
        privacyLevel = classification,
        description = description,
        enumValues = value.sorted(),
    )

    /**
     * Creates the event descriptor used by every stage and diagnostic except diagnosticStartingAt.
     * Properties are sorted by name with a stable sort that keeps duplicate names, so two fields
     * named request_id would both appear.
     */
    private fun event(
        eventName: String,
        factName: String,
        description: String,
        vararg fields: PaidActivationContractField,
    ): PaidActivationEventContract =
        PaidActivationEventContract(
            eventName = eventName,
            factType = factName,
            triggerSemantics = description,
            firstSupportedAppVersion = ANALYTICS_VERSION,
            privacyLevel = "privacy_safe_product_analytics",
            properties = fields.asIterable().sortedBy(PaidActivationContractField::name),
        )

    /**
     * Integer fields carry no allowed-value list, so enumValues is left at the constructor's
     * default.
     */
    private fun integer(
        name: String,
        required: Boolean,
        classification: String,
        description: String,
    ): PaidActivationContractField = PaidActivationContractField(
        name = name,
        type = "integer",
        required = required,
        privacyLevel = classification,
        description = description,
    )

    /**
     * The three step events share one step_key list built from onboardingSteps, so adding an enum
     * entry extends all three at once.
     */
    private fun onboardingDiagnostics(): Array<PaidActivationEventContract> = arrayOf(
        diagnostic(
            "onboarding_step_viewed",
            "OnboardingStepViewed",
            "A governed onboarding page becomes visible after navigation/lifecycle acceptance.",
            enumList("step_key", onboardingSteps, "Stable onboarding page identity."),
        ),
        diagnostic(
            "onboarding_step_completed",
            "OnboardingStepCompleted",
            "The page's validated forward action is accepted.",
            enumList("step_key", onboardingSteps, "Stable onboarding page identity."),
        ),
        diagnostic(
            "onboarding_step_back_tapped",
            "OnboardingStepBackTapped",
            "The user requests back navigation from the visible onboarding page.",
            enumList("step_key", onboardingSteps, "Stable onboarding page identity."),
        ),
        diagnostic(
            "onboarding_channel_code_result",
            "OnboardingChannelCodeResult",
            "Channel-code handling reaches a typed result without recording the raw code.",
            enumField(
                "result",
                true,
                ANALYTICS_DIMENSION,
                "Channel-code result.",
                "invalid",
                "network_error",
                "skipped",
                "valid",
            ),
        ),
        diagnostic(
            "onboarding_quiz_question_viewed",
            "OnboardingQuizQuestionViewed",
            "A quiz question becomes visible.",
            enumField("phase", true, ANALYTICS_DIMENSION, "Quiz phase.", "1", "2"),
            integer("question_index", true, ANALYTICS_DIMENSION, "Zero-based question position; answer content is excluded."),
        ),
        diagnostic(
            "onboarding_quiz_question_answered",
            "OnboardingQuizQuestionAnswered",
            "A quiz answer is accepted without recording answer content.",
            enumField("phase", true, ANALYTICS_DIMENSION, "Quiz phase.", "1", "2"),
            integer("question_index", true, ANALYTICS_DIMENSION, "Zero-based question position; answer content is excluded."),
        ),
        diagnostic(
            "onboarding_quiz_phase_completed",
            "OnboardingQuizPhaseCompleted",
            "All required questions in a quiz phase are accepted.",
            enumField("phase", true, ANALYTICS_DIMENSION, "Quiz phase.", "1", "2"),
        ),
        diagnostic(
            "onboarding_name_validation_result",
            "OnboardingNameValidationResult",
            "Name validation passes without recording the name.",
            enumField("result", true, ANALYTICS_DIMENSION, "Validation result.", "passed"),
        ),
        diagnostic(
            "onboarding_assessment_result",
            "OnboardingAssessmentResult",
            "Assessment processing starts or completes without recording answers or symptoms.",
            enumField("result", true, ANALYTICS_DIMENSION, "Assessment state.", "completed", "started"),
        ),
        diagnostic(
            "onboarding_notification_permission_result",
            "OnboardingNotificationResult",
            "The notification permission interaction reaches a typed result.",
            enumField(
                "result",
                true,
                ANALYTICS_DIMENSION,
                "Permission interaction result.",
                "allow_tapped",
                "already_granted",
                "denied",
                "granted",
                "skip_tapped",
            ),
        ),
        diagnostic(
            "onboarding_support_action",
            "OnboardingSupportAction",
            "The user chooses a typed support/rating action.",
            enumField("action", true, ANALYTICS_DIMENSION, "Support action.", "already_rated_tapped", "rating_tapped"),
        ),
        diagnosticStartingAt(
            "onboarding_welcome_transition",
            "OnboardingWelcomeTransition",
            "The welcome page reaches a typed consent or start-navigation transition.",
            "1.2.131",
            enumField(
                "action",
                true,
                ANALYTICS_DIMENSION,
                "Welcome transition.",
                "consent_accepted",
                "consent_declined",
                "consent_dialog_shown",
                "route_committed",
                "start_tapped",
            ),
        ),
    )

    /**
     * tier() and billingPeriod() build a new descriptor on each call, so the paywall_tier_selected
     * and paywall_confirm_tapped events each get their own copies with identical content.
     */
    private fun paywallDiagnostics(): Array<PaidActivationEventContract> = arrayOf(
        diagnostic(
            "paywall_price_viewed",
            "PaywallPriceViewed",
            "The price area becomes visible on the paywall.",
        ),
        diagnostic(
            "paywall_tier_selected",
            "PaywallTierSelected",
            "A subscription tier is selected.",
            tier(),
            billingPeriod(),
            enumField("selection_source", true, ANALYTICS_DIMENSION, "Selection source.", "automatic", "manual"),
        ),
        diagnostic(
            "paywall_contact_developer_tapped",
            "PaywallContactDeveloperTapped",
            "The user requests developer contact from the paywall.",
        ),
        diagnostic(
            "paywall_plan_sheet_opened",
            "PaywallPlanSheetOpened",
            "The plan selection sheet opens.",
        ),
        diagnostic(
            "paywall_price_load_succeeded",
            "PaywallPriceLoadSucceeded",
            "The paywall receives at least one usable price tier.",
        ),
        diagnostic(
            "paywall_price_load_failed",
            "PaywallPriceLoadFailed",
            "The paywall cannot obtain usable prices.",
            enumField(
                "error_code",
                true,
                ANALYTICS_DIMENSION,
                "Normalized price-load failure.",
                "no_tiers",
                "request_failed",
            ),
        ),
        diagnostic(
            "paywall_plan_sheet_dismissed",
            "PaywallPlanSheetDismissed",
            "The plan sheet closes for a typed reason.",
            enumField(
                "dismiss_reason",
                true,
                ANALYTICS_DIMENSION,
                "Dismissal reason.",
                "authentication_required",
                "checkout_started",
                "user_dismissed",
            ),
        ),
        diagnostic(
            "paywall_confirm_tapped",
            "PaywallConfirmTapped",
            "The user confirms the selected paywall tier.",
            tier(),
            billingPeriod(),
        ),
        diagnostic(
            "checkout_sdk_launch_succeeded",
            "CheckoutSdkLaunchSucceeded",
            "The payment SDK accepts launch.",
            requestId(),
        ),
        diagnostic(
            "checkout_sdk_result_received",
            "CheckoutSdkResultReceived",
            "The payment SDK returns a typed client result.",
            requestId(),
            enumField(
                "result",
                true,
                ANALYTICS_DIMENSION,
                "SDK result.",
                "cancelled",
                "failed",
                "pending",
                "success",
            ),
        ),
    )

    /**
     * The two screen-level events use diagnostic() and carry only their own field, while the three
     * request events use requestDiagnostic and also get the request correlation, CTA and surface
     * fields.
     */
    private fun registrationDiagnostics(): Array<PaidActivationEventContract> = arrayOf(
        diagnostic(
            "register_screen_viewed",
            "RegisterScreenViewed",
            "The registration screen becomes visible.",
            enumField("entry", true, ANALYTICS_DIMENSION, "Registration screen entry.", "onboarding"),
        ),
        diagnostic(
            "register_method_selected",
            "RegisterMethodSelected",
            "The user selects a registration method.",
            enumField("method", true, ANALYTICS_DIMENSION, "Registration method.", "account", "third_party"),
        ),
        requestDiagnostic(
            "register_request_started",
            "RegisterRequestStarted",
            "A registration request is issued.",
        ),
        requestDiagnostic(
            "register_request_succeeded",
            "RegisterRequestSucceeded",
            "A registration request succeeds and returns a valid new account.",
        ),
        requestDiagnostic(
            "register_request_failed",
            "RegisterRequestFailed",
            "A registration request fails with a normalized reason.",
            enumList("error_code", registerFailures, "Normalized registration failure."),
        ),
    )

    // Request diagnostics always carry the request correlation, CTA and surface fields.
    private fun requestDiagnostic(
        eventName: String,
        factName: String,
        description: String,
        vararg fields: PaidActivationContractField,
    ): PaidActivationEventContract = diagnostic(
        eventName,
        factName,
        description,
        *(
            listOf(
                requestId(),
                enumField("button_id", true, ANALYTICS_DIMENSION, "Stable CTA identity.", "paywall_confirm_tier_cta", "signup_submit"),
                enumField("page_name", true, ANALYTICS_DIMENSION, "Stable request surface.", "signup_page", "subscription_page"),
            ) + fields
            ).toTypedArray(),
    )

    /**
     * A required string classified as an operational identifier, used both by requestDiagnostic
     * and directly by the two checkout SDK diagnostics.
     */
    private fun requestId(): PaidActivationContractField = text(
        "request_id",
        true,
        OPERATIONAL_ID,
        "Ephemeral request correlation identity; never a payment/order id.",
    )

    /**
     * Sorts by name only; duplicate names are kept and stay in argument order, because sortedBy is
     * stable.
     */
    private fun sortedFields(vararg fields: PaidActivationContractField): List<PaidActivationContractField> =
        fields.asIterable().sortedBy(PaidActivationContractField::name)

    /**
     * Declared as an extension on MutableList, so it can only be called where such a list is the
     * receiver, as inside the buildList block of events.
     */
    private fun MutableList<PaidActivationEventContract>.stage(
        eventName: String,
        factName: String,
        description: String,
        vararg fields: PaidActivationContractField,
    ) {
        // Stage events get the PaidActivationStageFact. prefix, which keeps them apart from the
        // diagnostic fact types in the same list.
        add(event(eventName, "PaidActivationStageFact.$factName", description, *fields))
    }

    /**
     * Passes its arguments by position, so they must keep matching the PaidActivationContractField
     * constructor order: name, type, required, privacy level, description.
     */
    private fun text(
        name: String,
        required: Boolean,
        classification: String,
        description: String,
    ): PaidActivationContractField =
        PaidActivationContractField(name, "string", required, classification, description)

    /**
     * Returns a new required enum field on each call; its values are already alphabetical, so the
     * sort in enumList keeps them in the order written.
     */
    private fun tier(): PaidActivationContractField = enumField(
        "tier",
        true,
        ANALYTICS_DIMENSION,
        "Low-cardinality plan tier.",
        "annual",
        "lifetime",
        "monthly",
        "quarterly",
        "unknown",
    )
}
