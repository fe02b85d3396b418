/*
 * Wraps a zero-argument Kotlin function around a single call on a static navigation method, picked
 * by the id given at construction and given only the stored controller. Ids 19 to 28 and any
 * unlisted id go to CoreNavigationModule. Ids 8 to 18 go to CalendarNavigationModuleKt, 7 to
 * BasicActivityNavigation, 5 and 6 to AuthNavigationModule, 1 to 4 to HomeScreenKt, and 0 to
 * OnboardingNavigationModule. invoke takes no input, so repeated calls on one instance always make
 * the same call with the same argument. Whatever the target returns is passed back as Object.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;
import com.tortelix.bridavik.ui.navigation.modules.AuthNavigationModule;
import com.tortelix.bridavik.ui.navigation.modules.BasicActivityNavigation;
import com.tortelix.bridavik.ui.navigation.modules.CalendarNavigationModuleKt;
import com.tortelix.bridavik.ui.navigation.modules.CoreNavigationModule;

import androidx.navigation.NavHostController;

public final class NavigationProviderFunction
implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction. For example, id 4 makes every invoke call HomeScreenKt.v, while id 29
     * or any negative id reaches CoreNavigationModule.C0 through the default branch.
     */
    public final int id;
    public final NavHostController navController;

    /**
     * The controller is stored as given, with no null check, and the target methods receive it on
     * each invoke.
     */
    public NavigationProviderFunction(NavHostController navController, int id) {
        this.id = id;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // No casts are needed here, because the only argument passed on is the typed field.
        switch (this.id) {
            default: {
                return CoreNavigationModule.C0(this.navController);
            }
            case 28: {
                return CoreNavigationModule.k0(this.navController);
            }
            case 27: {
                return CoreNavigationModule.P(this.navController);
            }
            case 26: {
                return CoreNavigationModule.a(this.navController);
            }
            case 25: {
                return CoreNavigationModule.d0(this.navController);
            }
            case 24: {
                return CoreNavigationModule.l0(this.navController);
            }
            case 23: {
                return CoreNavigationModule.w(this.navController);
            }
            case 22: {
                return CoreNavigationModule.f0(this.navController);
            }
            case 21: {
                return CoreNavigationModule.g0(this.navController);
            }
            case 20: {
                return CoreNavigationModule.m(this.navController);
            }
            case 19: {
                return CoreNavigationModule.A(this.navController);
            }
            case 18: {
                return CalendarNavigationModuleKt.n(this.navController);
            }
            case 17: {
                return CalendarNavigationModuleKt.g(this.navController);
            }
            case 16: {
                return CalendarNavigationModuleKt.a(this.navController);
            }
            case 15: {
                return CalendarNavigationModuleKt.J(this.navController);
            }
            case 14: {
                return CalendarNavigationModuleKt.r(this.navController);
            }
            case 13: {
                return CalendarNavigationModuleKt.s(this.navController);
            }
            case 12: {
                return CalendarNavigationModuleKt.z(this.navController);
            }
            case 11: {
                return CalendarNavigationModuleKt.d(this.navController);
            }
            case 10: {
                return CalendarNavigationModuleKt.G(this.navController);
            }
            case 9: {
                return CalendarNavigationModuleKt.B(this.navController);
            }
            case 8: {
                return CalendarNavigationModuleKt.C(this.navController);
            }
            case 7: {
                return BasicActivityNavigation.d(this.navController);
            }
            case 6: {
                return AuthNavigationModule.g(this.navController);
            }
            case 5: {
                return AuthNavigationModule.b(this.navController);
            }
            case 4: {
                return HomeScreenKt.v(this.navController);
            }
            case 3: {
                return HomeScreenKt.h(this.navController);
            }
            case 2: {
                return HomeScreenKt.s(this.navController);
            }
            case 1: {
                return HomeScreenKt.B(this.navController);
            }
            // Id 0 has no statement of its own, so it leaves the switch and falls through to the
            // onboarding call below.
            case 0: 
        }
        // Resolved from this package without an import.
        return OnboardingNavigationModule.p(this.navController);
    }
}
