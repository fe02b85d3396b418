/*
 * Routes to thirty targets behind one three-argument function object: twenty-nine composable
 * lambdas and one callback. The only state is the kind, so two instances with the same kind behave
 * identically. invoke casts its first argument to the scope the chosen lambda expects, mostly
 * RowScope, and the other two to Composer and Integer. It then returns the lambda's result. If the
 * caller's scope does not match the kind, the cast fails with ClassCastException.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import android.graphics.drawable.Drawable;

import com.tortelix.bridavik.ui.features.activity.pages.success_story.ComposableSingletons$SuccessStoryCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.success_story.ComposableSingletons$SuccessStoryPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ComposableSingletons$ActivityOverviewCommonComponentsKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ComposableSingletons$ActivityOverviewCompletedSectionKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ComposableSingletons$ActivityOverviewUserServiceTestSectionKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.ComposableSingletons$AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.ComposableSingletons$AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.ComposableSingletons$NightReminderSettingsComponentsKt;

import androidx.compose.runtime.Composer;

/**
 * Implements Function3 because the targets take a layout scope as well as the composer and change
 * flags.
 */
public final class RecoveryComposableSingletonInvoker implements kotlin.jvm.functions.Function3 {
   // Selects the lambda that invoke() forwards to.
   public final int kind;
   /**
    * Captures only the kind, because every target gets everything it needs from the invoke
    * arguments.
    */
   public RecoveryComposableSingletonInvoker(int kind) {
      this.kind = kind;
   }
   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      // Kinds 0 to 6 go to period action screen lambdas and 7 to 13 to relapse recovery action
      // screen lambdas, all with a RowScope.
      switch (this.kind) {
         case 0: {
            // For example, kind 0 hands the row scope, composer and flags unchanged to the first
            // period action lambda.
            return ComposableSingletons$PeriodActionScreenKt.lambdaButton1023783027((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 1: {
            return ComposableSingletons$PeriodActionScreenKt.lambdaButton1010006741((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 2: {
            return ComposableSingletons$PeriodActionScreenKt.lambdaButton709486037((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 3: {
            return ComposableSingletons$PeriodActionScreenKt.lambdaButton1203178781((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 4: {
            return ComposableSingletons$PeriodActionScreenKt.lambdaButton1249850241((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 5: {
            return ComposableSingletons$PeriodActionScreenKt.lambdaButton35371909((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 6: {
            return ComposableSingletons$PeriodActionScreenKt.lambdaButton819140544((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 7: {
            return ComposableSingletons$RelapseRecoveryActionScreenKt.lambdaButton1940721453((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 8: {
            return ComposableSingletons$RelapseRecoveryActionScreenKt.lambdaButton1083829145((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 9: {
            return ComposableSingletons$RelapseRecoveryActionScreenKt.lambdaButton1834834030((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 10: {
            return ComposableSingletons$RelapseRecoveryActionScreenKt.lambdaButton795934859((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 11: {
            return ComposableSingletons$RelapseRecoveryActionScreenKt.lambdaButton68348285((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 12: {
            return ComposableSingletons$RelapseRecoveryActionScreenKt.lambdaButton1739949499((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 13: {
            return ComposableSingletons$RelapseRecoveryActionScreenKt.lambdaButton1496784764((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 14: {
            // Kinds 14 to 16 reach the success story screens, still with a RowScope.
            return ComposableSingletons$SuccessStoryCompleteScreenKt.completeButtonContent((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 15: {
            return ComposableSingletons$SuccessStoryPlayerScreenKt.primaryButtonContent((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 16: {
            return ComposableSingletons$SuccessStoryPlayerScreenKt.secondaryButtonContent((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 17: {
            // Kinds 17 and 18 cast to ColumnScope instead, so passing a RowScope here throws
            // ClassCastException.
            return ComposableSingletons$ActivityOverviewCommonComponentsKt.renderComingSoonContent((ColumnScope)scope, (Composer)composer, (Integer)changed);
         }
         case 18: {
            return ComposableSingletons$ActivityOverviewCompletedSectionKt.renderCompletedSectionContent((ColumnScope)scope, (Composer)composer, (Integer)changed);
         }
         case 19: {
            // Kinds 19 and 20 go back to RowScope, for the two labels of the user service test
            // section.
            return ComposableSingletons$ActivityOverviewUserServiceTestSectionKt.renderNegativeButtonLabel((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 20: {
            return ComposableSingletons$ActivityOverviewUserServiceTestSectionKt.renderPositiveButtonLabel((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 21: {
            // Kind 21 gives the arguments a different meaning: they are cast to String, String and
            // Drawable and passed to an app icon selection callback. A caller using this kind must
            // supply those types, not a scope and composer.
            return AppDataScreenKt.ignoreAppIconSelection((String)scope, (String)composer, (Drawable)changed);
         }
         case 22: {
            // Kind 22 casts the first argument to androidx.compose.foundation.lazy.a_2, not to a
            // row or column scope.
            return ComposableSingletons$AppDataScreenKt.appUsageRankingSection((androidx.compose.foundation.lazy.a_2)scope, (Composer)composer, (Integer)changed);
         }
         case 23: {
            // Kinds 23 to 26 reach the app usage report components, and 27 and 28 the night
            // reminder settings components.
            return ComposableSingletons$AppUsageReportComponentsKt.settingsLocationHint((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 24: {
            return ComposableSingletons$AppUsageReportComponentsKt.notNowButton((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 25: {
            return ComposableSingletons$AppUsageReportComponentsKt.enableUsageAccessButton((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 26: {
            return ComposableSingletons$AppUsageReportComponentsKt.weeklyReportButton((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 27: {
            return ComposableSingletons$NightReminderSettingsComponentsKt.enableAccessibilityButton((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         case 28: {
            return ComposableSingletons$NightReminderSettingsComponentsKt.doneButton((RowScope)scope, (Composer)composer, (Integer)changed);
         }
         default: {
            // Kind 29 and every value outside 0 to 28, such as 30 or -1, reach the reload lambda.
            return ComposableSingletons$NightReminderSettingsComponentsKt.reloadButton((RowScope)scope, (Composer)composer, (Integer)changed);
         }
      }
   }
}
