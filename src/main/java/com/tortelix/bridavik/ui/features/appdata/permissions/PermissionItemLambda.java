/*
 * Stores every argument of a permission row composable (title, description, checked state, action,
 * modifier and the changed and defaults bitmasks) and replays them as a Function2 over a Composer
 * and flags. The selector picks between the plain item and the toggle item, and both receive
 * identical arguments in identical order.
 */
package com.tortelix.bridavik.ui.features.appdata.permissions;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class PermissionItemLambda implements Function2 {
   public final int kind;
   public final String title;
   public final String description;
   public final boolean checked;
   public final kotlin.jvm.functions.Function0 action;
   public final Modifier modifier;
   /**
    * changed and defaults are captured once, and the flags given to invoke are passed as a
    * separate final argument that does not replace them.
    */
   public final int changed;
   public final int defaults;

   public PermissionItemLambda(String title, String description, boolean checked, kotlin.jvm.functions.Function0 action, Modifier modifier, int changed, int defaults, int kind) {
      this.kind = kind;
      this.title = title;
      this.description = description;
      this.checked = checked;
      this.action = action;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      // Only selector 0 chooses recomposePermissionItem; 1 and every other value choose
      // recomposePermissionToggleItem.
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int flags = (Integer)flagsArg;
         return PermissionItemsKt.recomposePermissionItem(this.title, this.description, this.checked, this.action, this.modifier, this.changed, this.defaults, composer, flags);
      }
      case 1:
      default: {
         Composer composer = (Composer)composerArg;
         int flags = (Integer)flagsArg;
         return PermissionItemsKt.recomposePermissionToggleItem(this.title, this.description, this.checked, this.action, this.modifier, this.changed, this.defaults, composer, flags);
      }
      }
   }
}
