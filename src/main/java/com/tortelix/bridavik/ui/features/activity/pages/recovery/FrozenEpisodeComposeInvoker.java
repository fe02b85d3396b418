/*
 * Wraps two variants of the frozen episode action content as a two-argument function object. Both
 * take the same captured values in the same order, so the kind only decides which variant runs.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery;

import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import androidx.compose.runtime.Composer;

public final class FrozenEpisodeComposeInvoker implements kotlin.jvm.functions.Function2 {
   // Selects the composable that invoke() forwards to.
   public final int kind;
   public final kotlin.jvm.functions.Function0 firstAction;
   public final int index;
   public final String label;
   public final ActivityNavigationManager manager;
   public final NextDecisionExecutionSpec spec;
   /**
    * Declared after firstAction but passed third; both branches pass first, second, third in that
    * order.
    */
   public final kotlin.jvm.functions.Function0 thirdAction;
   public final kotlin.jvm.functions.Function0 secondAction;
   /**
    * Parameters follow the target argument order, except kind, which no target receives.
    */
   public FrozenEpisodeComposeInvoker(String label, NextDecisionExecutionSpec spec, ActivityNavigationManager manager, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, int index, int kind) {
      this.kind = kind;
      this.label = label;
      this.spec = spec;
      this.manager = manager;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.index = index;
   }
   @Override
   public final Object invoke(Object composer, Object changed) {
      // Kind 0 runs the variant whose name ends in Again; every other value runs the base one.
      switch (this.kind) {
         case 0: {
            return FrozenEpisodeActionContentKt.renderFrozenEpisodeActionContentAgain(this.label, this.spec, this.manager, this.firstAction, this.secondAction, this.thirdAction, this.index, (Composer)composer, (Integer)changed);
         }
         default: {
            return FrozenEpisodeActionContentKt.renderFrozenEpisodeActionContent(this.label, this.spec, this.manager, this.firstAction, this.secondAction, this.thirdAction, this.index, (Composer)composer, (Integer)changed);
         }
      }
   }
}
