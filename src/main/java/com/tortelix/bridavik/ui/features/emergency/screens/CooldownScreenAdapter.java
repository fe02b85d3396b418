/*
 * Holds three Kotlin callbacks and an int of flags. When invoked with a Composer and an Integer,
 * it forwards the callbacks, the flags, the Composer and the Integer, in that order, to one of two
 * functions: EmergencyCooldownScreenKt.EMPTY or RemindersAndProtectionScreenKt.firstWithTag.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.ui.features.profile.screens.reminder.RemindersAndProtectionScreenKt;

public final class CooldownScreenAdapter implements kotlin.jvm.functions.Function2 {
   public final kotlin.jvm.functions.Function0 thirdCallback;
   public final kotlin.jvm.functions.Function0 firstCallback;
   public final kotlin.jvm.functions.Function0 secondCallback;
   public final int variant;
   /**
    * Passed through unchanged as the fourth argument; this class never reads its bits.
    */
   public final int flags;

   public CooldownScreenAdapter(kotlin.jvm.functions.Function0 firstCallback, kotlin.jvm.functions.Function0 secondCallback, kotlin.jvm.functions.Function0 thirdCallback, int flags, int variant) {
      this.variant = variant;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.thirdCallback = thirdCallback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only variant 0 selects the cooldown screen. Every other value falls to the reminders and
      // protection function, which is in a separate profile package.
      switch(this.variant) {
      case 0:
         return EmergencyCooldownScreenKt.EMPTY(this.firstCallback, this.secondCallback, this.thirdCallback, this.flags, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      default:
         return RemindersAndProtectionScreenKt.firstWithTag(this.firstCallback, this.secondCallback, this.thirdCallback, this.flags, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }
   }
}
