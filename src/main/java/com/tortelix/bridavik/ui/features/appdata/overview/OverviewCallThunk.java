/*
 * Packs one of five zero-argument callbacks into a single Function0. A constructor stores an
 * integer selector, an int argument and two untyped object slots. invoke() switches on the
 * selector and forwards those stored values to one top-level function, cast to the types that
 * function expects. All fields are final and set once, so an instance repeats the same call every
 * time it runs.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import ui.animation.f0_2;

import com.tortelix.bridavik.ui.features.auth.screens.AppIntroScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.QuizQuestionsScreenKt;
import com.tortelix.bridavik.ui.features.home.components.WheelPickerKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class OverviewCallThunk implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final int value;
   public final Object secondary;
   public final Object primary;

   /**
    * This constructor fixes the selector to 2, so invoke() passes value and both MutableState
    * slots to selectYearAndCloseMenu.
    */
   public OverviewCallThunk(int value, MutableState secondary, MutableState primary) {
      this.kind = 2;
      this.value = value;
      this.secondary = secondary;
      this.primary = primary;
   }

   @Override
   public final Object invoke() {
      // Any selector outside 0 to 3, including negatives, falls to the default branch, which casts
      // primary to Function1 and secondary to List. A mismatched object throws ClassCastException
      // only when invoked, not at construction.
      switch(this.kind) {
      case 0:
         return NightReminderSettingsComponentsKt.selectHourAndClose((kotlin.jvm.functions.Function1)this.primary, this.value, (MutableState)this.secondary);
      case 1:
         return AppIntroScreenKt.selectIntroIndex((kotlin.jvm.functions.Function1)this.primary, this.value, (kotlin.jvm.functions.Function0)this.secondary);
      case 2:
         return QuizQuestionsScreenKt.selectYearAndCloseMenu(this.value, (MutableState)this.secondary, (MutableState)this.primary);
      case 3:
         return WheelPickerKt.launchScrollToVirtualIndex((CoroutineScope)this.primary, (f0_2)this.secondary, this.value);
      default:
         return ProactivePlanEditorKt.toggleWeekdayInList((kotlin.jvm.functions.Function1)this.primary, (List)this.secondary, this.value);
      }
   }

   /**
    * primary is typed as Function1, which matches selectors 0, 1 and 4, whose targets take a
    * Function1.
    */
   public OverviewCallThunk(kotlin.jvm.functions.Function1 primary, int value, Object secondary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.value = value;
      this.secondary = secondary;
   }

   /**
    * This constructor is untyped, so the caller must pass objects whose runtime types match the
    * casts for the chosen selector; for example, selector 3 needs a CoroutineScope as primary.
    */
   public OverviewCallThunk(Object primary, Object secondary, int value, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.value = value;
   }
}
