package com.tortelix.bridavik.ui.features.profile.screens.settings;

import app.dispatch2.a0_2;
import app.dispatch2.o1;

import com.tortelix.bridavik.ui.viewmodels.profile.CurrentContextErasureUiState;

import fe.f_2;

import x1.l_2;

public final class CurrentContextErasureLambda implements f_2 {
   // Selects which composable this shared lambda class forwards to
   public final int classId;
   public final CurrentContextErasureUiState uiState;
   public final fe.a_2 callback;

   public CurrentContextErasureLambda(CurrentContextErasureUiState uiState, fe.a_2 callback, int classId) {
      this.classId = classId;
      this.uiState = uiState;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object flags) {
      // The two branches expect different scope types, a0_2 for 0 and o1 otherwise. The classId
      // and the scope the caller supplies must agree, or the cast throws ClassCastException.
      switch (this.classId) {
         case 0:
            return PersonalizationSettingsScreenKt.settingSectionContent(this.uiState, this.callback, (a0_2)scope, (l_2)composer, (Integer)flags);
         default:
            return PersonalizationSettingsScreenKt.scaffoldBodyContent(this.uiState, this.callback, (o1)scope, (l_2)composer, (Integer)flags);
      }
   }
}
