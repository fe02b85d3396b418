/*
 * Captures a start time, an expiry callback and a duration. A later two-argument call forwards
 * them, together with the Composer and Integer it receives, to one of two cooldown overlay
 * functions.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

public final class CooldownOverlayLambdaAdapter implements kotlin.jvm.functions.Function2 {
   public final long startTime;
   public final int variant;
   public final kotlin.jvm.functions.Function0 onExpired;
   public final int durationMs;

   public CooldownOverlayLambdaAdapter(long startTime, kotlin.jvm.functions.Function0 onExpired, int durationMs, int variant) {
      this.variant = variant;
      this.startTime = startTime;
      this.onExpired = onExpired;
      this.durationMs = durationMs;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Variant 0 goes to firstTrackedStringState and any other value goes to onRestart. Both
      // receive the same five arguments in the same order.
      switch(this.variant) {
      case 0:
         return EmergencyCooldownOverlayKt.firstTrackedStringState(this.startTime, this.onExpired, this.durationMs, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      default:
         return EmergencyCooldownOverlayKt.onRestart(this.startTime, this.onExpired, this.durationMs, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }
   }
}
