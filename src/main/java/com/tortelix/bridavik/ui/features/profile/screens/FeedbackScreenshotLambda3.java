/*
 * Captures a boolean flag and a MutableState and exposes them as a three-argument function over a
 * RowScope, a Composer and an Integer. Index 0 forwards to
 * FeedbackConversationScreenKt.enabledStateContent and any other value to
 * FeedbackScreenshotKt.enabledStateContent. Both branches receive the same argument list.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Composable lambda over a flag and a state; {@code index} selects which body runs.
 */
public final class FeedbackScreenshotLambda3 implements Function3 {
   public final int index;
   public final boolean enabled;
   public final MutableState stateHolder;

   /**
    * The constructor takes index first and the flag last, unlike the field order.
    */
   public FeedbackScreenshotLambda3(int index, MutableState stateHolder, boolean enabled) {
      this.index = index;
      this.enabled = enabled;
      this.stateHolder = stateHolder;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      int index = this.index;
      // A first argument that is not a RowScope fails this cast before either branch runs.
      RowScope scope = (RowScope)p0;
      Composer composer = (Composer)p1;
      int changed = (Integer)p2;
      switch (index) {
         case 0:
            return FeedbackConversationScreenKt.enabledStateContent(enabled, stateHolder, scope, composer, changed);
         default:
            return FeedbackScreenshotKt.enabledStateContent(enabled, stateHolder, scope, composer, changed);
      }
   }
}
