/*
 * Wraps a checked-change callback for permission rows. It stores a boolean and an action, unboxes
 * the Boolean it receives, and hands all three to one of two handlers chosen by selector.
 */
package com.tortelix.bridavik.ui.features.appdata.permissions;

public final class PermissionToggleLambda implements kotlin.jvm.functions.Function1 {
   public final int kind;
   public final boolean flag;
   public final kotlin.jvm.functions.Function0 action;

   public PermissionToggleLambda(boolean flag, kotlin.jvm.functions.Function0 action, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.action = action;
   }

   @Override
   public final Object invoke(Object checkedArg) {
      int currentKind = this.kind;
      // The argument must be a non-null Boolean; null throws NullPointerException and another type
      // throws ClassCastException here.
      boolean checked = ((Boolean)checkedArg).booleanValue();
      boolean currentFlag = this.flag;
      kotlin.jvm.functions.Function0 currentAction = this.action;
      // Selector 0 uses the item handler, while 1 and any other value use the toggle handler.
      switch(currentKind) {
      case 0:
         return PermissionItemsKt.onPermissionItemCheckedChange(currentFlag, currentAction, checked);
      case 1:
      default:
         return PermissionItemsKt.onPermissionToggleCheckedChange(currentFlag, currentAction, checked);
      }
   }
}
