/*
 * Wraps five composables that take a flag, two no-argument callbacks and an index, as a
 * two-argument function object. invoke casts its arguments to Composer and Integer and adds them
 * after the four captured values, in the same order for every target.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery;

import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationMessagesKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressScreenKt;

import androidx.compose.runtime.Composer;

public final class RecoveryProgressComposeInvoker implements kotlin.jvm.functions.Function2 {
   // Selects the composable that invoke() forwards to.
   public final int kind;
   public final int index;
   public final kotlin.jvm.functions.Function0 leading;
   /**
    * Passed as the first argument of every target; invoke never reads it.
    */
   public final boolean someBoolean;
   /**
    * Always passed right after leading, so swapping the two at construction swaps them in every
    * target.
    */
   public final kotlin.jvm.functions.Function0 trailing;
   public RecoveryProgressComposeInvoker(boolean someBoolean, kotlin.jvm.functions.Function0 leading, kotlin.jvm.functions.Function0 trailing, int index, int kind) {
      this.kind = kind;
      this.someBoolean = someBoolean;
      this.leading = leading;
      this.trailing = trailing;
      this.index = index;
   }
   @Override
   public final Object invoke(Object composer, Object changed) {
      // Kind 0 reaches the period action screen, 1 the check-in record detail, 2 the conversation
      // message menu and 3 the personal insight denial dialog.
      switch (this.kind) {
         case 0: {
            return PeriodActionScreenKt.invokeFeltWorseContent(this.someBoolean, this.leading, this.trailing, this.index, (Composer)composer, (Integer)changed);
         }
         case 1: {
            return CheckinRecordDetailScreenKt.showEditAction(this.someBoolean, this.leading, this.trailing, this.index, (Composer)composer, (Integer)changed);
         }
         case 2: {
            return Im2ConversationMessagesKt.recomposeMessageActionMenu(this.someBoolean, this.leading, this.trailing, this.index, (Composer)composer, (Integer)changed);
         }
         case 3: {
            return RecoveryProgressScreenKt.renderPersonalInsightDenialDialog(this.someBoolean, this.leading, this.trailing, this.index, (Composer)composer, (Integer)changed);
         }
         default: {
            // Kind 4 and every value outside 0 to 3 land on the restart variant of that same
            // dialog.
            return RecoveryProgressScreenKt.restartPersonalInsightDenialDialog(this.someBoolean, this.leading, this.trailing, this.index, (Composer)composer, (Integer)changed);
         }
      }
   }
}
