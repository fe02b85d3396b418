package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.ui.features.profile.screens.reminder.RemindersAndProtectionScreenKt;

/**
 * One argument shape serves both a cooldown screen and a reminders screen. Both targets must
 * therefore keep the signature of three callbacks plus flags, composer and changed.
 */
public final class CooldownScreenAdapter implements fe.e_2 {
   public final fe.a_2 thirdCallback;
   public final fe.a_2 firstCallback;
   public final fe.a_2 secondCallback;
   public final int variant;
   public final int flags;

   public CooldownScreenAdapter(fe.a_2 firstCallback, fe.a_2 secondCallback, fe.a_2 thirdCallback, int flags, int variant) {
      this.variant = variant;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.thirdCallback = thirdCallback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // 0 calls EmergencyCooldownScreenKt.EMPTY. Any other value reaches
      // RemindersAndProtectionScreenKt.firstWithTag in the profile package.
      switch(this.variant) {
      case 0:
         return EmergencyCooldownScreenKt.EMPTY(this.firstCallback, this.secondCallback, this.thirdCallback, this.flags, (x1.l_2)composer, (Integer)changed);
      default:
         return RemindersAndProtectionScreenKt.firstWithTag(this.firstCallback, this.secondCallback, this.thirdCallback, this.flags, (x1.l_2)composer, (Integer)changed);
      }
   }
}
