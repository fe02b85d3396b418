package com.tortelix.bridavik.ui.features.appdata.overview;

import ui.animation.f0_2;

import com.tortelix.bridavik.ui.features.auth.screens.AppIntroScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.QuizQuestionsScreenKt;
import com.tortelix.bridavik.ui.features.home.components.WheelPickerKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;

import java.util.List;

import qe.c0_2;

import x1.x0_2;

/**
 * Kind selects one of five targets. Value is always passed as an int, while primary and secondary
 * are cast per kind, so every construction must pair its kind with matching types.
 */
public final class OverviewCallThunk implements fe.a_2 {
   public final int kind;
   public final int value;
   public final Object secondary;
   public final Object primary;

   /**
    * Fixed to kind 2. The parameters arrive as value, secondary, primary, which is not field
    * order.
    */
   public OverviewCallThunk(int value, x0_2 secondary, x0_2 primary) {
      this.kind = 2;
      this.value = value;
      this.secondary = secondary;
      this.primary = primary;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return NightReminderSettingsComponentsKt.selectHourAndClose((fe.c_2)this.primary, this.value, (x0_2)this.secondary);
      case 1:
         return AppIntroScreenKt.selectIntroIndex((fe.c_2)this.primary, this.value, (fe.a_2)this.secondary);
      case 2:
         // Value goes first and secondary before primary here, unlike the other branches.
         return QuizQuestionsScreenKt.selectYearAndCloseMenu(this.value, (x0_2)this.secondary, (x0_2)this.primary);
      case 3:
         return WheelPickerKt.launchScrollToVirtualIndex((c0_2)this.primary, (f0_2)this.secondary, this.value);
      // Any kind above 3, or a negative one, lands here.
      default:
         return ProactivePlanEditorKt.toggleWeekdayInList((fe.c_2)this.primary, (List)this.secondary, this.value);
      }
   }

   /**
    * Kind comes last in both general constructors, and this one narrows primary to fe.c_2.
    */
   public OverviewCallThunk(fe.c_2 primary, int value, Object secondary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.value = value;
      this.secondary = secondary;
   }

   public OverviewCallThunk(Object primary, Object secondary, int value, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.value = value;
   }
}
