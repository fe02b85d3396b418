/*
 * Binds one stored w0_2 value into a two-argument Kotlin function. Each call passes that value,
 * plus the Composer and Integer it receives, to one of two cooldown overlay builders.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import x1.w0_2;

public final class CooldownOverlayAdapter implements kotlin.jvm.functions.Function2 {
   public final w0_2 overlayState;
   public final int variant;

   public CooldownOverlayAdapter(w0_2 overlayState, int variant) {
      this.variant = variant;
      this.overlayState = overlayState;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object object;
      // Variant 0 picks the seconds content; every other value picks the overlay background.
      switch(this.variant) {
      case 0:
         object = EmergencyCooldownOverlayKt.cooldownSecondsContent(this.overlayState, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      default:
         object = EmergencyCooldownOverlayKt.overlayBackground(this.overlayState, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }

      return object;
   }
}
