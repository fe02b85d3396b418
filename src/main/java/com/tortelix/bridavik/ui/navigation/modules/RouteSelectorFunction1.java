/*
 * Provides a single-argument Kotlin function whose body is picked by a fixed index, so one class
 * can supply 30 different configuration callbacks. Each invoke casts the untyped argument to the
 * type its target expects (i_2, n0_2 or d0_2) and returns the target's result. Nothing but the
 * index is captured, so two instances with the same index behave the same.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import kotlin.jvm.functions.Function1;
import l8.d0_2;
import l8.i_2;
import l8.n0_2;

public final class RouteSelectorFunction1 implements Function1 {
    /**
     * Selects the target method and also decides which cast invoke applies, so the index and the
     * object passed in must agree.
     */
    public final int index;

    public RouteSelectorFunction1(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the chosen index throws ClassCastException before the
        // target runs; for example, index 8 casts to n0_2, so handing it any object that is not an
        // n0_2 fails at the cast. A null argument passes every cast and reaches the target as
        // null.
        switch (this.index) {
            case 0:
                return DeepReflectionNavigationKt.deepReflectionFirstArgument((i_2) obj);
            case 1:
                return DeepReflectionNavigationKt.deepReflectionSecondArgument((i_2) obj);
            case 2:
                return DeepReflectionNavigationKt.deepReflectionThirdArgument((i_2) obj);
            case 3:
                return DeepReflectionNavigationKt.deepReflectionFourthArgument((i_2) obj);
            case 4:
                return DeepReflectionNavigationKt.deepReflectionFifthArgument((i_2) obj);
            case 5:
                return DeepReflectionNavigationKt.deepReflectionSixthArgument((i_2) obj);
            case 6:
                return DeepReflectionNavigationKt.deepReflectionSeventhArgument((i_2) obj);
            case 7:
                return DeepReflectionNavigationKt.deepReflectionEighthArgument((i_2) obj);
            // Index 8 is the only case from 0 to 19 that takes an n0_2; all the others in that
            // range take an i_2.
            case 8:
                return EmergencyCooldownNavigationKt.emergencyCooldownPopUpTo((n0_2) obj);
            case 9:
                return ForumNavigationModule.configureLongArgument((i_2) obj);
            case 10:
                return ForumNavigationModule.configureLongArgumentDefaultMinusOne((i_2) obj);
            case 11:
                return ForumNavigationModule.configureNullableStringArgument((i_2) obj);
            case 12:
                return ForumNavigationModule.configureNullableStringArgumentA((i_2) obj);
            case 13:
                return ForumNavigationModule.configureNullableStringArgumentC((i_2) obj);
            case 14:
                return ForumNavigationModule.configureNullableStringArgumentB((i_2) obj);
            case 15:
                return ForumNavigationModule.configureLongArgumentForReply((i_2) obj);
            case 16:
                return ForumNavigationModule.configureLongArgumentForEdit((i_2) obj);
            case 17:
                return ForumNavigationModule.configureLongArgumentDefaultZero((i_2) obj);
            case 18:
                return ForumNavigationModule.configureRouteArgument((i_2) obj);
            case 19:
                return GameNavigationModule.gameIdArgument((i_2) obj);
            // Cases 20 to 25 take d0_2 or n0_2 rather than i_2: indexes 20, 23 and 25 expect a
            // d0_2, while 21, 22 and 24 expect an n0_2.
            case 20:
                return HomeNavigationModule.navigateHomeClearingShareStack((d0_2) obj);
            case 21:
                return HomeNavigationModule.setPopUpToNotInclusive((n0_2) obj);
            case 22:
                return HomeNavigationModule.setPopUpToInclusiveFromShare((n0_2) obj);
            case 23:
                return HomeNavigationModule.navigateHomePopUpTo((d0_2) obj);
            case 24:
                return HomeNavigationModule.setPopUpToInclusiveFromDiary((n0_2) obj);
            case 25:
                return HomeNavigationModule.setSingleTopRestore((d0_2) obj);
            case 26:
                return HomeNavigationModule.nullableArgumentDefinition((i_2) obj);
            case 27:
                return HomeNavigationModule.booleanNavArgumentDefinition((i_2) obj);
            case 28:
                return HomeNavigationModule.intNavArgumentDefinition((i_2) obj);
            // Index 29, and any other unmatched index such as -1, runs
            // nullableArgumentDefinitionAlt and so also casts to i_2.
            default:
                return HomeNavigationModule.nullableArgumentDefinitionAlt((i_2) obj);
        }
    }
}
