/*
 * Provides a further set of no-argument navigation actions through Function0, each taking only the
 * captured NavHostController. The variant selects among thirty targets spread over five modules in
 * contiguous ranges: two CoreNavigationModule actions, five deep-reflection actions, one
 * emergency-cooldown action, twelve forum actions, two game actions and eight home actions.
 * invoke() returns whatever the selected action returns.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import androidx.navigation.NavHostController;

public final class CoreRouteProvider implements kotlin.jvm.functions.Function0 {
   public final NavHostController navController;

   // Selects which action invoke() delegates to
   public final int variant;

   /**
    * There is no range check, so a variant outside 0 to 28 runs homeAction7 through the default
    * branch.
    */
   public CoreRouteProvider(NavHostController navController, int variant) {
      this.variant = variant;
      this.navController = navController;
   }

   public Object invoke() {
      switch(this.variant) {
      // Variants 0 and 1 continue CoreNavigationProvider's numbering, calling coreAction30 and
      // coreAction31.
      case 0:
         return CoreNavigationModule.coreAction30(this.navController);
      case 1:
         return CoreNavigationModule.coreAction31(this.navController);
      // Variants 2 to 6 call deepReflectionAction0 to 4 (the variant minus 2), and variant 7 is
      // the single emergencyCooldownAction.
      case 2:
         return DeepReflectionNavigationKt.deepReflectionAction0(this.navController);
      case 3:
         return DeepReflectionNavigationKt.deepReflectionAction1(this.navController);
      case 4:
         return DeepReflectionNavigationKt.deepReflectionAction2(this.navController);
      case 5:
         return DeepReflectionNavigationKt.deepReflectionAction3(this.navController);
      case 6:
         return DeepReflectionNavigationKt.deepReflectionAction4(this.navController);
      case 7:
         return EmergencyCooldownNavigationKt.emergencyCooldownAction(this.navController);
      // Variants 8 to 19 call forumAction0 to 11 (the variant minus 8); for example, variant 15
      // calls forumAction7.
      case 8:
         return ForumNavigationModule.forumAction0(this.navController);
      case 9:
         return ForumNavigationModule.forumAction1(this.navController);
      case 10:
         return ForumNavigationModule.forumAction2(this.navController);
      case 11:
         return ForumNavigationModule.forumAction3(this.navController);
      case 12:
         return ForumNavigationModule.forumAction4(this.navController);
      case 13:
         return ForumNavigationModule.forumAction5(this.navController);
      case 14:
         return ForumNavigationModule.forumAction6(this.navController);
      case 15:
         return ForumNavigationModule.forumAction7(this.navController);
      case 16:
         return ForumNavigationModule.forumAction8(this.navController);
      case 17:
         return ForumNavigationModule.forumAction9(this.navController);
      case 18:
         return ForumNavigationModule.forumAction10(this.navController);
      case 19:
         return ForumNavigationModule.forumAction11(this.navController);
      // Variants 20 and 21 call gameAction0 and gameAction1, and variants 22 to 28 call
      // homeAction0 to 6 (the variant minus 22).
      case 20:
         return GameNavigationModule.gameAction0(this.navController);
      case 21:
         return GameNavigationModule.gameAction1(this.navController);
      case 22:
         return HomeNavigationModule.homeAction0(this.navController);
      case 23:
         return HomeNavigationModule.homeAction1(this.navController);
      case 24:
         return HomeNavigationModule.homeAction2(this.navController);
      case 25:
         return HomeNavigationModule.homeAction3(this.navController);
      case 26:
         return HomeNavigationModule.homeAction4(this.navController);
      case 27:
         return HomeNavigationModule.homeAction5(this.navController);
      case 28:
         return HomeNavigationModule.homeAction6(this.navController);
      // Variant 29 gives homeAction7 (29 minus 22 = 7), and every unlisted value shares this
      // target.
      default:
         return HomeNavigationModule.homeAction7(this.navController);
      }
   }
}
