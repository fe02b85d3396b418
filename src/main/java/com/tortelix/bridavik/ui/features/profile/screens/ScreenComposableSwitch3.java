/*
 * Stateless three-argument function that sends its arguments to one of nine ComposableSingletons
 * content functions across four holders, chosen by index. Casts happen inside each branch rather
 * than before the switch. That lets index 5 take its first argument as a ColumnScope, while every
 * other index takes a RowScope.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * Shared three-argument composable lambda; {@code index} selects which body runs.
 */
public final class ScreenComposableSwitch3 implements Function3 {
   /**
    * 0–1 LocalRecoverySection content3–4, 2–4 MemberCenterScreen content1–3, 5
    * PermissionManagementScreen content1, 6–7 ProfileEditScreen content1–2, and every other value
    * ProfileEditScreen content3.
    */
   public final int index;

   public ScreenComposableSwitch3(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      switch (this.index) {
         case 0:
            return ComposableSingletons$LocalRecoverySectionKt.content3((RowScope)p0, (Composer)p1, ((Integer)p2).intValue());
         case 1:
            return ComposableSingletons$LocalRecoverySectionKt.content4((RowScope)p0, (Composer)p1, ((Integer)p2).intValue());
         case 2:
            return ComposableSingletons$MemberCenterScreenKt.content1((RowScope)p0, (Composer)p1, ((Integer)p2).intValue());
         case 3:
            return ComposableSingletons$MemberCenterScreenKt.content2((RowScope)p0, (Composer)p1, ((Integer)p2).intValue());
         case 4:
            return ComposableSingletons$MemberCenterScreenKt.content3((RowScope)p0, (Composer)p1, ((Integer)p2).intValue());
         case 5:
            // This is the only branch that casts to ColumnScope, so callers using index 5 must
            // supply a ColumnScope first argument.
            return ComposableSingletons$PermissionManagementScreenKt.content1((ColumnScope)p0, (Composer)p1, ((Integer)p2).intValue());
         case 6:
            return ComposableSingletons$ProfileEditScreenKt.content1((RowScope)p0, (Composer)p1, ((Integer)p2).intValue());
         case 7:
            return ComposableSingletons$ProfileEditScreenKt.content2((RowScope)p0, (Composer)p1, ((Integer)p2).intValue());
         default:
            return ComposableSingletons$ProfileEditScreenKt.content3((RowScope)p0, (Composer)p1, ((Integer)p2).intValue());
      }
   }
}
