package com.tortelix.bridavik.ui.viewmodels.profile;

public final class CloudSyncSessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Class name of the ViewModel, used as a map key without loading the class.
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel";

  /**
   * This is the same string as the BindsModule key. Both must change together if the class is
   * renamed or moved.
   */
  static CloudSyncSessionViewModel keepFieldType;
}
