package com.tortelix.bridavik.ui.features.profile.components;

import q2.o0_2;

/**
 * Fixed set of badge color values, exposed through one shared INSTANCE. The private constructor
 * keeps callers from making more instances.
 */
public final class SettingBadge {
    public static final int $stable = 0;
    public static final SettingBadge INSTANCE = new SettingBadge();
    /**
     * Each value is computed once, when the class loads, by passing its literal through o0_2.e.
     * The getters below return the stored result and never recompute it, so changing a literal
     * changes the color for every caller.
     */
    private static final long Green = o0_2.e(4281245283L);
    private static final long Blue = o0_2.e(4282090230L);
    private static final long Teal = o0_2.e(4279605900L);
    private static final long Amber = o0_2.e(4294093115L);
    private static final long Red = o0_2.e(4292891453L);
    private static final long Violet = o0_2.e(4285293567L);
    private static final long Pink = o0_2.e(4293224603L);
    private static final long Sky = o0_2.e(4281244630L);
    private static final long Slate = o0_2.e(4284773515L);
    /**
     * The Ios-prefixed values are a separate group from the plain names above. Pairs such as Blue
     * and IosBlue, or Green and IosGreen, hold different literals, so they are not
     * interchangeable.
     */
    private static final long IosBlue = o0_2.e(4282813695L);
    private static final long IosYellow = o0_2.e(4294625340L);
    private static final long IosGreen = o0_2.e(4282173570L);
    private static final long IosCommunityBlue = o0_2.e(4284134655L);
    private static final long IosViolet = o0_2.e(4288704250L);
    private static final long IosLightSlate = o0_2.e(4293323765L);
    private static final long IosPink = o0_2.e(4294935220L);
    private static final long IosWidgetBlue = o0_2.e(4286750975L);
    private static final long IosAnnualSurvey = o0_2.e(4283804305L);
    private static final long IosOrange = o0_2.e(4294615100L);
    private static final long IosGray = o0_2.e(4288716970L);
    private static final long IosRed = o0_2.e(4294922320L);

    private SettingBadge() {
    }

    public final long getBlue_0d7_KjU() {
        return Blue;
    }

    public final long getGreen_0d7_KjU() {
        return Green;
    }

    public final long getTeal_0d7_KjU() {
        return Teal;
    }

    public final long getRed_0d7_KjU() {
        return Red;
    }

    public final long getAmber_0d7_KjU() {
        return Amber;
    }

    public final long getViolet_0d7_KjU() {
        return Violet;
    }

    public final long getPink_0d7_KjU() {
        return Pink;
    }

    public final long getSky_0d7_KjU() {
        return Sky;
    }

    public final long getSlate_0d7_KjU() {
        return Slate;
    }

    public final long getIosBlue_0d7_KjU() {
        return IosBlue;
    }

    public final long getIosYellow_0d7_KjU() {
        return IosYellow;
    }

    public final long getIosGreen_0d7_KjU() {
        return IosGreen;
    }

    public final long getIosCommunityBlue_0d7_KjU() {
        return IosCommunityBlue;
    }

    public final long getIosViolet_0d7_KjU() {
        return IosViolet;
    }

    public final long getIosLightSlate_0d7_KjU() {
        return IosLightSlate;
    }

    public final long getIosPink_0d7_KjU() {
        return IosPink;
    }

    public final long getIosWidgetBlue_0d7_KjU() {
        return IosWidgetBlue;
    }

    public final long getIosAnnualSurvey_0d7_KjU() {
        return IosAnnualSurvey;
    }

    public final long getIosOrange_0d7_KjU() {
        return IosOrange;
    }

    public final long getIosGray_0d7_KjU() {
        return IosGray;
    }

    public final long getIosRed_0d7_KjU() {
        return IosRed;
    }
}
