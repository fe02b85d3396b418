/*
 * Exposes five three-argument navigation actions through Function3, and each receives the captured
 * NavHostController first. The variant chooses the action and also fixes how invoke() casts its
 * arguments: (String, String, Drawable) for 0, (String, String, List) for 1 and 3, (Long, Long,
 * Integer) for 2, and three Strings otherwise.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import android.graphics.drawable.Drawable;

import java.util.List;

import androidx.navigation.NavHostController;

public final class TypedNavigationInvoker implements kotlin.jvm.functions.Function3 {
   public final NavHostController navController;

   // Selects which action invoke() delegates to
   public final int variant;

   public TypedNavigationInvoker(NavHostController navController, int variant) {
      this.variant = variant;
      this.navController = navController;
   }

   /**
    * Non-null arguments that do not match the chosen variant's cast types throw
    * ClassCastException; for example, variant 2 rejects a String as its first argument.
    */
   public Object invoke(Object first, Object second, Object third) {
      switch(this.variant) {
      case 0:
         return CoreNavigationModule.coreActionWithDrawable(this.navController, (String)first, (String)second, (Drawable)third);
      case 1:
         return CoreNavigationModule.coreActionWithList(this.navController, (String)first, (String)second, (List)third);
      case 2:
         return ForumNavigationModule.forumActionWithIds(this.navController, (Long)first, (Long)second, (Integer)third);
      case 3:
         return HomeNavigationModule.homeActionWithList(this.navController, (String)first, (String)second, (List)third);
      default:
         return Im2ConversationNavigationModule.conversationAction(this.navController, (String)first, (String)second, (String)third);
      }
   }
}
