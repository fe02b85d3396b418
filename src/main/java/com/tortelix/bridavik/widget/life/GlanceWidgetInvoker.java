/*
 * Runs one of two composable card bodies, chosen by the stored id. Each receives the saved label
 * id and text, plus the Composer and int passed in by the caller.
 */
package com.tortelix.bridavik.widget.life;

import com.tortelix.bridavik.widget.streak.StreakGlanceWidget;

import kotlin.jvm.functions.Function2;

import runtime3.Composer;

public final class GlanceWidgetInvoker implements Function2 {
  public final int $id;

  public final Integer labelId;

  public final String labelText;

  public GlanceWidgetInvoker(Integer labelId, String labelText, int i) {
    this.$id = i;
    this.labelId = labelId;
    this.labelText = labelText;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (this.$id) {
      // p2 is unboxed to int, so a null or non-Integer second argument throws.
      case 0: return LifeCountdownGlanceWidget.LifeCountdownCard$lambda$0(this.labelId, this.labelText, (Composer) p1, ((Integer) p2).intValue());
      // Every id other than 0 selects the streak card.
      default: return StreakGlanceWidget.StreakCountdownCard_IV5Raw0$lambda$0(this.labelId, this.labelText, (Composer) p1, ((Integer) p2).intValue());
    }
  }
}
