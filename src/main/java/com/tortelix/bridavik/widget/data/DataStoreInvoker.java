/*
 * Runs one of two data store lambda bodies, chosen by the id given at construction, and passes
 * each the held Context.
 */
package com.tortelix.bridavik.widget.data;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class DataStoreInvoker implements Function0 {
  public final int $id;

  public final Context context;

  public DataStoreInvoker(Context context, int i) {
    this.$id = i;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    switch (this.$id) {
      case 0: return CustomCountdownDataStore.itemsFile_i9Zyt_M$lambda$1(this.context);
      // Every id other than 0, not only 1, falls through to the settings store.
      default: return WidgetSettingsDataStore.settingsFile_1k5r8o$lambda$1(this.context);
    }
  }
}
