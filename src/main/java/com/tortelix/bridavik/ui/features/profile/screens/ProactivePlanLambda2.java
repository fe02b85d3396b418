/*
 * Binds two zero-argument actions and routes a Composer and Integer to one of three renderers by
 * index. Index 0 calls FeedbackCenterScreenKt.actionsContent, 1 calls
 * ProactivePlanControlsKt.proactivePrimaryControl, and any other value calls
 * proactiveSecondaryControl. Every renderer receives both actions in the same order.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanControlsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Composable lambda over two actions; {@code index} selects which body runs.
 */
public final class ProactivePlanLambda2 implements Function2 {
   public final int index;
   public final Function0 primaryAction;
   public final Function0 secondaryAction;

   public ProactivePlanLambda2(Function0 primaryAction, Function0 secondaryAction, int index) {
      this.index = index;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      int index = this.index;
      Composer composer = (Composer)p0;
      int changed = (Integer)p1;
      // Any index of 2 or above, and any negative index, falls through to
      // proactiveSecondaryControl.
      switch (index) {
         case 0:
            return FeedbackCenterScreenKt.actionsContent(primaryAction, secondaryAction, composer, changed);
         case 1:
            return ProactivePlanControlsKt.proactivePrimaryControl(primaryAction, secondaryAction, composer, changed);
         default:
            return ProactivePlanControlsKt.proactiveSecondaryControl(primaryAction, secondaryAction, composer, changed);
      }
   }
}
