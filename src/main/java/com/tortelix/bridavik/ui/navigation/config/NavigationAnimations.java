/*
 * Builds the four navigation transitions: enter, exit, pop-enter and pop-exit. Each is a
 * horizontal slide plus a fade, both timed by a tween of ANIMATION_DURATION with fast-out-slow-in
 * easing. The static Function0 fields refer to the public create methods. Those call private
 * bodies, which pass public offset methods to the slide functions, and the offset methods delegate
 * to private offset bodies. Forward navigation brings the new screen in from a full width away
 * while the old one shifts by a third of the width in the other direction, and back navigation
 * mirrors both moves.
 */
package com.tortelix.bridavik.ui.navigation.config;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.FiniteAnimationSpec;

import kotlin.jvm.functions.Function0;

/**
 * Navigation animations configuration
 */
public final class NavigationAnimations {
    public static final int $stable = 0;

    /**
     * Shared by all eight tweens, a slide and a fade in each of the four transitions, so changing
     * it keeps every slide and its fade the same length.
     */
    private static final int ANIMATION_DURATION = 300;

    public static final NavigationAnimations INSTANCE = new NavigationAnimations();
    /**
     * Each field refers to a create method rather than a built transition, so every invoke builds
     * a new EnterTransition or ExitTransition.
     */
    private static final Function0 enterTransition = (Function0<Object>) NavigationAnimations::createEnterTransition;
    private static final Function0 exitTransition = (Function0<Object>) NavigationAnimations::createExitTransition;
    private static final Function0 popEnterTransition = (Function0<Object>) NavigationAnimations::createPopEnterTransition;
    private static final Function0 popExitTransition = (Function0<Object>) NavigationAnimations::createPopExitTransition;

    private NavigationAnimations() {}

    /**
     * The public offset methods are the functions handed to the slide calls; each returns its
     * private body's value unchanged.
     */
    public static int exitSlideOffset(int fullWidth) {
        return exitTransition$lambda$0$0(fullWidth);
    }

    public static EnterTransition createEnterTransition() {
        return enterTransition$lambda$0();
    }

    public static ExitTransition createPopExitTransition() {
        return popExitTransition$lambda$0();
    }

    public static ExitTransition createExitTransition() {
        return exitTransition$lambda$0();
    }

    public static EnterTransition createPopEnterTransition() {
        return popEnterTransition$lambda$0();
    }

    /**
     * Get enter transition for screens
     */
    private static final EnterTransition enterTransition$lambda$0() {
        // tween is built twice with the same duration, once for the slide and once for the fade, so
        // both parts end together.
        FiniteAnimationSpec slideSpec = AnimationSpecKt.tween(ANIMATION_DURATION, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing());
        return EnterExitTransitionKt.slideInHorizontally(slideSpec, NavigationAnimations::enterSlideOffset).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(ANIMATION_DURATION, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0F));
    }

    /**
     * Enter slide offset
     */
    private static final int enterTransition$lambda$0$0(int fullWidth) {
        // The entering screen starts a full width away on the positive side; for fullWidth = 1080
        // it begins at 1080 and slides to 0.
        return fullWidth;
    }

    /**
     * Get exit transition for screens
     */
    private static final ExitTransition exitTransition$lambda$0() {
        FiniteAnimationSpec slideSpec = AnimationSpecKt.tween(ANIMATION_DURATION, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing());
        // Exit transitions combine the slide with a fade out, where enter transitions fade in.
        return EnterExitTransitionKt.slideOutHorizontally(slideSpec, NavigationAnimations::exitSlideOffset).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(ANIMATION_DURATION, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0F));
    }

    /**
     * Exit slide offset (move to left)
     */
    private static final int exitTransition$lambda$0$0(int fullWidth) {
        // Integer division truncates toward zero: 1080 gives -360 and 1000 gives -333. The
        // outgoing screen therefore travels a third as far as the incoming one, in the opposite
        // direction.
        return -fullWidth / 3;
    }

    public static int popExitSlideOffset(int fullWidth) {
        return popExitTransition$lambda$0$0(fullWidth);
    }

    public static int popEnterSlideOffset(int fullWidth) {
        return popEnterTransition$lambda$0$0(fullWidth);
    }

    public static int enterSlideOffset(int fullWidth) {
        return enterTransition$lambda$0$0(fullWidth);
    }

    /**
     * Get pop enter transition for screens
     */
    private static final EnterTransition popEnterTransition$lambda$0() {
        FiniteAnimationSpec slideSpec = AnimationSpecKt.tween(ANIMATION_DURATION, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing());
        // Pop enter starts from the same negative third used by exit, so on back navigation the
        // revealed screen returns from where it was pushed.
        return EnterExitTransitionKt.slideInHorizontally(slideSpec, NavigationAnimations::popEnterSlideOffset).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(ANIMATION_DURATION, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0F));
    }

    /**
     * Pop enter slide offset (from left)
     */
    private static final int popEnterTransition$lambda$0$0(int fullWidth) {
        // Matches the exit offset exactly; if one of the two changes, the other must change too or
        // the back motion will not mirror the forward one.
        return -fullWidth / 3;
    }

    /**
     * Get pop exit transition for screens
     */
    private static final ExitTransition popExitTransition$lambda$0() {
        FiniteAnimationSpec slideSpec = AnimationSpecKt.tween(ANIMATION_DURATION, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing());
        // Pop exit moves the leaving screen by the full width that enter used, reversing the
        // forward slide.
        return EnterExitTransitionKt.slideOutHorizontally(slideSpec, NavigationAnimations::popExitSlideOffset).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(ANIMATION_DURATION, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0F));
    }

    /**
     * Pop exit slide offset
     */
    private static final int popExitTransition$lambda$0$0(int fullWidth) {
        // For fullWidth = 1080 the popped screen ends 1080 away on the positive side, the point
        // where a forward enter begins.
        return fullWidth;
    }

    /**
     * The four getters return the static Function0 fields; each call of a returned function builds
     * a new transition.
     */
    public final Function0 getEnterTransition() {
        return enterTransition;
    }

    public final Function0 getExitTransition() {
        return exitTransition;
    }

    public final Function0 getPopEnterTransition() {
        return popEnterTransition;
    }

    public final Function0 getPopExitTransition() {
        return popExitTransition;
    }
}
