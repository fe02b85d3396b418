/*
 * Packs the captures of four Compose content lambdas that each take a scope-like first argument, a
 * Composer and a boxed int. It forwards to whichever one kind selects: degraded banner animated
 * content, the mutual-aid widget settings row, the member-center subscription section or the
 * enhanced blocking status content. Constructors are declared in the order kind 0, 2, 3, 1, so
 * kind is tied to the overload, not to its position. The first invoke argument's type differs by
 * kind: u_2, PaddingValues or ColumnScope.
 */
package com.tortelix.bridavik.ui.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import com.tortelix.bridavik.network.api.BillingSubscriptionData;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidNavigationActions;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.MemberCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerProtectionComponentsKt;
import com.tortelix.bridavik.utils.accessibility.EnhancedBrowserBlockingStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class RoutedScreenLambda implements Function3 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    /**
     * Holds a Function0, String, EnhancedBrowserBlockingStatus or MutableState depending on kind;
     * invoke casts it accordingly.
     */
    public final Object first;
    public final Function0 second;
    public final boolean flag;
    public final Object third;

    /**
     * Kind 0 stores second before first, matching the order in which invoke passes them to the
     * banner.
     */
    public RoutedScreenLambda(boolean flag, Function0 second, Function0 first, Function0 third) {
        this.kind = 0;
        this.flag = flag;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Kind 2 stores the subscription data in third and a String in first.
     */
    public RoutedScreenLambda(boolean flag, String first, Function0 second, BillingSubscriptionData third) {
        this.kind = 2;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 3 stores a Function1 in third, which invoke casts back for the blocking status content.
     */
    public RoutedScreenLambda(EnhancedBrowserBlockingStatus first, Function0 second, boolean flag, Function1 third) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
    }

    /**
     * Kind 1 stores a MutableState that invoke passes on cast to State; a MutableState is a State,
     * so the cast holds.
     */
    public RoutedScreenLambda(MutableState first, boolean flag, Function0 second, MutualAidNavigationActions third) {
        this.kind = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam, Object thirdParam) {
        switch (this.kind) {
            case 0:
                // Here firstParam is cast to u_2, whereas the other branches cast it to
                // PaddingValues or ColumnScope, so each instance must be invoked with the matching
                // receiver.
                return SessionGuardKt.degradedBannerAnimatedContent(this.flag, this.second, (Function0) this.first, (Function0) this.third, (u_2) firstParam, (Composer) secondParam, ((Integer) thirdParam).intValue());
            case 1:
                return MutualAidScreenKt.widgetSettingsRow((State) this.first, this.flag, this.second, (MutualAidNavigationActions) this.third, (PaddingValues) firstParam, (Composer) secondParam, ((Integer) thirdParam).intValue());
            case 2:
                return MemberCenterScreenKt.subscriptionSectionContent(this.flag, (String) this.first, this.second, (BillingSubscriptionData) this.third, (ColumnScope) firstParam, (Composer) secondParam, ((Integer) thirdParam).intValue());
            // Only the EnhancedBrowserBlockingStatus constructor sets kind 3, the only value that
            // reaches the default branch.
            default:
                return WebsiteBlockerProtectionComponentsKt.enhancedBlockingStatusContent((EnhancedBrowserBlockingStatus) this.first, this.second, this.flag, (Function1) this.third, (ColumnScope) firstParam, (Composer) secondParam, ((Integer) thirdParam).intValue());
        }
    }
}
