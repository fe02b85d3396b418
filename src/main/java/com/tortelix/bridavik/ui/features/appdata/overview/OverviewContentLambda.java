/*
 * Adapts a stored composable content lambda into a column-scoped Function3, and a selector chooses
 * which card-surface content function renders it.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyComponentsKt;

public final class OverviewContentLambda implements kotlin.jvm.functions.Function3 {
   public final int kind;
   public final kotlin.jvm.functions.Function2 content;

   public OverviewContentLambda(int kind, kotlin.jvm.functions.Function2 content) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      int currentKind = this.kind;
      ColumnScope scope = (ColumnScope)receiver;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Compose passes the changed flags boxed, so a null here would throw NullPointerException on
      // unboxing.
      int changed = (Integer)changedArg;
      kotlin.jvm.functions.Function2 body = this.content;
      // Only selector 0 picks the night-reminder version; 1 and any other value use the
      // annual-survey one.
      switch(currentKind) {
      case 0:
         return NightReminderSettingsComponentsKt.cardSurfaceContent(body, scope, composer, changed);
      case 1:
      default:
         return ProfileAnnualSurveyComponentsKt.cardSurfaceBody(body, scope, composer, changed);
      }
   }
}
