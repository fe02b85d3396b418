package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import q2.o0_2;

/**
 * Fixed color values for the paywall screens, each computed once when the class loads. The
 * constructor is private, so INSTANCE is the only instance, and the getters only return the stored
 * values.
 */
public final class PaywallPalette {
    public static final PaywallPalette INSTANCE = new PaywallPalette();
    /**
     * Every literal here is larger than Integer.MAX_VALUE, so it needs the L suffix to compile.
     * Each is passed through o0_2.e before being stored.
     */
    private static final long BackgroundTop = o0_2.e(4294703347L);
    private static final long BackgroundBottom = o0_2.e(4294044641L);
    private static final long Surface = o0_2.e(4294967295L);
    private static final long InsightTintStart = o0_2.e(4294179060L);
    private static final long InsightTintEnd = o0_2.e(4293785072L);
    private static final long Primary = o0_2.e(4283407742L);
    private static final long PrimaryDeep = o0_2.e(4282286696L);
    private static final long PrimaryLight = o0_2.e(4284462480L);
    private static final long AccentCoral = o0_2.e(4292896826L);
    private static final long AccentHoney = o0_2.e(4294764456L);
    private static final long TextPrimary = o0_2.e(4280954412L);
    private static final long TextSecondary = o0_2.e(4284705131L);
    private static final long TextMuted = o0_2.e(4288323741L);
    /**
     * OnPrimary is built from the same literal as Surface, so both getters return equal values
     * today. They are separate constants, and editing one leaves the other unchanged.
     */
    private static final long OnPrimary = o0_2.e(4294967295L);
    private static final long Hairline = o0_2.e(4293386712L);
    private static final long CardBorder = o0_2.e(4293781469L);
    public static final int $stable = 0;

    private PaywallPalette() {
    }

    public final long getBackgroundTop_0d7_KjU() {
        return BackgroundTop;
    }

    public final long getBackgroundBottom_0d7_KjU() {
        return BackgroundBottom;
    }

    public final long getSurface_0d7_KjU() {
        return Surface;
    }

    public final long getInsightTintStart_0d7_KjU() {
        return InsightTintStart;
    }

    public final long getInsightTintEnd_0d7_KjU() {
        return InsightTintEnd;
    }

    public final long getPrimary_0d7_KjU() {
        return Primary;
    }

    public final long getPrimaryDeep_0d7_KjU() {
        return PrimaryDeep;
    }

    public final long getPrimaryLight_0d7_KjU() {
        return PrimaryLight;
    }

    public final long getAccentCoral_0d7_KjU() {
        return AccentCoral;
    }

    public final long getAccentHoney_0d7_KjU() {
        return AccentHoney;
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

    public final long getOnPrimary_0d7_KjU() {
        return OnPrimary;
    }

    public final long getHairline_0d7_KjU() {
        return Hairline;
    }

    public final long getCardBorder_0d7_KjU() {
        return CardBorder;
    }
}
