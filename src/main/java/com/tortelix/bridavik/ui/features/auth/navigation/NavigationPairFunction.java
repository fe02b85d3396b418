/*
 * Turns a Kotlin two-argument function into a call on a static navigation method chosen by the id
 * fixed at construction. The stored controller goes first, followed by the two arguments cast to
 * the types that target expects. Ids 1, 2 and 8 cast both arguments to Long, and every other id
 * casts them to String.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import com.tortelix.bridavik.ui.navigation.modules.ForumNavigationModule;
import com.tortelix.bridavik.ui.navigation.modules.Im2ConversationNavigationModule;
import com.tortelix.bridavik.ui.navigation.modules.MutualAidNavigationModule;

import androidx.navigation.NavHostController;

public final class NavigationPairFunction
implements kotlin.jvm.functions.Function2 {
    public final int id;
    public final NavHostController navController;

    public NavigationPairFunction(NavHostController navController, int id) {
        this.id = id;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Casts happen inside each case, so a wrong argument type fails only for an id that
        // expects the other type. For example, passing two Strings with id 1 throws
        // ClassCastException at the Long cast.
        switch (this.id) {
            // Any id outside 0 to 8 lands here and casts both arguments to String.
            default: {
                return MutualAidNavigationModule.f(this.navController, (String)first, (String)second);
            }
            case 8: {
                return MutualAidNavigationModule.d(this.navController, (Long)first, (Long)second);
            }
            case 7: {
                return Im2ConversationNavigationModule.b(this.navController, (String)first, (String)second);
            }
            case 6: {
                return Im2ConversationNavigationModule.y(this.navController, (String)first, (String)second);
            }
            case 5: {
                return Im2ConversationNavigationModule.A(this.navController, (String)first, (String)second);
            }
            case 4: {
                return Im2ConversationNavigationModule.u(this.navController, (String)first, (String)second);
            }
            case 3: {
                return Im2ConversationNavigationModule.s(this.navController, (String)first, (String)second);
            }
            case 2: {
                return ForumNavigationModule.l(this.navController, (Long)first, (Long)second);
            }
            case 1: {
                return ForumNavigationModule.h(this.navController, (Long)first, (Long)second);
            }
            // Id 0 has no body, so it falls out of the switch to the return below.
            case 0: 
        }
        // This class is resolved from the same package without an import.
        return OnboardingNavigationModule.t(this.navController, (String)first, (String)second);
    }
}
