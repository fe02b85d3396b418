package com.tortelix.bridavik.ui.features.emergency.screens;

import x1.w0_2;
import x1.x0_2;

/**
 * Takes no arguments at call time. Both targets get the same stored onDismiss and the two states.
 */
public final class CooldownScreenSupplier implements fe.a_2 {
   public final fe.a_2 onDismiss;
   public final w0_2 firstState;
   public final x0_2 secondState;
   public final int variant;

   public CooldownScreenSupplier(fe.a_2 onDismiss, w0_2 firstState, x0_2 secondState, int variant) {
      this.variant = variant;
      this.onDismiss = onDismiss;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Only 0 selects invokeIfChoosable, and every other variant selects
      // invokeIfChoosableResolve.
      switch(this.variant) {
      case 0:
         result = EmergencyCooldownScreenKt.invokeIfChoosable(this.onDismiss, this.firstState, this.secondState);
         return result;
      default:
         result = EmergencyCooldownScreenKt.invokeIfChoosableResolve(this.onDismiss, this.firstState, this.secondState);
         return result;
      }
   }
}
