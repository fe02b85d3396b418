/*
 * Captures a dismiss callback, a w0_2 value and a MutableState so that a later no-argument call
 * can hand all three, in that order, to one of two cooldown screen handlers.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import x1.w0_2;
import androidx.compose.runtime.MutableState;

public final class CooldownScreenSupplier implements kotlin.jvm.functions.Function0 {
   public final kotlin.jvm.functions.Function0 onDismiss;
   public final w0_2 firstState;
   public final MutableState secondState;
   public final int variant;

   public CooldownScreenSupplier(kotlin.jvm.functions.Function0 onDismiss, w0_2 firstState, MutableState secondState, int variant) {
      this.variant = variant;
      this.onDismiss = onDismiss;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Variant 0 selects invokeIfChoosable and any other value selects invokeIfChoosableResolve.
      // Both get the same captured values, and the handler's result is returned as is.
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
