/*
 * Decides from a cached subscription check, or from a fresh server answer, whether to refresh,
 * whether to open the app or show the paywall, and two follow-up flags. resolveServerState builds
 * the state to store along with its access, and that state can later be passed to
 * evaluateCachedState with the current time.
 */
package com.tortelix.bridavik.ui.app.subscription;

import kotlin.NoWhenBranchMatchedException;

public final class SubscriptionGatePolicy {

    public static final int $stable = 0;

    public static final long ACTIVE_TTL_MS = 24 * 60 * 60 * 1000L;

    public static final long NON_ACTIVE_TTL_MS = 5_000L;

    public static final SubscriptionGatePolicy INSTANCE = new SubscriptionGatePolicy();

    private SubscriptionGatePolicy() {
    }

    public static final CachedSubscriptionGateDecision evaluateCachedState(
            CachedSubscriptionGateState state,
            long nowMs
    ) {

        // No state or an UNKNOWN status means refresh now but let the app open, with both flags
        // off. A null status passes this check and makes the switch below throw
        // NullPointerException.
        if (state == null || state.getStatus() == CachedSubscriptionStatus.UNKNOWN) {
            return new CachedSubscriptionGateDecision(
                    true,
                    SubscriptionGateAccess.ALLOW_APP,
                    false,
                    false
            );
        }

        long ttlMs;
        switch (state.getStatus()) {
            case ACTIVE:
                ttlMs = ACTIVE_TTL_MS;
                break;
            case INACTIVE:
            case UNKNOWN:
                ttlMs = NON_ACTIVE_TTL_MS;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // A check time in the future counts as zero age.
        long ageMs = Math.max(nowMs - state.getLastCheckedAtMs(), 0L);

        // Example: INACTIVE checked at 10,000 with now at 14,999 gives age 4,999, so no refresh;
        // at 15,000 the age meets the 5,000 TTL and a refresh is due.
        boolean shouldRefresh = ageMs >= ttlMs;

        SubscriptionGateAccess access = state.getStatus() == CachedSubscriptionStatus.ACTIVE
                ? SubscriptionGateAccess.ALLOW_APP
                : SubscriptionGateAccess.SHOW_PAYWALL;

        // Account state is wanted only when the app opens, which past the early return means
        // ACTIVE; onboarding is skipped only for INACTIVE.
        boolean needsAccountState = access == SubscriptionGateAccess.ALLOW_APP;
        boolean shouldSkipOnboarding = state.getStatus() == CachedSubscriptionStatus.INACTIVE;

        return new CachedSubscriptionGateDecision(
                shouldRefresh,
                access,
                needsAccountState,
                shouldSkipOnboarding
        );

    }

    public static final ServerSubscriptionGateResolution resolveServerState(
            boolean isActive,
            long checkedAtMs
    ) {
        // Evaluating this stored state at checkedAtMs gives age 0, no refresh, and the same access
        // as returned here.
        return new ServerSubscriptionGateResolution(
                new CachedSubscriptionGateState(
                        isActive ? CachedSubscriptionStatus.ACTIVE : CachedSubscriptionStatus.INACTIVE,
                        checkedAtMs
                ),
                isActive ? SubscriptionGateAccess.ALLOW_APP : SubscriptionGateAccess.SHOW_PAYWALL,
                isActive
        );
    }

}
