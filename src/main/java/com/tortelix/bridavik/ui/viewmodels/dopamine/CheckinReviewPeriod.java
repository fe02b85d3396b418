package com.tortelix.bridavik.ui.viewmodels.dopamine;

import enumsupport.EmptyComposerValue;

import enumentries.MutableStepList;

public enum CheckinReviewPeriod {
   Week,
   Month;

   /**
    * Built once in declaration order, with Week first and then Month.
    */
   private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

   public static MutableStepList getEntries() {
      return $ENTRIES;
   }
}
