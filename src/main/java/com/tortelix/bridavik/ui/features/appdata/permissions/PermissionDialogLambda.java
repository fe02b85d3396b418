/*
 * Captures the arguments of a composable that takes a modifier, an action callback and a boolean,
 * and replays them through a Function2 that receives a Composer and flags. The constructor used
 * fixes the target: the boolean-first one selects the MiuiPermissionGuideDialog function, and the
 * modifier-first one the app-usage card.
 */
package com.tortelix.bridavik.ui.features.appdata.permissions;

import com.tortelix.bridavik.ui.features.appdata.sections.AppUsageSectionKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class PermissionDialogLambda implements Function2 {
   /**
    * Callers do not pass this value; each constructor hard-codes it as 0 or 1.
    */
   public final int kind;
   public final Modifier modifier;
   public final kotlin.jvm.functions.Function0 action;
   public final boolean flag;
   public final int changed;
   public final int defaults;

   /**
    * This constructor sets selector 0, so invoke() calls recomposeMiuiPermissionGuideDialog.
    */
   public PermissionDialogLambda(boolean flag, kotlin.jvm.functions.Function0 action, Modifier modifier, int changed, int defaults) {
      this.kind = 0;
      this.flag = flag;
      this.action = action;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      // Both targets take the same argument order, so only the function name differs between
      // branches.
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int flags = (Integer)flagsArg;
         return MiuiPermissionGuideDialogKt.recomposeMiuiPermissionGuideDialog(this.modifier, this.action, this.flag, this.changed, this.defaults, composer, flags);
      }
      default: {
         Composer composer = (Composer)composerArg;
         int flags = (Integer)flagsArg;
         return AppUsageSectionKt.recomposeAppUsageCard(this.modifier, this.action, this.flag, this.changed, this.defaults, composer, flags);
      }
      }
   }

   /**
    * It has the same fields as the other constructor but a different parameter order. The order
    * alone decides the selector, so switching which constructor a caller uses changes what gets
    * rendered.
    */
   public PermissionDialogLambda(Modifier modifier, kotlin.jvm.functions.Function0 action, boolean flag, int changed, int defaults) {
      this.kind = 1;
      this.modifier = modifier;
      this.action = action;
      this.flag = flag;
      this.changed = changed;
      this.defaults = defaults;
   }
}
