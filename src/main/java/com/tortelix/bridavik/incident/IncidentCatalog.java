/*
 * Holds a fixed set of incident identities as shared constants, reached through a single INSTANCE
 * whose getters hand back those same static objects.
 */
package com.tortelix.bridavik.incident;

public final class IncidentCatalog {
    public static final int $stable = 0;
    public static final IncidentCatalog INSTANCE = new IncidentCatalog();
    public static final IncidentIdentity QQ_AUTHORIZE = new IncidentIdentity("auth", "third_party_sdk", "qq", "authorize");
    public static final IncidentIdentity ALIPAY_PAY = new IncidentIdentity("subscription_access", "third_party_sdk", "alipay", "pay");
    public static final IncidentIdentity UMENG_PUSH_REGISTER = new IncidentIdentity("notifications", "third_party_sdk", "umeng_push", "register");

    /**
     * The private constructor keeps INSTANCE the only catalog object.
     */
    private IncidentCatalog() {
    }

    /**
     * Returns the static constant itself, so every caller shares one identity object rather than
     * getting a fresh one.
     */
    public final IncidentIdentity getQQ_AUTHORIZE() {
        return QQ_AUTHORIZE;
    }

    public final IncidentIdentity getALIPAY_PAY() {
        return ALIPAY_PAY;
    }

    public final IncidentIdentity getUMENG_PUSH_REGISTER() {
        return UMENG_PUSH_REGISTER;
    }
}
