/*
 * Routes a single Object argument to one of thirty static functions chosen by a fixed index.
 * Indexes 0 to 19 go to EchartsStackedChartOptionsKt and 20 to 23 to AchievementConfigs. Indexes
 * 24 to 27 go to BrowserUrlBlockMonitor or BrowserUrlCandidateTextExtractor, 28 goes to
 * AudioCollectionManager, and anything else goes to CustomCountdownConfigActivityKt. Unlike the
 * chart-only dispatchers, each case casts the argument to its own type, so the caller must pass
 * the type that matches the index.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

import android.view.accessibility.AccessibilityNodeInfo;

import com.tortelix.bridavik.dsl.EchartsUnit;
import com.tortelix.bridavik.utils.AchievementConfig;
import com.tortelix.bridavik.utils.AchievementConfigs;
import com.tortelix.bridavik.utils.accessibility.BrowserUrlBlockMonitor;
import com.tortelix.bridavik.utils.accessibility.BrowserUrlCandidateTextExtractor;
import com.tortelix.bridavik.utils.audio.AudioCollectionManager;
import com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivityKt;
import com.tortelix.bridavik.widget.data.CustomCountdownItem;

import oe.g_2;

import fe.c_2;

public final class ToolFunctionDispatcher implements c_2 {
    /**
     * Fixed at construction; it decides both which function runs and which argument type invoke
     * will accept.
     */
    public final int index;

    public ToolFunctionDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // No cast happens before the switch, so a mismatched argument throws ClassCastException
        // only inside the selected case. For example, a String given to an index-20 instance fails
        // there.
        switch (this.index) {
            case 0:
                return EchartsStackedChartOptionsKt.a((EchartsUnit) obj);
            case 1:
                return EchartsStackedChartOptionsKt.o((EchartsUnit) obj);
            case 2:
                return EchartsStackedChartOptionsKt.w((EchartsUnit) obj);
            case 3:
                return EchartsStackedChartOptionsKt.x((EchartsUnit) obj);
            case 4:
                return EchartsStackedChartOptionsKt.c((EchartsUnit) obj);
            case 5:
                return EchartsStackedChartOptionsKt.l((EchartsUnit) obj);
            case 6:
                return EchartsStackedChartOptionsKt.t((EchartsUnit) obj);
            case 7:
                return EchartsStackedChartOptionsKt.i((EchartsUnit) obj);
            case 8:
                return EchartsStackedChartOptionsKt.q((EchartsUnit) obj);
            case 9:
                return EchartsStackedChartOptionsKt.z((EchartsUnit) obj);
            case 10:
                return EchartsStackedChartOptionsKt.d((EchartsUnit) obj);
            case 11:
                return EchartsStackedChartOptionsKt.g((EchartsUnit) obj);
            case 12:
                return EchartsStackedChartOptionsKt.m((EchartsUnit) obj);
            case 13:
                return EchartsStackedChartOptionsKt.e((EchartsUnit) obj);
            case 14:
                return EchartsStackedChartOptionsKt.r((EchartsUnit) obj);
            case 15:
                return EchartsStackedChartOptionsKt.y((EchartsUnit) obj);
            case 16:
                return EchartsStackedChartOptionsKt.k((EchartsUnit) obj);
            case 17:
                return EchartsStackedChartOptionsKt.p((EchartsUnit) obj);
            case 18:
                return EchartsStackedChartOptionsKt.n((EchartsUnit) obj);
            case 19:
                return EchartsStackedChartOptionsKt.A((EchartsUnit) obj);
            case 20:
                return AchievementConfigs.e((AchievementConfig) obj);
            case 21:
                // This case alone expects a boxed Byte, so passing an Integer such as 5 fails the
                // cast even though the value fits in a byte.
                return AchievementConfigs.a((Byte) obj);
            case 22:
                return AchievementConfigs.b((AchievementConfig) obj);
            case 23:
                return AchievementConfigs.c((AchievementConfig) obj);
            case 24:
                return BrowserUrlBlockMonitor.c((String) obj);
            case 25:
                // The only case taking an AccessibilityNodeInfo; its neighbours 24 and 26 expect a
                // String.
                return BrowserUrlBlockMonitor.a((AccessibilityNodeInfo) obj);
            case 26:
                return BrowserUrlBlockMonitor.b((String) obj);
            case 27:
                return BrowserUrlCandidateTextExtractor.a((g_2) obj);
            case 28:
                return AudioCollectionManager.a((String) obj);
            // Any index other than 0 to 28, such as 30 or -1, lands here and needs a
            // CustomCountdownItem.
            default:
                return CustomCountdownConfigActivityKt.b((CustomCountdownItem) obj);
        }
    }
}
