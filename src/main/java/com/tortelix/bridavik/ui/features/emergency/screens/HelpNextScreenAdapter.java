/*
 * Captures three Kotlin callbacks, a Modifier and two ints, then forwards them with the received
 * Composer and Integer to one of four functions in the emergency and home features. All four
 * targets share one parameter order: the callbacks, then the Modifier, the two ints, the Composer
 * and the Integer. That shared order is what lets a single adapter cover them. Fields are final
 * and set once in the constructor.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.ui.features.home.screens.BlockerGuideScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeStatusSectionKt;

import androidx.compose.ui.Modifier;

public final class HelpNextScreenAdapter implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final kotlin.jvm.functions.Function0 firstCallback;
   public final kotlin.jvm.functions.Function0 thirdCallback;
   public final kotlin.jvm.functions.Function0 secondCallback;
   public final int rowIndex;
   /**
    * Holds a Compose Modifier, passed as the fourth argument to every target.
    */
   public final Modifier sessionState;
   public final int columnIndex;

   public HelpNextScreenAdapter(kotlin.jvm.functions.Function0 firstCallback, kotlin.jvm.functions.Function0 secondCallback, kotlin.jvm.functions.Function0 thirdCallback, Modifier sessionState, int rowIndex, int columnIndex, int variant) {
      this.variant = variant;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.thirdCallback = thirdCallback;
      this.sessionState = sessionState;
      this.rowIndex = rowIndex;
      this.columnIndex = columnIndex;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object object;
      // Variant 0 is the emergency help-next content, 1 and 2 are the blocker guide content and
      // screen, and any other value is the home status section.
      switch(this.variant) {
      case 0:
         object = EmergencyHelpNextScreenKt.EmergencyHelpNextContent(this.firstCallback, this.secondCallback, this.thirdCallback, this.sessionState, this.rowIndex, this.columnIndex, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 1:
         object = BlockerGuideScreenKt.composeBlockerGuideContent(this.firstCallback, this.secondCallback, this.thirdCallback, this.sessionState, this.rowIndex, this.columnIndex, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 2:
         object = BlockerGuideScreenKt.composeBlockerGuideScreen(this.firstCallback, this.secondCallback, this.thirdCallback, this.sessionState, this.rowIndex, this.columnIndex, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      default:
         object = HomeStatusSectionKt.composeHomeStatusSection(this.firstCallback, this.secondCallback, this.thirdCallback, this.sessionState, this.rowIndex, this.columnIndex, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }

      return object;
   }
}
