/*
 * Dispatches a four-argument screen call to one of fifteen static screen functions spread across
 * BasicActivityNavigation, BrainTrainingNavigation, DeepBreathingNavigation and
 * OtherActivityNavigation. Unlike ActivityRelapseNavigationInvoker, it captures no
 * NavHostController, so each target receives only the ActivityNavigationManager ahead of the four
 * arguments that invoke() casts from Object. The variant, fixed at construction, is a flat index:
 * consecutive ranges of it map to consecutive functions within each module.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

public final class BasicActivityNavigationInvoker implements kotlin.jvm.functions.Function4 {
   public final ActivityNavigationManager activityNavigationManager;

   // Selects which screen content invoke() delegates to
   public final int variant;

   /**
    * There is no range check, so values above 13 or below 0 reach the default branch.
    */
   public BasicActivityNavigationInvoker(ActivityNavigationManager activityNavigationManager, int variant) {
      this.variant = variant;
      this.activityNavigationManager = activityNavigationManager;
   }

   public Object invoke(Object scope, Object entry, Object composer, Object changed) {
      switch(this.variant) {
      // Variants 0 to 5 map straight to activityScreen0 to activityScreen5, so the index equals
      // the suffix.
      case 0:
         return BasicActivityNavigation.activityScreen0(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 1:
         return BasicActivityNavigation.activityScreen1(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 2:
         return BasicActivityNavigation.activityScreen2(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 3:
         return BasicActivityNavigation.activityScreen3(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 4:
         return BasicActivityNavigation.activityScreen4(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 5:
         return BasicActivityNavigation.activityScreen5(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      // Variants 6 to 8 map to brainTrainingScreen0 to 2 by subtracting 6; for example, variant 7
      // runs brainTrainingScreen1.
      case 6:
         return BrainTrainingNavigation.brainTrainingScreen0(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 7:
         return BrainTrainingNavigation.brainTrainingScreen1(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 8:
         return BrainTrainingNavigation.brainTrainingScreen2(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      // Variants 9 and 10 map to deepBreathingScreen0 and deepBreathingScreen1.
      case 9:
         return DeepBreathingNavigation.deepBreathingScreen0(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 10:
         return DeepBreathingNavigation.deepBreathingScreen1(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      // Variants 11 to 13 map to otherActivityScreen0 to 2 by subtracting 11.
      case 11:
         return OtherActivityNavigation.otherActivityScreen0(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 12:
         return OtherActivityNavigation.otherActivityScreen1(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 13:
         return OtherActivityNavigation.otherActivityScreen2(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      // Variant 14 runs otherActivityScreen3, and so does any unmatched value. A new case with a
      // higher number therefore no longer reaches this target.
      default:
         return OtherActivityNavigation.otherActivityScreen3(this.activityNavigationManager, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }
   }
}
