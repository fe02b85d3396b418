/*
 * Adapts thirty screen-content functions to Kotlin's Function4, and each one receives a captured
 * NavHostController before the four arguments of invoke(). Twenty-six come from
 * CoreNavigationModule and four from DeepReflectionNavigationKt, and the integer variant given at
 * construction picks one of them. invoke() casts scope, entry, composer and changed from Object to
 * the types the delegates take, then returns the delegate's result unchanged.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import androidx.navigation.NavHostController;

/**
 * Uses the same controller-plus-variant shape as CoreNavigationProvider and CoreRouteProvider, but
 * serves targets that take four extra arguments rather than none.
 */
public final class CoreRouteInvoker implements kotlin.jvm.functions.Function4 {
   /**
    * This is the one object passed as the first delegate argument in every branch. The field is
    * final, so it cannot be replaced after construction.
    */
   public final NavHostController navController;

   // Selects which screen content invoke() delegates to
   public final int variant;

   /**
    * The variant is stored without a check, so an out-of-range index still selects a screen
    * silently: any value outside 0 to 29 opens deepReflectionScreen3.
    */
   public CoreRouteInvoker(NavHostController navController, int variant) {
      this.variant = variant;
      this.navController = navController;
   }

   /**
    * A non-null scope, entry, composer or changed of another type makes its cast throw
    * ClassCastException before any screen runs; null passes every cast.
    */
   public Object invoke(Object scope, Object entry, Object composer, Object changed) {
      // Lookup is by exact variant value, so the order of the case labels does not matter, and
      // only the default branch absorbs unknown values.
      switch(this.variant) {
      // Variants 0 through 25 call coreScreen0 through coreScreen25 with the same number; for
      // example, variant 12 calls coreScreen12.
      case 0:
         return CoreNavigationModule.coreScreen0(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 1:
         return CoreNavigationModule.coreScreen1(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 2:
         return CoreNavigationModule.coreScreen2(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 3:
         return CoreNavigationModule.coreScreen3(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 4:
         return CoreNavigationModule.coreScreen4(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 5:
         return CoreNavigationModule.coreScreen5(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 6:
         return CoreNavigationModule.coreScreen6(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 7:
         return CoreNavigationModule.coreScreen7(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 8:
         return CoreNavigationModule.coreScreen8(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 9:
         return CoreNavigationModule.coreScreen9(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 10:
         return CoreNavigationModule.coreScreen10(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 11:
         return CoreNavigationModule.coreScreen11(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 12:
         return CoreNavigationModule.coreScreen12(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 13:
         return CoreNavigationModule.coreScreen13(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 14:
         return CoreNavigationModule.coreScreen14(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 15:
         return CoreNavigationModule.coreScreen15(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 16:
         return CoreNavigationModule.coreScreen16(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 17:
         return CoreNavigationModule.coreScreen17(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 18:
         return CoreNavigationModule.coreScreen18(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 19:
         return CoreNavigationModule.coreScreen19(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 20:
         return CoreNavigationModule.coreScreen20(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 21:
         return CoreNavigationModule.coreScreen21(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 22:
         return CoreNavigationModule.coreScreen22(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 23:
         return CoreNavigationModule.coreScreen23(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 24:
         return CoreNavigationModule.coreScreen24(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 25:
         return CoreNavigationModule.coreScreen25(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      // From 26 the numbering restarts in DeepReflectionNavigationKt: variant 26 runs
      // deepReflectionScreen0, 27 runs 1 and 28 runs 2, so the suffix is the variant minus 26.
      case 26:
         return DeepReflectionNavigationKt.deepReflectionScreen0(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 27:
         return DeepReflectionNavigationKt.deepReflectionScreen1(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 28:
         return DeepReflectionNavigationKt.deepReflectionScreen2(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      // Variant 29 runs deepReflectionScreen3 (29 minus 26 = 3), and a value such as 30 or -1 also
      // lands here. A new screen therefore needs its own case label, because the default is
      // already tied to this target.
      default:
         return DeepReflectionNavigationKt.deepReflectionScreen3(this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }
   }
}
