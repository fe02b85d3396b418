/*
 * Holds the fixed order of visible entry titles for the settings screen as a single shared list
 * behind a singleton. It has no state beyond that list and no way to change it through this class.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings;

import java.util.List;

public final class SettingsScreenEntryOrder {
   public static final int $stable = 0;
   /**
    * The private constructor plus this eager instance makes it the only object of the class.
    */
   public static final SettingsScreenEntryOrder INSTANCE = new SettingsScreenEntryOrder();
   /**
    * Built once when the class loads. Its 23 entries are in display order, so position in the list
    * is the order callers should show them.
    */
   private static final List<String> visibleEntryTitles = kotlin.collections.CollectionsKt.listOf(new String[]{"\u7f16\u8f91\u4e2a\u4eba\u8d44\u6599", "AI \u5c4f\u853d\u5668", "\u6253\u5361\u63d0\u9192", "\u5e94\u7528\u4f7f\u7528\u7ba1\u7406", "\u684c\u9762\u5c0f\u7ec4\u4ef6", "\u6212\u8272\u5b98\u65b9\u7fa4", "\u4f1a\u5458\u4e2d\u5fc3", "\u6210\u5c31\u5206\u4eab", "\u8bbe\u5b9a\u4eba\u751f\u76ee\u6807", "\u4e2a\u4eba\u89d2\u8272\u6863\u6848", "\u6211\u7684\u5185\u5bb9", "\u6211\u7684\u6536\u85cf", "\u6e38\u620f\u533a\u57df", "\u7cfb\u7edf\u6062\u590d\u8fdb\u5ea6", "\u5916\u89c2", "\u9996\u9875\u5185\u5bb9\u7ba1\u7406", "\u4e91\u7aef\u5907\u4efd\u4e0e\u6062\u590d", "\u95ee\u9898\u53cd\u9988", "\u7ed9\u51c0\u5fc3\u597d\u8bc4", "\u5173\u4e8e\u672cAPP", "\u68c0\u67e5\u66f4\u65b0", "\u9000\u51fa\u767b\u5f55", "\u6ce8\u9500\u8d26\u6237"});

   private SettingsScreenEntryOrder() {
   }

   /**
    * Returns the same list object on every call rather than building a new one.
    */
   public final List<String> getVisibleEntryTitles() {
      return visibleEntryTitles;
   }
}
