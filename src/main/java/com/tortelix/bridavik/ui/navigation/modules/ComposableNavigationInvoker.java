/*
 * Exposes three screen-content functions through Function4 and captures nothing but the variant.
 * The four arguments that invoke() casts are therefore all the delegates receive.
 */
package com.tortelix.bridavik.ui.navigation.modules;

public final class ComposableNavigationInvoker implements kotlin.jvm.functions.Function4 {
   // Selects which screen content invoke() delegates to
   public final int variant;

   public ComposableNavigationInvoker(int variant) {
      this.variant = variant;
   }

   /**
    * Variant 0 runs aiCoachScreen and 1 runs courseScreen; 2, or any other value, runs
    * echartsScreen.
    */
   public Object invoke(Object scope, Object entry, Object composer, Object changed) {
      switch(this.variant) {
      case 0:
         return ComposableSingletons$AiCoachNavigationModuleKt.aiCoachScreen((t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 1:
         return ComposableSingletons$CoreNavigationModuleKt.courseScreen((t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      default:
         return ComposableSingletons$CoreNavigationModuleKt.echartsScreen((t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }
   }
}
