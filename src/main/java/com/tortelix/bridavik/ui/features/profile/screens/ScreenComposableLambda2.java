/*
 * Stateless two-argument function whose index maps to one of eleven
 * ComposableSingletons$ProfileEditScreenKt content functions. Each one is called with the Composer
 * and Integer passed to invoke.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Shared two-argument composable lambda; {@code index} selects which body runs.
 */
public final class ScreenComposableLambda2 implements Function2 {
   /**
    * For index n from 0 to 9 it calls content(n+4); for example, index 3 calls content7. Any other
    * value, including 10 and negatives, calls content14.
    */
   public final int index;

   public ScreenComposableLambda2(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      int index = this.index;
      Composer composer = (Composer)p0;
      int changed = (Integer)p1;
      // No fields are captured, so one instance per index can be reused. A new body needs its own
      // case before default, because default takes every index past 9.
      switch (index) {
         case 0:
            return ComposableSingletons$ProfileEditScreenKt.content4(composer, changed);
         case 1:
            return ComposableSingletons$ProfileEditScreenKt.content5(composer, changed);
         case 2:
            return ComposableSingletons$ProfileEditScreenKt.content6(composer, changed);
         case 3:
            return ComposableSingletons$ProfileEditScreenKt.content7(composer, changed);
         case 4:
            return ComposableSingletons$ProfileEditScreenKt.content8(composer, changed);
         case 5:
            return ComposableSingletons$ProfileEditScreenKt.content9(composer, changed);
         case 6:
            return ComposableSingletons$ProfileEditScreenKt.content10(composer, changed);
         case 7:
            return ComposableSingletons$ProfileEditScreenKt.content11(composer, changed);
         case 8:
            return ComposableSingletons$ProfileEditScreenKt.content12(composer, changed);
         case 9:
            return ComposableSingletons$ProfileEditScreenKt.content13(composer, changed);
         default:
            return ComposableSingletons$ProfileEditScreenKt.content14(composer, changed);
      }
   }
}
