/*
 * Turns eleven no-argument actions over one shared source value into a Function0. The constructor
 * captures the kind and the source. invoke passes the source to the helper that kind selects and
 * returns that helper's result.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery;

import com.tortelix.bridavik.ui.features.home.components.WheelTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;

import x1.v0_2;

public final class RecoveryLazyValueProvider implements kotlin.jvm.functions.Function0 {
   // Selects the action that invoke() forwards to.
   public final int kind;
   public final v0_2 source;
   /**
    * Unlike the other wrappers here, kind comes before the captured value in the parameter list.
    */
   public RecoveryLazyValueProvider(int kind, v0_2 source) {
      this.kind = kind;
      this.source = source;
   }
   @Override
   public final Object invoke() {
      // Kind 0 reaches the frozen episode retry counter, and 1 to 4 change the hour and minute in
      // the wheel time picker. Kind 5 reaches the feedback counter, and 6 to 9 the proactive plan
      // editor.
      switch (this.kind) {
         case 0: {
            return FrozenEpisodeActionContentKt.incrementRetryCounter(this.source);
         }
         case 1: {
            return WheelTimePickerDialogKt.incrementHour(this.source);
         }
         case 2: {
            return WheelTimePickerDialogKt.decrementHour(this.source);
         }
         case 3: {
            return WheelTimePickerDialogKt.incrementMinute(this.source);
         }
         case 4: {
            return WheelTimePickerDialogKt.decrementMinute(this.source);
         }
         case 5: {
            return FeedbackContactEditorKt.incrementCounter(this.source);
         }
         case 6: {
            return ProactivePlanEditorKt.shiftEarlierMinute(this.source);
         }
         case 7: {
            return ProactivePlanEditorKt.shiftLaterMinute(this.source);
         }
         case 8: {
            return ProactivePlanEditorKt.goToScheduleStep(this.source);
         }
         case 9: {
            return ProactivePlanEditorKt.goToActionStep(this.source);
         }
         default: {
            // Kind 10 and any value outside 0 to 9 go to the privacy step.
            return ProactivePlanEditorKt.goToPrivacyStep(this.source);
         }
      }
   }
}
