/*
 * Adapts a Kotlin four-argument function object so that it calls one chosen static method. The
 * constructor fixes a navigation controller and an integer id. invoke casts its four untyped
 * arguments, switches on the id and forwards them, with the controller first, to a method in one
 * of the navigation modules. The id is read only in invoke, so one class serves every listed
 * target, and the number passed at construction decides which target runs. The target's return
 * value is handed back unchanged as the function's result.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import com.tortelix.bridavik.ui.navigation.modules.ActivityNavigationModule;
import com.tortelix.bridavik.ui.navigation.modules.AudioActivityNavigation;
import com.tortelix.bridavik.ui.navigation.modules.AuthNavigationModule;
import com.tortelix.bridavik.ui.navigation.modules.BasicActivityNavigation;
import com.tortelix.bridavik.ui.navigation.modules.CalendarNavigationModuleKt;
import com.tortelix.bridavik.ui.navigation.modules.CoreNavigationModule;

import androidx.navigation.NavHostController;

import app.ui.transition.j;

import androidx.compose.runtime.Composer;

/**
 * Both fields are final and set once, so an instance forwards to the same target for its whole
 * lifetime.
 */
public final class NavigationContentFunction
implements kotlin.jvm.functions.Function4 {
    /**
     * Selects the branch in invoke. Id 0 reaches OnboardingNavigationModule.h and ids 1 through 28
     * reach the explicit cases. Any other value, such as 29 or -1, takes the default branch to
     * CoreNavigationModule.I.
     */
    public final int id;
    /**
     * Passed as the first argument to every target, and it is the same controller on each call.
     */
    public final NavHostController navController;

    /**
     * No argument checks are made, so a null controller is stored and passed on to the targets as
     * is.
     */
    public NavigationContentFunction(NavHostController navController, int id) {
        this.id = id;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changed) {
        int id = this.id;
        // All four casts run before the switch, so an argument of the wrong type throws
        // ClassCastException whatever the id is.
        j contentScope = (j)scope;
        l8.j navBackStackEntry = (l8.j)entry;
        Composer composer = (Composer)composerArg;
        // The unboxing here throws NullPointerException if changed is null, or ClassCastException
        // if it is not an Integer, before any target is reached.
        int changedValue = (Integer)changed;
        // Cases are listed from 28 down to 1, and the order has no effect because every case
        // returns.
        switch (id) {
            // Reached for any id outside 0 to 28, and it goes to a different target than id 0
            // does.
            default: {
                return CoreNavigationModule.I(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 28: {
                return CoreNavigationModule.S0(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 27: {
                return CalendarNavigationModuleKt.p(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 26: {
                return CalendarNavigationModuleKt.h(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 25: {
                return CalendarNavigationModuleKt.w(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 24: {
                return CalendarNavigationModuleKt.y(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 23: {
                return CalendarNavigationModuleKt.o(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 22: {
                return CalendarNavigationModuleKt.b(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 21: {
                return CalendarNavigationModuleKt.E(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 20: {
                return CalendarNavigationModuleKt.m(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 19: {
                return CalendarNavigationModuleKt.j(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 18: {
                return BasicActivityNavigation.b(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 17: {
                return BasicActivityNavigation.e(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 16: {
                return AuthNavigationModule.f(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 15: {
                return AuthNavigationModule.d(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 14: {
                return AuthNavigationModule.i(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 13: {
                return AudioActivityNavigation.g(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 12: {
                return AudioActivityNavigation.p(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 11: {
                return AudioActivityNavigation.m(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 10: {
                return AudioActivityNavigation.a(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 9: {
                return AudioActivityNavigation.c(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 8: {
                return AudioActivityNavigation.n(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 7: {
                return AudioActivityNavigation.q(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 6: {
                return AudioActivityNavigation.k(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 5: {
                return AudioActivityNavigation.s(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 4: {
                return AudioActivityNavigation.b(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 3: {
                return AudioActivityNavigation.r(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 2: {
                return AudioActivityNavigation.h(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            case 1: {
                return ActivityNavigationModule.a(this.navController, contentScope, navBackStackEntry, composer, changedValue);
            }
            // Case 0 has no body and no return, so control leaves the switch and reaches the final
            // return below.
            case 0: 
        }
        // OnboardingNavigationModule is in this same package, so it needs no import. Only id 0
        // gets here, because every other id has already returned inside the switch.
        return OnboardingNavigationModule.h(this.navController, contentScope, navBackStackEntry, composer, changedValue);
    }
}
