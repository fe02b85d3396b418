/*
 * Captures four Kotlin callbacks, an ActivityNavigationManager, a Modifier and two ints. On each
 * call with a Composer and an Integer, it forwards all of them to either the emergency activities
 * screen or the emergency top activities screen. Both targets take the same ten arguments in the
 * same order, so one adapter serves both by switching on variant alone. No field changes after
 * construction, so every call passes the same captured values.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import androidx.compose.ui.Modifier;

public final class EmergencyActivitiesLambdaAdapter implements kotlin.jvm.functions.Function2 {
   /**
    * Holds a Compose Modifier, passed as the sixth argument to both targets.
    */
   public final Modifier sessionState;
   public final ActivityNavigationManager navigationManager;
   public final kotlin.jvm.functions.Function0 thirdSource;
   public final kotlin.jvm.functions.Function0 firstSource;
   public final kotlin.jvm.functions.Function0 secondSource;
   public final kotlin.jvm.functions.Function0 fourthSource;
   public final int variant;
   /**
    * rowIndex and columnIndex are passed as the seventh and eighth arguments; this class does not
    * read or check them.
    */
   public final int rowIndex;
   public final int columnIndex;

   public EmergencyActivitiesLambdaAdapter(kotlin.jvm.functions.Function0 firstSource, kotlin.jvm.functions.Function0 secondSource, kotlin.jvm.functions.Function0 thirdSource, kotlin.jvm.functions.Function0 fourthSource, ActivityNavigationManager navigationManager, Modifier sessionState, int rowIndex, int columnIndex, int variant) {
      this.variant = variant;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
      this.thirdSource = thirdSource;
      this.fourthSource = fourthSource;
      this.navigationManager = navigationManager;
      this.sessionState = sessionState;
      this.rowIndex = rowIndex;
      this.columnIndex = columnIndex;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object object;
      // Variant 0 selects invokeScreen; all other values select
      // updateEmergencyTopActivitiesScreen.
      switch(this.variant) {
      case 0:
         object = EmergencyActivitiesScreenKt.invokeScreen(this.firstSource, this.secondSource, this.thirdSource, this.fourthSource, this.navigationManager, this.sessionState, this.rowIndex, this.columnIndex, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      default:
         object = EmergencyTopActivitiesScreenKt.updateEmergencyTopActivitiesScreen(this.firstSource, this.secondSource, this.thirdSource, this.fourthSource, this.navigationManager, this.sessionState, this.rowIndex, this.columnIndex, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }

      return object;
   }
}
