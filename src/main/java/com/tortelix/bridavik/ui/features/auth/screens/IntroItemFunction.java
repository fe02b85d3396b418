/*
 * Lazy-list item content: kind 0 draws the title of an IntroPage, kind 1 its description, and any
 * other kind a StatItem row; item is cast at call time, so the stored object must match the chosen
 * kind.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.runtime.Composer;

/**
 * 持有单个条目的三参数可组合 lambda，按 kind 渲染引导页或统计项。
 */
public final class IntroItemFunction implements kotlin.jvm.functions.Function3 {
    /**
     * Typed Object so one class can carry either an IntroPage or a StatItem.
     */
    public final Object item;
    public final int kind;

    public IntroItemFunction(Object item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return AppIntroScreenKt.titleItem((IntroPage) this.item, (androidx.compose.foundation.lazy.a_2) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return AppIntroScreenKt.descriptionItem((IntroPage) this.item, (androidx.compose.foundation.lazy.a_2) receiver, (Composer) composer, ((Integer) changed).intValue());
            default:
                // The receiver here is t0.u_2, not the lazy item scope used by the first two
                // branches.
                return PersonalStatsScreenKt.statItemRowContent((StatItem) this.item, (t0.u_2) receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
