/*
 * Stateless rule for hiding a dismissed invitation. hiddenUntil() adds a fixed span to the
 * dismissal time, and isHidden() compares that deadline with the current time.
 */
package com.tortelix.bridavik.repository.proactive;

public final class InvitationDismissalPolicy {
    /**
     * 30 days in milliseconds, since 30 × 24 × 3600 × 1000 = 2592000000.
     */
    public static final long HIDE_DURATION_MILLIS = 2592000000L;
    public static final InvitationDismissalPolicy INSTANCE = new InvitationDismissalPolicy();

    private InvitationDismissalPolicy() {
    }

    public final long hiddenUntil(long dismissedAtMillis) {
        return dismissedAtMillis + HIDE_DURATION_MILLIS;
    }

    public final boolean isHidden(long hiddenUntilMillis, long nowMillis) {
        // The strict comparison means that at now equal to hiddenUntil the invitation shows again.
        // For example, dismissed at 0 gives a deadline of 2592000000, hidden through 2591999999
        // and visible at 2592000000.
        return hiddenUntilMillis > nowMillis;
    }
}
