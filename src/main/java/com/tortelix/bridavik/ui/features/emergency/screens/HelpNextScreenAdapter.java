package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.ui.features.home.screens.BlockerGuideScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeStatusSectionKt;

import j2.s_2;

/**
 * One class serves the help-next screen, two blocker guide functions and the home status section.
 * All four take three callbacks, a session state, and a row and column index.
 */
public final class HelpNextScreenAdapter implements fe.e_2 {
   public final int variant;
   public final fe.a_2 firstCallback;
   public final fe.a_2 thirdCallback;
   public final fe.a_2 secondCallback;
   public final int rowIndex;
   public final s_2 sessionState;
   public final int columnIndex;

   /**
    * Constructor order differs from field order. Every target receives the callbacks,
    * sessionState, rowIndex and columnIndex in constructor order, so swapping the two ints goes
    * unnoticed by the compiler.
    */
   public HelpNextScreenAdapter(fe.a_2 firstCallback, fe.a_2 secondCallback, fe.a_2 thirdCallback, s_2 sessionState, int rowIndex, int columnIndex, int variant) {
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
      // Values outside 0 to 2, negative included, fall through to the home status section.
      switch(this.variant) {
      case 0:
         object = EmergencyHelpNextScreenKt.EmergencyHelpNextContent(this.firstCallback, this.secondCallback, this.thirdCallback, this.sessionState, this.rowIndex, this.columnIndex, (x1.l_2)composer, (Integer)changed);
         break;
      case 1:
         object = BlockerGuideScreenKt.composeBlockerGuideContent(this.firstCallback, this.secondCallback, this.thirdCallback, this.sessionState, this.rowIndex, this.columnIndex, (x1.l_2)composer, (Integer)changed);
         break;
      case 2:
         object = BlockerGuideScreenKt.composeBlockerGuideScreen(this.firstCallback, this.secondCallback, this.thirdCallback, this.sessionState, this.rowIndex, this.columnIndex, (x1.l_2)composer, (Integer)changed);
         break;
      default:
         object = HomeStatusSectionKt.composeHomeStatusSection(this.firstCallback, this.secondCallback, this.thirdCallback, this.sessionState, this.rowIndex, this.columnIndex, (x1.l_2)composer, (Integer)changed);
      }

      return object;
   }
}
