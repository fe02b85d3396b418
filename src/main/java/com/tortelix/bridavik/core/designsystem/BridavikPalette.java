package com.tortelix.bridavik.core.designsystem;

import q2.o0_2;

/**
 * Raw colour constants per theme, which ColorKt maps onto semantic roles. Every getter returns a
 * fixed value set at class load.
 */
public final class BridavikPalette {
    public static final int $stable = 0;
    public static final BridavikPalette INSTANCE = new BridavikPalette();

    private BridavikPalette() {
    }

    /**
     * Dark has DeepSpace but no BackgroundTop or BackgroundBottom, so ColorKt builds the dark
     * gradient from DeepSpace and SurfaceStrong instead.
     */
    public static final class Dark {
        public static final int $stable = 0;
        /**
         * INSTANCE is created before the colour fields below are initialized, so the constructor
         * must not read them.
         */
        public static final Dark INSTANCE = new Dark();
        /**
         * DeepSpace feeds the first dark gradient stop and the colour ColorKt derives with 0.9.
         */
        private static final long DeepSpace = o0_2.e(4278849063L);
        private static final long Background = o0_2.e(4278916134L);
        private static final long Surface = o0_2.e(4280166980L);
        private static final long SurfaceMuted = o0_2.e(4279705651L);
        /**
         * SurfaceStrong appears three times in the dark set: its own slot, the second gradient
         * stop and a later role slot.
         */
        private static final long SurfaceStrong = o0_2.e(4279902010L);
        /**
         * Outline fills two semantic slots in the dark set, so changing it moves both.
         */
        private static final long Outline = o0_2.e(4280957788L);
        private static final long Primary = o0_2.e(4283067304L);
        private static final long Secondary = o0_2.e(4282554849L);
        private static final long Error = o0_2.e(4293213758L);
        private static final long ErrorContainer = o0_2.e(4294929259L);
        private static final long Success = o0_2.e(4281901417L);
        private static final long Healthy = o0_2.e(4282956664L);
        private static final long Warning = o0_2.e(4293757238L);
        private static final long Info = o0_2.e(4281434830L);
        /**
         * TextPrimary and Glow share the same literal but are separate fields, so either can
         * change alone.
         */
        private static final long TextPrimary = o0_2.e(4294967295L);
        private static final long TextSecondary = o0_2.e(4293060848L);
        private static final long TextMuted = o0_2.e(4288720576L);
        private static final long TextDisabled = o0_2.e(4283061608L);
        private static final long Glow = o0_2.e(4294967295L);
        private static final long Star = o0_2.e(4294441724L);
        private static final long MoonGlow = o0_2.e(4293784311L);

        private Dark() {
        }

        public final long getDeepSpace_0d7_KjU() {
            return DeepSpace;
        }

        public final long getBackground_0d7_KjU() {
            return Background;
        }

        public final long getSurface_0d7_KjU() {
            return Surface;
        }

        public final long getSurfaceMuted_0d7_KjU() {
            return SurfaceMuted;
        }

        public final long getSurfaceStrong_0d7_KjU() {
            return SurfaceStrong;
        }

        public final long getOutline_0d7_KjU() {
            return Outline;
        }

        public final long getPrimary_0d7_KjU() {
            return Primary;
        }

        public final long getSecondary_0d7_KjU() {
            return Secondary;
        }

        public final long getError_0d7_KjU() {
            return Error;
        }

        public final long getErrorContainer_0d7_KjU() {
            return ErrorContainer;
        }

        public final long getSuccess_0d7_KjU() {
            return Success;
        }

        public final long getHealthy_0d7_KjU() {
            return Healthy;
        }

        public final long getWarning_0d7_KjU() {
            return Warning;
        }

        public final long getInfo_0d7_KjU() {
            return Info;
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

        public final long getTextDisabled_0d7_KjU() {
            return TextDisabled;
        }

        public final long getGlow_0d7_KjU() {
            return Glow;
        }

        public final long getStar_0d7_KjU() {
            return Star;
        }

        public final long getMoonGlow_0d7_KjU() {
            return MoonGlow;
        }
    }

    /**
     * Light adds BackgroundTop and BackgroundBottom for the gradient ends and has no DeepSpace.
     */
    public static final class Light {
        public static final int $stable = 0;
        /**
         * As in Dark, INSTANCE precedes the colour fields, so the constructor may not touch them.
         */
        public static final Light INSTANCE = new Light();
        /**
         * Background is both the plain background slot and the middle gradient stop.
         */
        private static final long Background = o0_2.e(4294965473L);
        private static final long BackgroundTop = o0_2.e(4294966255L);
        private static final long BackgroundBottom = o0_2.e(4294963906L);
        /**
         * Surface is also the source of the colour ColorKt derives with 0.94.
         */
        private static final long Surface = o0_2.e(4294966772L);
        private static final long SurfaceMuted = o0_2.e(4294964173L);
        /**
         * SurfaceStrong fills two semantic slots in the light set, one of which dark gives to
         * Outline.
         */
        private static final long SurfaceStrong = o0_2.e(4294961059L);
        private static final long Outline = o0_2.e(4293317786L);
        private static final long Primary = o0_2.e(4281294751L);
        private static final long Secondary = o0_2.e(4279662520L);
        private static final long Error = o0_2.e(4292097590L);
        private static final long ErrorContainer = o0_2.e(4294957272L);
        private static final long Success = o0_2.e(4280518746L);
        private static final long Healthy = o0_2.e(4281245283L);
        private static final long Warning = o0_2.e(4290341632L);
        private static final long Info = o0_2.e(4280118952L);
        private static final long TextPrimary = o0_2.e(4279771701L);
        private static final long TextSecondary = o0_2.e(4282140764L);
        private static final long TextMuted = o0_2.e(4285233034L);
        private static final long TextDisabled = o0_2.e(4289048511L);
        /**
         * Light Glow uses the same literal as dark Glow, so both themes match until one is edited.
         */
        private static final long Glow = o0_2.e(4294967295L);
        private static final long Star = o0_2.e(4287538631L);
        private static final long MoonGlow = o0_2.e(4293390072L);

        private Light() {
        }

        public final long getBackground_0d7_KjU() {
            return Background;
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

        public final long getSurfaceMuted_0d7_KjU() {
            return SurfaceMuted;
        }

        public final long getSurfaceStrong_0d7_KjU() {
            return SurfaceStrong;
        }

        public final long getOutline_0d7_KjU() {
            return Outline;
        }

        public final long getPrimary_0d7_KjU() {
            return Primary;
        }

        public final long getSecondary_0d7_KjU() {
            return Secondary;
        }

        public final long getError_0d7_KjU() {
            return Error;
        }

        public final long getErrorContainer_0d7_KjU() {
            return ErrorContainer;
        }

        public final long getSuccess_0d7_KjU() {
            return Success;
        }

        public final long getHealthy_0d7_KjU() {
            return Healthy;
        }

        public final long getWarning_0d7_KjU() {
            return Warning;
        }

        public final long getInfo_0d7_KjU() {
            return Info;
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

        public final long getTextDisabled_0d7_KjU() {
            return TextDisabled;
        }

        public final long getGlow_0d7_KjU() {
            return Glow;
        }

        public final long getStar_0d7_KjU() {
            return Star;
        }

        public final long getMoonGlow_0d7_KjU() {
            return MoonGlow;
        }
    }
}
