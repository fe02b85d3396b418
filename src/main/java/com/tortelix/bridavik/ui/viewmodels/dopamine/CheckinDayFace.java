package com.tortelix.bridavik.ui.viewmodels.dopamine;

import enumsupport.EmptyComposerValue;

import enumentries.MutableStepList;

public enum CheckinDayFace {
   Smile,
   Cry,
   None;

   /**
    * Built once in declaration order, so adding or reordering constants changes it.
    */
   private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

   public static MutableStepList getEntries() {
      return $ENTRIES;
   }
}
