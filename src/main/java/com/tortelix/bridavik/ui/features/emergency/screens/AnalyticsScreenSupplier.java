/*
 * Wraps a TypedAnalyticsRecorder and a Kotlin no-argument callback into a Function0 whose invoke
 * forwards both, in that order, to one of four help-resolution handlers picked by variant.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;

public final class AnalyticsScreenSupplier implements kotlin.jvm.functions.Function0 {
   public final TypedAnalyticsRecorder recorder;
   public final kotlin.jvm.functions.Function0 callback;
   public final int variant;

   public AnalyticsScreenSupplier(TypedAnalyticsRecorder recorder, kotlin.jvm.functions.Function0 callback, int variant) {
      this.variant = variant;
      this.recorder = recorder;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      Object object;
      // Variants 0, 1 and 2 each select a named handler; every other value, such as 3 or -1, falls
      // to the legacy onHelpResolved handler. The chosen handler's result is returned unchanged.
      switch(this.variant) {
      case 0:
         object = EmergencyHelpNextScreenKt.EmergencyHelpResolvedAction(this.recorder, this.callback);
         break;
      case 1:
         object = EmergencyTopActivitiesScreenKt.onCommunityHelpClicked(this.recorder, this.callback);
         break;
      case 2:
         object = EmergencyTopActivitiesScreenKt.onHelpResolvedClicked(this.recorder, this.callback);
         break;
      default:
         object = LegacyEmergencyHelpContentKt.onHelpResolved(this.recorder, this.callback);
      }

      return object;
   }
}
