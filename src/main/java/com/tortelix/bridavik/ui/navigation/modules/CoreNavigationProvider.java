/*
 * Turns a NavHostController plus an integer variant into a no-argument Function0 that runs one of
 * thirty CoreNavigationModule actions, coreAction0 through coreAction29. The controller is the
 * only argument handed to the action, and invoke() returns the action's result unchanged.
 * CoreRouteProvider continues the same numbering with coreAction30 and coreAction31.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import androidx.navigation.NavHostController;

/**
 * Both fields are final, so an instance's target action and controller are fixed for its lifetime.
 */
public final class CoreNavigationProvider implements kotlin.jvm.functions.Function0 {
   public final NavHostController navController;

   // Selects which action invoke() delegates to
   public final int variant;

   /**
    * The variant is not range-checked, so invoke() treats anything outside 0 to 28 as 29.
    */
   public CoreNavigationProvider(NavHostController navController, int variant) {
      this.variant = variant;
      this.navController = navController;
   }

   /**
    * For N from 0 to 28, variant N calls coreActionN; for example, variant 17 calls coreAction17
    * with the captured controller.
    */
   public Object invoke() {
      switch(this.variant) {
      case 0:
         return CoreNavigationModule.coreAction0(this.navController);
      case 1:
         return CoreNavigationModule.coreAction1(this.navController);
      case 2:
         return CoreNavigationModule.coreAction2(this.navController);
      case 3:
         return CoreNavigationModule.coreAction3(this.navController);
      case 4:
         return CoreNavigationModule.coreAction4(this.navController);
      case 5:
         return CoreNavigationModule.coreAction5(this.navController);
      case 6:
         return CoreNavigationModule.coreAction6(this.navController);
      case 7:
         return CoreNavigationModule.coreAction7(this.navController);
      case 8:
         return CoreNavigationModule.coreAction8(this.navController);
      case 9:
         return CoreNavigationModule.coreAction9(this.navController);
      case 10:
         return CoreNavigationModule.coreAction10(this.navController);
      case 11:
         return CoreNavigationModule.coreAction11(this.navController);
      case 12:
         return CoreNavigationModule.coreAction12(this.navController);
      case 13:
         return CoreNavigationModule.coreAction13(this.navController);
      case 14:
         return CoreNavigationModule.coreAction14(this.navController);
      case 15:
         return CoreNavigationModule.coreAction15(this.navController);
      case 16:
         return CoreNavigationModule.coreAction16(this.navController);
      case 17:
         return CoreNavigationModule.coreAction17(this.navController);
      case 18:
         return CoreNavigationModule.coreAction18(this.navController);
      case 19:
         return CoreNavigationModule.coreAction19(this.navController);
      case 20:
         return CoreNavigationModule.coreAction20(this.navController);
      case 21:
         return CoreNavigationModule.coreAction21(this.navController);
      case 22:
         return CoreNavigationModule.coreAction22(this.navController);
      case 23:
         return CoreNavigationModule.coreAction23(this.navController);
      case 24:
         return CoreNavigationModule.coreAction24(this.navController);
      case 25:
         return CoreNavigationModule.coreAction25(this.navController);
      case 26:
         return CoreNavigationModule.coreAction26(this.navController);
      case 27:
         return CoreNavigationModule.coreAction27(this.navController);
      case 28:
         return CoreNavigationModule.coreAction28(this.navController);
      // Variant 29 reaches here, but so do 30, -1 and any other unlisted value, which then run
      // coreAction29 instead of failing.
      default:
         return CoreNavigationModule.coreAction29(this.navController);
      }
   }
}
