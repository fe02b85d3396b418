package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import q2.o0_2;

/**
 * Package-private color values for the subscription plan UI, kept apart from PaywallPalette. Names
 * such as Primary and TextPrimary appear in both classes with different literals, so changing one
 * class never affects the other.
 */
final class SubscriptionPlanColors {
    public static final SubscriptionPlanColors INSTANCE = new SubscriptionPlanColors();
    /**
     * As in PaywallPalette, each literal exceeds Integer.MAX_VALUE and must stay a long literal.
     */
    private static final long Primary = o0_2.e(4282087476L);
    private static final long ButtonStart = o0_2.e(4283205437L);
    private static final long ButtonEnd = o0_2.e(4282942010L);
    private static final long CardSurface = o0_2.e(4294638585L);
    private static final long BadgeBackground = o0_2.e(4293587944L);
    private static final long TextPrimary = o0_2.e(4279638551L);
    private static final long TextSecondary = o0_2.e(4285034092L);
    private static final long TextMuted = o0_2.e(4289243816L);
    private static final long RadioUnselected = o0_2.e(4289044118L);
    private static final long Border = o0_2.e(4293453023L);
    private static final long Disabled = o0_2.e(4289247144L);

    private SubscriptionPlanColors() {
    }

    public final long getPrimary_0d7_KjU() {
        return Primary;
    }

    public final long getButtonStart_0d7_KjU() {
        return ButtonStart;
    }

    public final long getButtonEnd_0d7_KjU() {
        return ButtonEnd;
    }

    public final long getCardSurface_0d7_KjU() {
        return CardSurface;
    }

    public final long getBadgeBackground_0d7_KjU() {
        return BadgeBackground;
    }

    public final long getTextPrimary_0d7_KjU() {
        return TextPrimary;
    }

    public final long getTextSecondary_0d7_KjU() {
        return TextSecondary;
    }

    public final long getTextMuted_0d7_KjU() {
        return TextMuted;
    }

    public final long getRadioUnselected_0d7_KjU() {
        return RadioUnselected;
    }

    public final long getBorder_0d7_KjU() {
        return Border;
    }

    public final long getDisabled_0d7_KjU() {
        return Disabled;
    }
}
