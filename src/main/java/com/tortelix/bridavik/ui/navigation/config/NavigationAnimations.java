package com.tortelix.bridavik.ui.navigation.config;

import androidx.room.i1_2;
import androidx.room.j1_2;

import kotlin.jvm.functions.Function0;

import h2.c_2;

import app.ui.transition.g0_2;
import app.ui.transition.l0_2;
import app.ui.transition.m0_2;
import app.ui.transition.n0_2;
import app.ui.transition.o0_2;
import app.ui.transition.w0_2;
import app.ui.transition.y0_2;

import u0.d_2;
import u0.s1_2;
import u0.t1_2;

/**
 * Navigation animations configuration
 */
public final class NavigationAnimations {
    public static final int $stable = 0;

    /**
     * Every slide spec and every second spec below is built with this value, so changing it
     * changes all four transitions alike and keeps their two parts equal in length.
     */
    private static final int ANIMATION_DURATION = 300;

    public static final NavigationAnimations INSTANCE = new NavigationAnimations();
    /**
     * The getters return these shared instances; they are created once with the class.
     */
    private static final Function0 enterTransition = new j1_2(3);
    private static final Function0 exitTransition = new j1_2(4);
    private static final Function0 popEnterTransition = new j1_2(5);
    private static final Function0 popExitTransition = new j1_2(6);

    private NavigationAnimations() {}

    public static int exitSlideOffset(int fullWidth) {
        return exitTransition$lambda$0$0(fullWidth);
    }

    public static l0_2 createEnterTransition() {
        return enterTransition$lambda$0();
    }

    public static n0_2 createPopExitTransition() {
        return popExitTransition$lambda$0();
    }

    public static n0_2 createExitTransition() {
        return exitTransition$lambda$0();
    }

    public static l0_2 createPopEnterTransition() {
        return popEnterTransition$lambda$0();
    }

    /**
     * Get enter transition for screens
     */
    private static final l0_2 enterTransition$lambda$0() {
        // d_2.r is called twice with the same duration, once for the slide and once for the part
        // combined through g0_2.c. Both parts therefore end together.
        s1_2 slideSpec = d_2.r(ANIMATION_DURATION, 0, null, 6);
        i1_2 offsetLambda = new i1_2(6);
        t1_2 defaultSpec = g0_2.a;
        c_2 slideOffset = new c_2(offsetLambda, 4);
        return new m0_2(new y0_2(null, new w0_2(slideOffset, slideSpec), null, null, null, 61)).a(g0_2.c(d_2.r(ANIMATION_DURATION, 0, null, 6), 2));
    }

    /**
     * Enter slide offset
     */
    private static final int enterTransition$lambda$0$0(int fullWidth) {
        // Forward enter starts a full width to the right: with a width of 1080 it starts at 1080.
        return fullWidth;
    }

    /**
     * Get exit transition for screens
     */
    private static final n0_2 exitTransition$lambda$0() {
        s1_2 slideSpec = d_2.r(ANIMATION_DURATION, 0, null, 6);
        i1_2 offsetLambda = new i1_2(7);
        t1_2 defaultSpec = g0_2.a;
        c_2 slideOffset = new c_2(offsetLambda, 6);
        // Exit transitions combine the slide with g0_2.d, where enter transitions use g0_2.c.
        return new o0_2(new y0_2(null, new w0_2(slideOffset, slideSpec), null, null, null, 61)).a(g0_2.d(d_2.r(ANIMATION_DURATION, 0, null, 6), 2));
    }

    /**
     * Exit slide offset (move to left)
     */
    private static final int exitTransition$lambda$0$0(int fullWidth) {
        // The leaving screen moves only a third of the width to the left: 1080 gives -360. Integer
        // division truncates toward zero, so 1000 gives -333.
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
    private static final l0_2 popEnterTransition$lambda$0() {
        s1_2 slideSpec = d_2.r(ANIMATION_DURATION, 0, null, 6);
        i1_2 offsetLambda = new i1_2(4);
        t1_2 defaultSpec = g0_2.a;
        c_2 slideOffset = new c_2(offsetLambda, 4);
        return new m0_2(new y0_2(null, new w0_2(slideOffset, slideSpec), null, null, null, 61)).a(g0_2.c(d_2.r(ANIMATION_DURATION, 0, null, 6), 2));
    }

    /**
     * Pop enter slide offset (from left)
     */
    private static final int popEnterTransition$lambda$0$0(int fullWidth) {
        // Matches the forward exit offset, so going back brings the screen in from where it was
        // pushed: 1080 gives -360.
        return -fullWidth / 3;
    }

    /**
     * Get pop exit transition for screens
     */
    private static final n0_2 popExitTransition$lambda$0() {
        s1_2 slideSpec = d_2.r(ANIMATION_DURATION, 0, null, 6);
        i1_2 offsetLambda = new i1_2(5);
        t1_2 defaultSpec = g0_2.a;
        c_2 slideOffset = new c_2(offsetLambda, 6);
        return new o0_2(new y0_2(null, new w0_2(slideOffset, slideSpec), null, null, null, 61)).a(g0_2.d(d_2.r(ANIMATION_DURATION, 0, null, 6), 2));
    }

    /**
     * Pop exit slide offset
     */
    private static final int popExitTransition$lambda$0$0(int fullWidth) {
        // Matches the forward enter offset, so a popped screen leaves to the right by the full
        // width it entered from: 1080 gives 1080.
        return fullWidth;
    }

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
