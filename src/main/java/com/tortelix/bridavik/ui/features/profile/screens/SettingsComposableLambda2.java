/*
 * Captures an action and a MutableState and exposes them as a two-argument function over a
 * Composer and an Integer. As in FeedbackConversationLambda3, the constructor's argument order
 * fixes the index. (action, state) gives 0 and routes to
 * FeedbackContactEditorKt.actionStateContent. (state, action) gives 1 and routes to
 * CurrentContextErasureSettingKt.actionStateContent.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.features.profile.screens.settings.CurrentContextErasureSettingKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Composable lambda over an action and a state; the constructor used selects the body.
 */
public final class SettingsComposableLambda2 implements Function2 {
   public final int index;
   public final Function0 action;
   public final MutableState state;

   public SettingsComposableLambda2(Function0 action, MutableState state) {
      this.index = 0;
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      int index = this.index;
      Composer composer = (Composer)p0;
      int changed = (Integer)p1;
      switch (index) {
         case 0:
            return FeedbackContactEditorKt.actionStateContent(action, state, composer, changed);
         default:
            return CurrentContextErasureSettingKt.actionStateContent(action, state, composer, changed);
      }
   }

   /**
    * Both helpers take the action first and the state second, so only the constructor's argument
    * order tells the two renderers apart.
    */
   public SettingsComposableLambda2(MutableState state, Function0 action) {
      this.index = 1;
      this.state = state;
      this.action = action;
   }
}
