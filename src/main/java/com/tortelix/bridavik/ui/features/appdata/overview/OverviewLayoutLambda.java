/*
 * Holds the arguments of one card-surface composable call (modifier, content, and the changed and
 * defaults bitmasks) so the call can be replayed as a Function2 taking a Composer and an int.
 * invoke() picks the target by selector. It forwards the stored values unchanged, together with
 * the Composer and flags supplied at call time.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressComponentsKt;

import androidx.compose.ui.Modifier;

public final class OverviewLayoutLambda implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final Modifier modifier;
   public final kotlin.jvm.functions.Function2 content;
   /**
    * changed and defaults are kept exactly as captured, and only the flags argument of invoke
    * varies between calls.
    */
   public final int changed;
   public final int defaults;

   public OverviewLayoutLambda(Modifier modifier, kotlin.jvm.functions.Function2 content, int changed, int defaults, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      // Selector 0 goes to the night-reminder card, 1 to the annual-survey card, and anything else
      // to the recovery-progress card. All three branches take the same argument order, so only
      // the target name differs.
      switch(this.kind) {
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int flags = (Integer)flagsArg;
         return NightReminderSettingsComponentsKt.cardSurfaceDefault(this.modifier, this.content, this.changed, this.defaults, composer, flags);
      }
      case 1: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int flags = (Integer)flagsArg;
         return ProfileAnnualSurveyComponentsKt.cardSurfaceEntry(this.modifier, this.content, this.changed, this.defaults, composer, flags);
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int flags = (Integer)flagsArg;
         return RecoveryProgressComponentsKt.recomposeRecoveryCardSurface(this.modifier, this.content, this.changed, this.defaults, composer, flags);
      }
      }
   }
}
