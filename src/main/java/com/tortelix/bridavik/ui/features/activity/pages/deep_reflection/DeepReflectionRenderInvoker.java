/*
 * Wraps ten composables that each take only a Compose State, as a two-argument function object.
 * The constructor captures the State and a kind. invoke casts its arguments to Composer and
 * Integer and forwards them with the State to the target that kind selects.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.features.echarts.screens.EchartsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetCustomEditScreenKt;

import androidx.compose.runtime.State;

public final class DeepReflectionRenderInvoker implements kotlin.jvm.functions.Function2 {
   // Selects the composable that invoke() forwards to.
   public final int kind;
   /**
    * Passed unchanged as the first argument of every target; invoke never reads it.
    */
   public final State content;
   public DeepReflectionRenderInvoker(State content, int kind) {
      this.kind = kind;
      this.content = content;
   }
   @Override
   public final Object invoke(Object composer, Object changed) {
      // Kinds 1 to 7 all go to the chart renderers in one file, one chart type per kind. Kind 0
      // reaches the deep reflection snapshot and kind 8 the settings content.
      switch (this.kind) {
         case 0: {
            return Deep_reflectionScreenKt.renderDeepReflectionSnapshot(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 1: {
            return EchartsScreenKt.renderLineChart(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 2: {
            return EchartsScreenKt.renderBarChart(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 3: {
            return EchartsScreenKt.renderPieChart(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 4: {
            return EchartsScreenKt.renderScatterChart(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 5: {
            return EchartsScreenKt.renderRadarChart(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 6: {
            return EchartsScreenKt.renderGaugeChart(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 7: {
            return EchartsScreenKt.renderCandlestickChart(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 8: {
            return SettingsScreenKt.renderSettingsContent(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         // Kind 9 and any value outside 0 to 8, such as -1 or 12, end here and render the widget
         // edit content.
         default: {
            return WidgetCustomEditScreenKt.renderWidgetEditContent(this.content, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
      }
   }
}
