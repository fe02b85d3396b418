/*
 * Defines the eight stages of the paid-activation funnel as shared constants. Each is built from
 * an id that equals an event name, a Chinese label, an "auth" or "billing" group, an ordinal from
 * 0 to 7 and further strings, plus a final boolean. The first four stages are in "auth" and the
 * last four in "billing". The getters return the same static objects, so Java field reads and
 * Kotlin-style calls through INSTANCE share one object per stage.
 */
package com.tortelix.bridavik.analytics.activation;

import org.jetbrains.annotations.NotNull;

public final class PaidActivationStageCatalog {

    /**
     * Declared before the stages. Its private constructor reads no stage field, so building it
     * does not depend on them being set yet.
     */
    @NotNull
    public static final PaidActivationStageCatalog INSTANCE = new PaidActivationStageCatalog();

    // The trailing mask and null select default values for the constructor arguments left out.
    @NotNull
    public static final PaidActivationStage APP_FIRST_OPEN = new PaidActivationStage("app_first_open", "首次打开应用", "auth", 0, "welcome", null, null, null, null, false);

    /**
     * Ordinals rise by one per stage, so this stage at 1 follows APP_FIRST_OPEN at 0.
     */
    @NotNull
    public static final PaidActivationStage ONBOARDING_ENTERED = new PaidActivationStage("onboarding_entered", "进入引导", "auth", 1, "welcome", null, null, null, null, false);

    @NotNull
    public static final PaidActivationStage ONBOARDING_COMPLETED = new PaidActivationStage("onboarding_completed", "引导完成", "auth", 2, "welcome", null, null, null, null, false);

    @NotNull
    public static final PaidActivationStage REGISTER_COMPLETED = new PaidActivationStage("register_completed", "账户注册完成", "auth", 3, "welcome", null, null, null, null, false);

    /**
     * From here on the group is "billing" and the sixth argument is "signup_first_pay". This
     * stage, CHECKOUT_STARTED and PURCHASE_COMPLETED_CLIENT all share that value.
     */
    @NotNull
    public static final PaidActivationStage PAYWALL_VIEWED = new PaidActivationStage("paywall_viewed", "付费墙曝光", "billing", 4, "welcome", "signup_first_pay", null, null, null, false);

    @NotNull
    public static final PaidActivationStage CHECKOUT_STARTED = new PaidActivationStage("checkout_started", "支付流程已启动", "billing", 5, "welcome", "signup_first_pay", null, null, null, false);

    /**
     * First stage with "alipay" as its seventh argument, which the activated stage after it also
     * carries.
     */
    @NotNull
    public static final PaidActivationStage PURCHASE_COMPLETED_CLIENT = new PaidActivationStage("purchase_completed_client", "客户端购买完成", "billing", 6, "welcome", "signup_first_pay", "alipay", null, null, false);

    /**
     * The only stage whose final flag is true and whose eighth and ninth arguments are filled in.
     * It uses "billing_confirmation" where the others use "welcome" and has no "signup_first_pay"
     * value.
     */
    @NotNull
    public static final PaidActivationStage PAID_ACCOUNT_ACTIVATED = new PaidActivationStage("paid_account_activated", "付费账户已激活", "billing", 7, "billing_confirmation", null, "alipay", "active", "billing_confirmation", true);

    private PaidActivationStageCatalog() {
    }

    /**
     * Returns the static field itself, so callers get the shared stage object and not a new one.
     */
    @NotNull
    public final PaidActivationStage getAPP_FIRST_OPEN() {
        return APP_FIRST_OPEN;
    }

    @NotNull
    public final PaidActivationStage getCHECKOUT_STARTED() {
        return CHECKOUT_STARTED;
    }

    @NotNull
    public final PaidActivationStage getONBOARDING_COMPLETED() {
        return ONBOARDING_COMPLETED;
    }

    @NotNull
    public final PaidActivationStage getONBOARDING_ENTERED() {
        return ONBOARDING_ENTERED;
    }

    @NotNull
    public final PaidActivationStage getPAID_ACCOUNT_ACTIVATED() {
        return PAID_ACCOUNT_ACTIVATED;
    }

    @NotNull
    public final PaidActivationStage getPAYWALL_VIEWED() {
        return PAYWALL_VIEWED;
    }

    @NotNull
    public final PaidActivationStage getPURCHASE_COMPLETED_CLIENT() {
        return PURCHASE_COMPLETED_CLIENT;
    }

    @NotNull
    public final PaidActivationStage getREGISTER_COMPLETED() {
        return REGISTER_COMPLETED;
    }
}
