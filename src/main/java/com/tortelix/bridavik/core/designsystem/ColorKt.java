package com.tortelix.bridavik.core.designsystem;

import java.util.List;

import q2.o0_2;
import q2.s_2;

/**
 * Both theme colour sets are built once when the class loads and shared by every caller.
 */
public final class ColorKt {
    private static final QuittrSemanticColors DarkQuittrSemanticColors;
    private static final QuittrSemanticColors LightQuittrSemanticColors;

    public static final QuittrSemanticColors getDarkQuittrSemanticColors() {
        return DarkQuittrSemanticColors;
    }

    public static final QuittrSemanticColors getLightQuittrSemanticColors() {
        return LightQuittrSemanticColors;
    }

    static {
        BridavikPalette.Dark dark = BridavikPalette.Dark.INSTANCE;
        BridavikPalette.Light light = BridavikPalette.Light.INSTANCE;
        // The third dark gradient stop is a literal, not a palette entry, so palette edits leave
        // it unchanged.
        List darkColorStops = nd.b_2.B(new s_2[]{new s_2(dark.getDeepSpace_0d7_KjU()), new s_2(dark.getSurfaceStrong_0d7_KjU()), new s_2(o0_2.e(4281146217L))});
        // Light stops run top, base, bottom; the middle stop is the same Background passed as the
        // first argument.
        List lightColorStops = nd.b_2.B(new s_2[]{new s_2(light.getBackgroundTop_0d7_KjU()), new s_2(light.getBackground_0d7_KjU()), new s_2(light.getBackgroundBottom_0d7_KjU())});
        long unspecified = s_2.e;
        // Arguments are positional, so both calls must keep the same order. Dark derives its sixth
        // colour from DeepSpace at 0.9 and its last from 0.5.
        DarkQuittrSemanticColors = new QuittrSemanticColors(dark.getBackground_0d7_KjU(), darkColorStops, dark.getSurface_0d7_KjU(), dark.getSurfaceStrong_0d7_KjU(), dark.getSurfaceMuted_0d7_KjU(), s_2.c(0.9F, dark.getDeepSpace_0d7_KjU()), dark.getTextPrimary_0d7_KjU(), dark.getTextSecondary_0d7_KjU(), dark.getTextMuted_0d7_KjU(), dark.getTextDisabled_0d7_KjU(), dark.getPrimary_0d7_KjU(), unspecified, dark.getSecondary_0d7_KjU(), unspecified, dark.getError_0d7_KjU(), unspecified, dark.getErrorContainer_0d7_KjU(), dark.getSuccess_0d7_KjU(), dark.getHealthy_0d7_KjU(), dark.getWarning_0d7_KjU(), dark.getInfo_0d7_KjU(), dark.getOutline_0d7_KjU(), dark.getSurfaceStrong_0d7_KjU(), dark.getOutline_0d7_KjU(), dark.getGlow_0d7_KjU(), dark.getStar_0d7_KjU(), dark.getMoonGlow_0d7_KjU(), s_2.c(0.5F, s_2.b), null);
        // Light derives the sixth colour from Surface at 0.94 and the last from 0.35. In the slot
        // after SurfaceStrong, light repeats SurfaceStrong where dark repeats Outline.
        LightQuittrSemanticColors = new QuittrSemanticColors(light.getBackground_0d7_KjU(), lightColorStops, light.getSurface_0d7_KjU(), light.getSurfaceStrong_0d7_KjU(), light.getSurfaceMuted_0d7_KjU(), s_2.c(0.94F, light.getSurface_0d7_KjU()), light.getTextPrimary_0d7_KjU(), light.getTextSecondary_0d7_KjU(), light.getTextMuted_0d7_KjU(), light.getTextDisabled_0d7_KjU(), light.getPrimary_0d7_KjU(), unspecified, light.getSecondary_0d7_KjU(), unspecified, light.getError_0d7_KjU(), unspecified, light.getErrorContainer_0d7_KjU(), light.getSuccess_0d7_KjU(), light.getHealthy_0d7_KjU(), light.getWarning_0d7_KjU(), light.getInfo_0d7_KjU(), light.getOutline_0d7_KjU(), light.getSurfaceStrong_0d7_KjU(), light.getSurfaceStrong_0d7_KjU(), light.getGlow_0d7_KjU(), light.getStar_0d7_KjU(), light.getMoonGlow_0d7_KjU(), s_2.c(0.35F, s_2.b), null);
    }
}
