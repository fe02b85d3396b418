/*
 * Holds EpisodeReturnViewModel's fully qualified class name as the string key for the BindsModule
 * binds entry.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

public final class EpisodeReturnViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel";

  static EpisodeReturnViewModel keepFieldType;
}
