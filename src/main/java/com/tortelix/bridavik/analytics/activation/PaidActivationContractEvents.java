/*
 * Holds the event names of the paid-activation contract as compile-time string constants. By
 * prefix they fall into app intro, checkout, onboarding, paywall, purchase and register groups.
 * Each value is its constant's name in lowercase, so APP_FIRST_OPEN is "app_first_open". Eight of
 * the names are the same strings as the ids of the eight stages in the stage catalog, from
 * "app_first_open" to "paid_account_activated".
 */
package com.tortelix.bridavik.analytics.activation;

import org.jetbrains.annotations.NotNull;

public final class PaidActivationContractEvents {

    /**
     * As static final String literals, these are inlined into Java callers at compile time.
     * Changing a value therefore only reaches callers once they are recompiled.
     */
    @NotNull
    public static final String APP_FIRST_OPEN = "app_first_open";

    @NotNull
    public static final String APP_INTRO_COMPLETED = "app_intro_completed";

    @NotNull
    public static final String APP_INTRO_PREVIOUS_TAPPED = "app_intro_previous_tapped";

    @NotNull
    public static final String APP_INTRO_SKIP_TAPPED = "app_intro_skip_tapped";

    @NotNull
    public static final String APP_INTRO_SLIDE_VIEWED = "app_intro_slide_viewed";

    /**
     * Checkout events are kept apart by source. The request has started, succeeded and failed
     * events, while the SDK has its own launch-success and result events, and launch failure has a
     * separate name.
     */
    @NotNull
    public static final String CHECKOUT_LAUNCH_FAILED = "checkout_launch_failed";

    @NotNull
    public static final String CHECKOUT_REQUEST_FAILED = "checkout_request_failed";

    @NotNull
    public static final String CHECKOUT_REQUEST_STARTED = "checkout_request_started";

    @NotNull
    public static final String CHECKOUT_REQUEST_SUCCEEDED = "checkout_request_succeeded";

    @NotNull
    public static final String CHECKOUT_SDK_LAUNCH_SUCCEEDED = "checkout_sdk_launch_succeeded";

    @NotNull
    public static final String CHECKOUT_SDK_RESULT_RECEIVED = "checkout_sdk_result_received";

    /**
     * Same string as the id of the CHECKOUT_STARTED stage in the stage catalog.
     */
    @NotNull
    public static final String CHECKOUT_STARTED = "checkout_started";

    @NotNull
    public static final String ONBOARDING_ASSESSMENT_RESULT = "onboarding_assessment_result";

    @NotNull
    public static final String ONBOARDING_CHANNEL_CODE_RESULT = "onboarding_channel_code_result";

    /**
     * Matches the ONBOARDING_COMPLETED stage id in the catalog, just as ONBOARDING_ENTERED matches
     * its own stage.
     */
    @NotNull
    public static final String ONBOARDING_COMPLETED = "onboarding_completed";

    @NotNull
    public static final String ONBOARDING_ENTERED = "onboarding_entered";

    @NotNull
    public static final String ONBOARDING_NAME_VALIDATION_RESULT = "onboarding_name_validation_result";

    @NotNull
    public static final String ONBOARDING_NOTIFICATION_PERMISSION_RESULT = "onboarding_notification_permission_result";

    @NotNull
    public static final String ONBOARDING_QUIZ_PHASE_COMPLETED = "onboarding_quiz_phase_completed";

    @NotNull
    public static final String ONBOARDING_QUIZ_QUESTION_ANSWERED = "onboarding_quiz_question_answered";

    @NotNull
    public static final String ONBOARDING_QUIZ_QUESTION_VIEWED = "onboarding_quiz_question_viewed";

    @NotNull
    public static final String ONBOARDING_STEP_BACK_TAPPED = "onboarding_step_back_tapped";

    @NotNull
    public static final String ONBOARDING_STEP_COMPLETED = "onboarding_step_completed";

    @NotNull
    public static final String ONBOARDING_STEP_VIEWED = "onboarding_step_viewed";

    @NotNull
    public static final String ONBOARDING_SUPPORT_ACTION = "onboarding_support_action";

    @NotNull
    public static final String ONBOARDING_WELCOME_TRANSITION = "onboarding_welcome_transition";

    /**
     * Same string as the catalog's last stage, which is the only stage whose final boolean
     * argument is true.
     */
    @NotNull
    public static final String PAID_ACCOUNT_ACTIVATED = "paid_account_activated";

    @NotNull
    public static final String PAYWALL_CONFIRM_TAPPED = "paywall_confirm_tapped";

    @NotNull
    public static final String PAYWALL_CONTACT_DEVELOPER_TAPPED = "paywall_contact_developer_tapped";

    @NotNull
    public static final String PAYWALL_PLAN_SHEET_DISMISSED = "paywall_plan_sheet_dismissed";

    @NotNull
    public static final String PAYWALL_PLAN_SHEET_OPENED = "paywall_plan_sheet_opened";

    /**
     * The failed and succeeded price-load events are separate names, so one load reports one or
     * the other.
     */
    @NotNull
    public static final String PAYWALL_PRICE_LOAD_FAILED = "paywall_price_load_failed";

    @NotNull
    public static final String PAYWALL_PRICE_LOAD_SUCCEEDED = "paywall_price_load_succeeded";

    @NotNull
    public static final String PAYWALL_PRICE_VIEWED = "paywall_price_viewed";

    @NotNull
    public static final String PAYWALL_TIER_SELECTED = "paywall_tier_selected";

    @NotNull
    public static final String PAYWALL_VIEWED = "paywall_viewed";

    /**
     * Both this name and REGISTER_COMPLETED also appear as stage ids in the stage catalog.
     */
    @NotNull
    public static final String PURCHASE_COMPLETED_CLIENT = "purchase_completed_client";

    @NotNull
    public static final String REGISTER_COMPLETED = "register_completed";

    @NotNull
    public static final String REGISTER_METHOD_SELECTED = "register_method_selected";

    @NotNull
    public static final String REGISTER_REQUEST_FAILED = "register_request_failed";

    @NotNull
    public static final String REGISTER_REQUEST_STARTED = "register_request_started";

    @NotNull
    public static final String REGISTER_REQUEST_SUCCEEDED = "register_request_succeeded";

    @NotNull
    public static final String REGISTER_SCREEN_VIEWED = "register_screen_viewed";

    /**
     * Singleton handle. Since the constants are static, Java code can read them without it.
     */
    @NotNull
    public static final PaidActivationContractEvents INSTANCE = new PaidActivationContractEvents();

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private PaidActivationContractEvents() {
    }
}
