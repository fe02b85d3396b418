/*
 * Adapts one-argument navigation callbacks to Kotlin's Function1. The controller is captured once,
 * and each invoke unboxes or casts the incoming value to the Long, String, Integer, Boolean or
 * d0_2 that its chosen target expects before passing both on.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import kotlin.jvm.functions.Function1;
import l8.d0_2;
import androidx.navigation.NavHostController;

public final class RouteSelectorFunction1WithNavigator implements Function1 {
    public final int index;
    public final NavHostController navigator;

    public RouteSelectorFunction1WithNavigator(NavHostController navController, int i) {
        this.index = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return ForumNavigationModule.popAfterPostCreatedFromEdit(this.navigator, (Long) obj);
            case 1:
                return GameNavigationModule.navigateToPlayer(this.navigator, (String) obj);
            case 2:
                // Cases that need a primitive unbox the argument, so a null Integer, Boolean or
                // Long there throws NullPointerException, while boxed cases such as 0 and 8 pass a
                // null Long through unchanged.
                return HomeNavigationModule.navigateWithIntArgument(this.navigator, ((Integer) obj).intValue());
            case 3:
                return HomeNavigationModule.navigateToDiaryEdit(this.navigator, ((Boolean) obj).booleanValue());
            case 4:
                return HomeNavigationModule.navigateToHomeWithStateRestore(this.navigator, (d0_2) obj);
            case 5:
                return Im2ConversationNavigationModule.navigateWithFirstStringArgument(this.navigator, (String) obj);
            case 6:
                return Im2ConversationNavigationModule.navigateWithSecondStringArgument(this.navigator, (String) obj);
            case 7:
                // Cases 7, 9 and 10 all cast to Long and unbox, so an Integer argument fails the
                // cast even when its value fits.
                return MutualAidNavigationModule.navigateToPost(this.navigator, ((Long) obj).longValue());
            case 8:
                return MutualAidNavigationModule.navigateToCreatePost(this.navigator, (Long) obj);
            case 9:
                return MutualAidNavigationModule.navigateToUserProfile(this.navigator, ((Long) obj).longValue());
            case 10:
                return MutualAidNavigationModule.navigateToEditPost(this.navigator, ((Long) obj).longValue());
            // Index 11, and any unmatched index, unboxes an Integer for navigateUpFromDetoxAt.
            default:
                return OtherActivityNavigation.navigateUpFromDetoxAt(this.navigator, ((Integer) obj).intValue());
        }
    }
}
