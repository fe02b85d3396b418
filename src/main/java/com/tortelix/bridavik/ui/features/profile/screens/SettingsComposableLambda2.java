package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.features.profile.screens.settings.CurrentContextErasureSettingKt;

import fe.a_2;
import fe.e_2;
import x1.l_2;
import x1.x0_2;

/**
 * Composable lambda over an action and a state; the constructor used selects the body.
 */
public final class SettingsComposableLambda2 implements e_2 {
   /**
    * Set only by which constructor runs, never passed in.
    */
   public final int index;
   public final a_2 action;
   public final x0_2 state;

   /**
    * Putting action first selects index 0, the contact editor body. Swapping the argument order at
    * a call site selects the other body.
    */
   public SettingsComposableLambda2(a_2 action, x0_2 state) {
      this.index = 0;
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      int index = this.index;
      l_2 composer = (l_2)p0;
      int changed = (Integer)p1;
      switch (index) {
         case 0:
            return FeedbackContactEditorKt.actionStateContent(action, state, composer, changed);
         default:
            return CurrentContextErasureSettingKt.actionStateContent(action, state, composer, changed);
      }
   }

   /**
    * Putting state first selects index 1, the erasure setting body. Both bodies still receive
    * action before state.
    */
   public SettingsComposableLambda2(x0_2 state, a_2 action) {
      this.index = 1;
      this.state = state;
      this.action = action;
   }
}
