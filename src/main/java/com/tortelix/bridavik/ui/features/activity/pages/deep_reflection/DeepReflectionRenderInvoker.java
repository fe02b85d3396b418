package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.features.echarts.screens.EchartsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetCustomEditScreenKt;

import x1.g2_2;

/**
 * Holds nothing but content, so kind alone decides which of ten renderers receives it.
 */
public final class DeepReflectionRenderInvoker implements fe.e_2 {
   // Selects the composable that invoke() forwards to.
   public final int kind;
   public final g2_2 content;
   public DeepReflectionRenderInvoker(g2_2 content, int kind) {
      this.kind = kind;
      this.content = content;
   }
   @Override
   public final Object invoke(Object composer, Object changed) {
      // 0 is the deep reflection snapshot, 1 to 7 are chart renderers and 8 is the settings
      // content. 9 and every other value fall to the widget edit content.
      switch (this.kind) {
         case 0: {
            return Deep_reflectionScreenKt.renderDeepReflectionSnapshot(this.content, (x1.l_2)composer, (Integer)changed);
         }
         case 1: {
            return EchartsScreenKt.renderLineChart(this.content, (x1.l_2)composer, (Integer)changed);
         }
         case 2: {
            return EchartsScreenKt.renderBarChart(this.content, (x1.l_2)composer, (Integer)changed);
         }
         case 3: {
            return EchartsScreenKt.renderPieChart(this.content, (x1.l_2)composer, (Integer)changed);
         }
         case 4: {
            return EchartsScreenKt.renderScatterChart(this.content, (x1.l_2)composer, (Integer)changed);
         }
         case 5: {
            return EchartsScreenKt.renderRadarChart(this.content, (x1.l_2)composer, (Integer)changed);
         }
         case 6: {
            return EchartsScreenKt.renderGaugeChart(this.content, (x1.l_2)composer, (Integer)changed);
         }
         case 7: {
            return EchartsScreenKt.renderCandlestickChart(this.content, (x1.l_2)composer, (Integer)changed);
         }
         case 8: {
            return SettingsScreenKt.renderSettingsContent(this.content, (x1.l_2)composer, (Integer)changed);
         }
         default: {
            return WidgetCustomEditScreenKt.renderWidgetEditContent(this.content, (x1.l_2)composer, (Integer)changed);
         }
      }
   }
}
