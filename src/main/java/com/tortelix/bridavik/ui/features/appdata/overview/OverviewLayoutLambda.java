package com.tortelix.bridavik.ui.features.appdata.overview;

import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressComponentsKt;

import j2.s_2;

/**
 * Holds the modifier, content and changed/defaults ints from construction, so the matching card
 * surface can be called again with the same inputs and only a fresh composer and flags.
 */
public final class OverviewLayoutLambda implements fe.e_2 {
   public final int kind;
   public final s_2 modifier;
   public final fe.e_2 content;
   public final int changed;
   public final int defaults;

   public OverviewLayoutLambda(s_2 modifier, fe.e_2 content, int changed, int defaults, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      // Every branch passes the captured changed and defaults unchanged, next to the flags
      // supplied to invoke. The captured pair is never altered here.
      switch(this.kind) {
      case 0: {
         x1.l_2 composer = (x1.l_2)composerArg;
         int flags = (Integer)flagsArg;
         return NightReminderSettingsComponentsKt.cardSurfaceDefault(this.modifier, this.content, this.changed, this.defaults, composer, flags);
      }
      case 1: {
         x1.l_2 composer = (x1.l_2)composerArg;
         int flags = (Integer)flagsArg;
         return ProfileAnnualSurveyComponentsKt.cardSurfaceEntry(this.modifier, this.content, this.changed, this.defaults, composer, flags);
      }
      // Any kind other than 0 or 1 goes to the recovery card.
      default: {
         x1.l_2 composer = (x1.l_2)composerArg;
         int flags = (Integer)flagsArg;
         return RecoveryProgressComponentsKt.recomposeRecoveryCardSurface(this.modifier, this.content, this.changed, this.defaults, composer, flags);
      }
      }
   }
}
