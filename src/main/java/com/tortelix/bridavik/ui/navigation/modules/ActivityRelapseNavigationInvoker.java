/*
 * Adapts one of six screen-content functions to Kotlin's four-argument Function4, so a caller that
 * holds only a Function4 can run the chosen screen. The constructor captures an
 * ActivityNavigationManager, a NavHostController and an integer variant. invoke() casts its four
 * Object arguments and forwards them, after the two captured objects, to the static function that
 * the variant picks. Every field is final, so an instance's target is fixed when it is built.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import androidx.navigation.NavHostController;

public final class ActivityRelapseNavigationInvoker implements kotlin.jvm.functions.Function4 {
   public final NavHostController navController;

   public final ActivityNavigationManager activityNavigationManager;

   // Selects which screen content invoke() delegates to
   public final int variant;

   /**
    * The variant is stored as given, with no range check, and values outside 0 to 4 fall through
    * to the default branch in invoke().
    */
   public ActivityRelapseNavigationInvoker(ActivityNavigationManager activityNavigationManager, NavHostController navController, int variant) {
      this.variant = variant;
      this.activityNavigationManager = activityNavigationManager;
      this.navController = navController;
   }

   /**
    * Returns whatever the selected delegate returns. A non-null argument of the wrong runtime type
    * makes its cast throw ClassCastException before the delegate runs.
    */
   public Object invoke(Object scope, Object entry, Object composer, Object changed) {
      switch(this.variant) {
      case 0:
         return BasicActivityNavigation.activityScreenWithController(this.activityNavigationManager, this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 1:
         return OtherActivityNavigation.otherActivityScreenWithController0(this.activityNavigationManager, this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 2:
         return OtherActivityNavigation.otherActivityScreenWithController1(this.activityNavigationManager, this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 3:
         return OtherActivityNavigation.otherActivityScreenWithController2(this.activityNavigationManager, this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 4:
         return RelapseRecoveryActionNavigation.relapseRecoveryScreen0(this.activityNavigationManager, this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      // Variant 5 lands here, but so do unlisted values such as 6 or -1, so they also run
      // relapseRecoveryScreen1.
      default:
         return RelapseRecoveryActionNavigation.relapseRecoveryScreen1(this.activityNavigationManager, this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }
   }
}
