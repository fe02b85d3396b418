/*
 * Wraps one of two check-in record actions as a no-argument Kotlin Function0, capturing a
 * CheckinRecordDetailViewModel and a Compose state holder. invoke() passes both captured objects
 * to the action that the variant selects and returns its result.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class CheckinRecordNavigationProvider implements kotlin.jvm.functions.Function0 {
   public final CheckinRecordDetailViewModel checkinRecordDetailViewModel;

   public final State state;

   // Selects which action invoke() delegates to
   public final int variant;

   /**
    * The MutableState is stored under the wider State type, and the delegates receive that
    * State-typed reference.
    */
   public CheckinRecordNavigationProvider(CheckinRecordDetailViewModel checkinRecordDetailViewModel, MutableState state, int variant) {
      this.variant = variant;
      this.checkinRecordDetailViewModel = checkinRecordDetailViewModel;
      this.state = state;
   }

   public Object invoke() {
      switch(this.variant) {
      case 0:
         return CalendarNavigationModuleKt.checkinRecordAction0(this.checkinRecordDetailViewModel, this.state);
      default:
         return CalendarNavigationModuleKt.checkinRecordAction1(this.checkinRecordDetailViewModel, this.state);
      }
   }
}
