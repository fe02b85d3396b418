package com.tortelix.bridavik.ui.features.profile.screens;

import app.dispatch2.w1_2;

import fe.f_2;
import x1.l_2;
import x1.x0_2;

/**
 * Composable lambda over a flag and a state; {@code index} selects which body runs.
 */
public final class FeedbackScreenshotLambda3 implements f_2 {
   public final int index;
   public final boolean enabled;
   public final x0_2 stateHolder;

   /**
    * The argument order here differs from the body calls, which take enabled before stateHolder.
    */
   public FeedbackScreenshotLambda3(int index, x0_2 stateHolder, boolean enabled) {
      this.index = index;
      this.enabled = enabled;
      this.stateHolder = stateHolder;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      int index = this.index;
      w1_2 scope = (w1_2)p0;
      l_2 composer = (l_2)p1;
      int changed = (Integer)p2;
      // Index 0 runs the conversation screen's body, and any other value runs the screenshot body.
      switch (index) {
         case 0:
            return FeedbackConversationScreenKt.enabledStateContent(enabled, stateHolder, scope, composer, changed);
         default:
            return FeedbackScreenshotKt.enabledStateContent(enabled, stateHolder, scope, composer, changed);
      }
   }
}
