/*
 * Packages a card's title, subtitle, description, action callback and changed value into a
 * function that a composable host calls later with a Composer and a flags value. The captured
 * values are fixed at construction and passed on unchanged on each call. classId decides which
 * screen's card function receives them, so one class serves both the reminder and the widget
 * screens.
 */
package com.tortelix.bridavik.ui.features.profile.screens.reminder;

import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ReminderComposableLambda implements Function2 {
   // Selects which screen's card this shared lambda class forwards to
   public final int classId;
   public final String title;
   public final String subtitle;
   public final String description;
   public final kotlin.jvm.functions.Function0 onAction;
   public final int changed;

   public ReminderComposableLambda(String title, String subtitle, String description, kotlin.jvm.functions.Function0 onAction, int changed, int classId) {
      this.classId = classId;
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.onAction = onAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // Only id 0 reaches the reminder owner card. Any other id, for example 1 or -1, falls
      // through to the widget info card, so an unexpected id still renders a card and does not
      // throw.
      switch (this.classId) {
         case 0:
            return RemindersAndProtectionScreenKt.delegateReminderOwnerCard(this.title, this.subtitle, this.description, this.onAction, this.changed, (Composer)composer, (Integer)flags);
         default:
            return WidgetManagementScreenKt.delegateWidgetInfoCard(this.title, this.subtitle, this.description, this.onAction, this.changed, (Composer)composer, (Integer)flags);
      }
   }
}
