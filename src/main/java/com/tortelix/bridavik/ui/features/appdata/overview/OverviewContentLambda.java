package com.tortelix.bridavik.ui.features.appdata.overview;

import app.dispatch2.a0_2;

import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyComponentsKt;

/**
 * Three-argument callback that unpacks receiver, composerArg and changedArg, then forwards them
 * with the stored content.
 */
public final class OverviewContentLambda implements fe.f_2 {
   public final int kind;
   public final fe.e_2 content;

   public OverviewContentLambda(int kind, fe.e_2 content) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      int currentKind = this.kind;
      a0_2 scope = (a0_2)receiver;
      x1.l_2 composer = (x1.l_2)composerArg;
      // changedArg must be a non-null Integer, or unboxing throws NullPointerException before any
      // branch runs.
      int changed = (Integer)changedArg;
      fe.e_2 body = this.content;
      switch(currentKind) {
      case 0:
         return NightReminderSettingsComponentsKt.cardSurfaceContent(body, scope, composer, changed);
      case 1:
      // Kind 1 and every unknown kind share the annual survey body.
      default:
         return ProfileAnnualSurveyComponentsKt.cardSurfaceBody(body, scope, composer, changed);
      }
   }
}
