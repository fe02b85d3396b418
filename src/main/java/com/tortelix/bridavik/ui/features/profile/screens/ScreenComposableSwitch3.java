package com.tortelix.bridavik.ui.features.profile.screens;

import app.dispatch2.a0_2;
import app.dispatch2.w1_2;

import fe.f_2;
import x1.l_2;

/**
 * Shared three-argument composable lambda; {@code index} selects which body runs.
 */
public final class ScreenComposableSwitch3 implements f_2 {
   /**
    * Values 0 to 7 select a case, and any other value falls to the default.
    */
   public final int index;

   public ScreenComposableSwitch3(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      // Casts sit inside each case, so only the selected branch's types are checked. Index 5 needs
      // p0 to be an a0_2, and every other index needs a w1_2.
      switch (this.index) {
         case 0:
            // A null p2 throws NullPointerException on intValue().
            return ComposableSingletons$LocalRecoverySectionKt.content3((w1_2)p0, (l_2)p1, ((Integer)p2).intValue());
         case 1:
            return ComposableSingletons$LocalRecoverySectionKt.content4((w1_2)p0, (l_2)p1, ((Integer)p2).intValue());
         case 2:
            return ComposableSingletons$MemberCenterScreenKt.content1((w1_2)p0, (l_2)p1, ((Integer)p2).intValue());
         case 3:
            return ComposableSingletons$MemberCenterScreenKt.content2((w1_2)p0, (l_2)p1, ((Integer)p2).intValue());
         case 4:
            return ComposableSingletons$MemberCenterScreenKt.content3((w1_2)p0, (l_2)p1, ((Integer)p2).intValue());
         case 5:
            return ComposableSingletons$PermissionManagementScreenKt.content1((a0_2)p0, (l_2)p1, ((Integer)p2).intValue());
         case 6:
            return ComposableSingletons$ProfileEditScreenKt.content1((w1_2)p0, (l_2)p1, ((Integer)p2).intValue());
         case 7:
            return ComposableSingletons$ProfileEditScreenKt.content2((w1_2)p0, (l_2)p1, ((Integer)p2).intValue());
         default:
            return ComposableSingletons$ProfileEditScreenKt.content3((w1_2)p0, (l_2)p1, ((Integer)p2).intValue());
      }
   }
}
