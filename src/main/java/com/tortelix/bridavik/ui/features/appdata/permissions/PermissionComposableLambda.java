/*
 * Lets one class stand in for many stateless composable bodies. Each instance stores only an
 * integer selector, and invoke() uses it to pick a function on one of several singleton holder
 * classes. It casts the receiver to the scope type that function takes and passes the Composer and
 * boxed changed flags through. No other state is captured, so two instances with the same selector
 * behave identically.
 */
package com.tortelix.bridavik.ui.features.appdata.permissions;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.LazyItemScope;

import com.tortelix.bridavik.ui.features.appdata.sections.ComposableSingletons$AppUsageSectionKt;
import com.tortelix.bridavik.ui.features.auth.components.ComposableSingletons$CommonComponentsKt;
import com.tortelix.bridavik.ui.features.auth.components.ComposableSingletons$ContentItemRendererKt;
import com.tortelix.bridavik.ui.features.auth.screens.register.ComposableSingletons$RegisterChannelCodeFieldKt;
import com.tortelix.bridavik.ui.features.calendar.screens.ComposableSingletons$CheckinRecordDetailScreenKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;

import androidx.compose.runtime.Composer;

public final class PermissionComposableLambda implements Function3 {
   /**
    * This is the sole state, and it decides both the target and the receiver cast, so it must
    * match the scope the caller actually provides.
    */
   public final int kind;

   public PermissionComposableLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object receiver, Object composer, Object changed) {
      // Receiver casts differ by group: ColumnScope or RowScope for selectors 0 to 7, u_2 for 8 to
      // 26, Function2 for 27, and LazyItemScope from 28 on. Passing the wrong receiver type throws
      // ClassCastException when invoked, not at construction.
      switch(this.kind) {
      // Selectors 0 to 2 use the MiuiPermissionGuideDialog holder; 0 expects a ColumnScope, while
      // 1 and 2 expect a RowScope.
      case 0:
         return ComposableSingletons$MiuiPermissionGuideDialogKt.c((ColumnScope)receiver, (Composer)composer, (Integer)changed);
      case 1:
         return ComposableSingletons$MiuiPermissionGuideDialogKt.a((RowScope)receiver, (Composer)composer, (Integer)changed);
      case 2:
         return ComposableSingletons$MiuiPermissionGuideDialogKt.b((RowScope)receiver, (Composer)composer, (Integer)changed);
      // Selectors 3 and 4 use the PermissionWarnings holder, with a RowScope and a ColumnScope
      // receiver respectively.
      case 3:
         return ComposableSingletons$PermissionWarningsKt.a((RowScope)receiver, (Composer)composer, (Integer)changed);
      case 4:
         return ComposableSingletons$PermissionWarningsKt.c((ColumnScope)receiver, (Composer)composer, (Integer)changed);
      // Selectors 5 and 6 reach the AppUsageSection holder with a RowScope receiver, and 7 reaches
      // the CommonComponents holder with a ColumnScope.
      case 5:
         return ComposableSingletons$AppUsageSectionKt.a((RowScope)receiver, (Composer)composer, (Integer)changed);
      case 6:
         return ComposableSingletons$AppUsageSectionKt.b((RowScope)receiver, (Composer)composer, (Integer)changed);
      case 7:
         return ComposableSingletons$CommonComponentsKt.a((ColumnScope)receiver, (Composer)composer, (Integer)changed);
      // Selectors 8 to 26 all go to the ContentItemRenderer holder and share the u_2 receiver. The
      // called members are not in selector order, so adding a case means checking this table
      // rather than assuming a sequence.
      case 8:
         return ComposableSingletons$ContentItemRendererKt.p((u_2)receiver, (Composer)composer, (Integer)changed);
      case 9:
         return ComposableSingletons$ContentItemRendererKt.e((u_2)receiver, (Composer)composer, (Integer)changed);
      case 10:
         return ComposableSingletons$ContentItemRendererKt.n((u_2)receiver, (Composer)composer, (Integer)changed);
      case 11:
         return ComposableSingletons$ContentItemRendererKt.r((u_2)receiver, (Composer)composer, (Integer)changed);
      case 12:
         return ComposableSingletons$ContentItemRendererKt.o((u_2)receiver, (Composer)composer, (Integer)changed);
      case 13:
         return ComposableSingletons$ContentItemRendererKt.h((u_2)receiver, (Composer)composer, (Integer)changed);
      case 14:
         return ComposableSingletons$ContentItemRendererKt.k((u_2)receiver, (Composer)composer, (Integer)changed);
      case 15:
         return ComposableSingletons$ContentItemRendererKt.f((u_2)receiver, (Composer)composer, (Integer)changed);
      case 16:
         return ComposableSingletons$ContentItemRendererKt.m((u_2)receiver, (Composer)composer, (Integer)changed);
      case 17:
         return ComposableSingletons$ContentItemRendererKt.j((u_2)receiver, (Composer)composer, (Integer)changed);
      case 18:
         return ComposableSingletons$ContentItemRendererKt.l((u_2)receiver, (Composer)composer, (Integer)changed);
      case 19:
         return ComposableSingletons$ContentItemRendererKt.g((u_2)receiver, (Composer)composer, (Integer)changed);
      case 20:
         return ComposableSingletons$ContentItemRendererKt.i((u_2)receiver, (Composer)composer, (Integer)changed);
      case 21:
         return ComposableSingletons$ContentItemRendererKt.q((u_2)receiver, (Composer)composer, (Integer)changed);
      case 22:
         return ComposableSingletons$ContentItemRendererKt.a((u_2)receiver, (Composer)composer, (Integer)changed);
      case 23:
         return ComposableSingletons$ContentItemRendererKt.b((u_2)receiver, (Composer)composer, (Integer)changed);
      case 24:
         return ComposableSingletons$ContentItemRendererKt.d((u_2)receiver, (Composer)composer, (Integer)changed);
      case 25:
         return ComposableSingletons$ContentItemRendererKt.s((u_2)receiver, (Composer)composer, (Integer)changed);
      case 26:
         return ComposableSingletons$ContentItemRendererKt.c((u_2)receiver, (Composer)composer, (Integer)changed);
      // This is the only case whose receiver is a Function2 rather than a layout scope.
      case 27:
         return ComposableSingletons$RegisterChannelCodeFieldKt.a((Function2)receiver, (Composer)composer, (Integer)changed);
      // Selectors 28 and 29 both use the CheckinRecordDetailScreen holder with a LazyItemScope
      // receiver.
      case 28:
         return ComposableSingletons$CheckinRecordDetailScreenKt.b((LazyItemScope)receiver, (Composer)composer, (Integer)changed);
      // Any selector above 29 or below 0 also lands here, so a bad selector renders this body
      // instead of failing.
      case 29:
      default:
         return ComposableSingletons$CheckinRecordDetailScreenKt.c((LazyItemScope)receiver, (Composer)composer, (Integer)changed);
      }
   }
}
