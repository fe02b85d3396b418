/*
 * Binds a Function1 and an int index so a no-argument click callback can later pass the index to
 * one of four handlers. The handlers are a navigation item click, a goal status selection, a mute
 * duration choice and a horizon selection, and kind decides which one runs.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.home.screens.HomeActivityGoalStatusSectionKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GoalStatusSupplier implements Function0 {
  // Selects which indexed callback this shared lambda class forwards to.
  public final int kind;
  public final Function1 first;
  public final int index;

  /**
   * The first int is the index and the second is kind, so swapping them picks a different handler.
   * Kind 3, and any value outside 0 to 2, goes to the default branch, horizonSelectAction.
   */
  public GoalStatusSupplier(int i, int i2, Function1 function1) {
    this.kind = i2;
    this.first = function1;
    this.index = i;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return CustomNavigationBarKt.invokeItemClick(this.first, this.index);
      case 1:
        return HomeActivityGoalStatusSectionKt.goalStatusSelectAction(this.first, this.index);
      case 2:
        return Im2GroupMembersScreenKt.invokeMuteDuration(this.first, this.index);
      default:
        return LongTermChangeScreenKt.horizonSelectAction(this.first, this.index);
    }
  }
}
