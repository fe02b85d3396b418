/*
 * Wraps one of two navigate-to-login builder lambdas as a one-argument function, chosen by an
 * integer id and applied to the builder passed in.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings;

import l8.d0_2;
import l8.n0_2;

public final class SettingsScreenLambda1 implements kotlin.jvm.functions.Function1 {
   // Selects which navigation lambda this shared lambda class forwards to
   public final int classId;

   public SettingsScreenLambda1(int classId) {
      this.classId = classId;
   }

   @Override
   public final Object invoke(Object builder) {
      // Id 0 casts the builder to d0_2, and any other id casts it to n0_2. The wrong builder type
      // throws ClassCastException.
      switch (this.classId) {
         case 0:
            return SettingsScreenKt$SettingsScreen$3$1.navigateToLogin$lambda$1((d0_2)builder);
         default:
            return SettingsScreenKt$SettingsScreen$3$1.navigateToLogin$lambda$0((n0_2)builder);
      }
   }
}
